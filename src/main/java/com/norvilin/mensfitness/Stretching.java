/*
 * Lists nine stretching exercises and shows which ones are done, using completion flags in the
 * "main_exe_preferences" file. Each flag's key joins the workout name and the exercise name, with
 * spaces removed, by "_". Drawing each row in ListAdapter recounts the flags, updates the progress
 * bar and text, and saves the percentage as "stretchingExercise_progress". The reload image asks
 * for confirmation before resetProgress clears the flags and relaunches the screen. Rows lead to
 * StretchingExcercise, and back leads to DetailCategory.
 */
package com.norvilin.mensfitness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.norvilin.mensfitness.excercises.cardio.StretchingExcercise;

public class Stretching extends AppCompatActivity {

    /**
     * Taken from the "eight" extra (0 if absent) and returned to DetailCategory under "position"
     * by both back paths.
     */
    public int index = 0;
    /**
     * Key prefix for this workout's completion flags. The launching intent must carry
     * "workoutName", since replace is called on it before any key is built.
     */
    String workOutName;

    public ListView excerciseList;
    public RoundCornerProgressBar excerciseProgress;
    TextView excerciseProgressText;
    SharedPreferences.Editor editor;

    SharedPreferences preferences;
    ImageView resetProgressImg;

    /**
     * Indexed by list position together with img, so both arrays must stay the same length (nine)
     * and in the same order.
     */
    public static int[] names = {R.string.hamstring_stretch, R.string.lying_quad_stretch, R.string.calf_stretch, R.string.shoulder_stretch, R.string.triceps_stretch, R.string.standing_side_stretch, R.string.standing_body_rotation, R.string.side_wrist_pull, R.string.inch_worm};
    public int[] img = {R.drawable.hamstringstretch, R.drawable.lyingquadstretch, R.drawable.calfstretch, R.drawable.shoulderstretch, R.drawable.tricepsstretch, R.drawable.standingsidestretch, R.drawable.standingbodyrotation, R.drawable.sidewristpull, R.drawable.inchworm};
    ImageView headerOfExcercise;
    ImageView backBtn;
    /**
     * The same file name as in SideCutting, so the workout prefix is what keeps the two screens'
     * flags apart.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    /**
     * Starts DetailCategory with the index and finishes, the same as tapping backBtn.
     */
    @Override
    public void onBackPressed() {

        Intent backBtnIntent = new Intent(getApplicationContext(), DetailCategory.class);
        backBtnIntent.putExtra("position", index);
        startActivity(backBtnIntent);
        finish();

    }

    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        editor = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE).edit();
        backBtn = findViewById(R.id.backBtn);
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);

        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AwesomeInfoDialog(Stretching.this)
                        .setTitle(R.string.reset_progress)
                        .setMessage("Are you sure you want to reset all you progress?")
                        .setColoredCircle(R.color.darkRed)
                        .setDialogIconAndColor(R.drawable.resetalerticon, R.color.white)
                        .setCancelable(true)
                        .setPositiveButtonText(getString(R.string.dialog_yes_button))
                        .setPositiveButtonbackgroundColor(R.color.darkRed)
                        .setPositiveButtonTextColor(R.color.white)
                        .setNegativeButtonText(getString(R.string.dialog_no_button))
                        .setNegativeButtonbackgroundColor(R.color.darkRed)
                        .setNegativeButtonTextColor(R.color.white)
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                resetProgress();
                            }
                        })
                        .setNegativeButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        });

        headerOfExcercise.setImageResource(R.drawable.stretchingmirrored);
        // Set before the first row is drawn, because getView and getCompletedExercises build their
        // keys from workOutName.
        index = getIntent().getIntExtra("eight", 0);
        workOutName = getIntent().getStringExtra("workoutName");
        excerciseList = findViewById(R.id.excerciseList);
        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);
        // Row position goes to StretchingExcercise as "value", so it must follow the names order.
        // This screen then finishes.
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

                Intent intent = new Intent(getApplicationContext(), StretchingExcercise.class);
                intent.putExtra("value", position);
                startActivity(intent);
                finish();

            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent backBtnIntent = new Intent(getApplicationContext(), DetailCategory.class);
                backBtnIntent.putExtra("position", index);
                startActivity(backBtnIntent);
                finish();

            }
        });
    }

    /**
     * Writes false for the same nine keys that getCompletedExercises reads, leaving flags of other
     * workouts in the shared file as they were.
     */
    private void resetProgress() {

        workOutName = workOutName.replace(" ", "");
        for (int name : names) {

            String exerciseName = getString(name).replace(" ", "");
            String keyPreference = workOutName + "_" + exerciseName;

            //format = workoutname + "_" + exerciseName for completed exes
            editor.putBoolean(keyPreference,false);
            // apply changes the in-memory values immediately, so the relaunched screen already
            // sees the cleared flags.
            editor.apply();

        }
        // Relaunching with the original intent keeps the "eight" and "workoutName" extras, so the
        // rebuilt list uses the same prefix and shows 0%.
        startActivity(getIntent());
        finish();
    }

    public class ListAdapter extends BaseAdapter {

        /**
         * Holds the percentage from the most recent getView call.
         */
        float progressCompleted = 0;

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        /**
         * Checks every exercise's flag rather than only the visible rows, so the total reflects
         * the full list.
         */
        private int getCompletedExercises() {

            int complete = 0;

            for (int name : names) {
                String exerciseName = getString(name);
                exerciseName = exerciseName.replace(" ", "");
                String keyPreference = workOutName + "_" + exerciseName;
                Boolean isCompleted = preferences.getBoolean(keyPreference, false);
                if (isCompleted) {
                    complete++;
                }

            }

            return complete;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // Rows may be recycled, which is why the title, image and check mark visibility are
            // all set again for each position.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.custom_list, null);
            }

            TextView excName = view.findViewById(R.id.excerciseName);
            ImageView img = view.findViewById(R.id.excerciseImage);
            ImageView completeImg = view.findViewById(R.id.completeImg);

            excName.setText(names[position]);
            img.setImageResource(Stretching.this.img[position]);

            // Removing spaces again is harmless because the prefix has already had them removed.
            // The exercise part comes from the displayed title, which is
            // getString(names[position]).
            workOutName = workOutName.replace(" ", "");
            String exerciseName = excName.getText().toString().replace(" ", "");
            String keyPreference = workOutName + "_" + exerciseName;
            preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
            if (preferences.getBoolean(keyPreference, false)) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }

            int totalExercises = getCount();
            int completedExercises = getCompletedExercises();
            // With nine exercises and, say, four done: 4/9*100 = 44.44 goes to the bar and the
            // text shows 44 after the int cast. The denominator is never zero since names is not
            // empty.
            progressCompleted = ((float) completedExercises / totalExercises) * 100;
            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int) progressCompleted + getString(R.string.percent_completed));

            // Saved again on each row draw, so the latest recount is what this key holds.
            editor.putFloat("stretchingExercise_progress", progressCompleted);
            editor.apply();

            // Replays the fade-in on each row each time it is drawn.
            view.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist));

            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

}
