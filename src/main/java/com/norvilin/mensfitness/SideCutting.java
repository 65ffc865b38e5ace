/*
 * Shows the six side-cutting exercises in a list, marks the ones already done and shows an overall
 * completion percentage from the shared preferences file "main_exe_preferences". A row counts as
 * done when a boolean stored under the key workout name plus "_" plus exercise name (spaces
 * stripped from both) is true. The adapter's getView recomputes the percentage and stores it under
 * "sideCuttingExercise_progress". resetProgress sets every key to false and restarts the activity
 * with its own intent. Tapping a row opens SideCuttingExcercise, and both back paths open
 * DetailCategory.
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
import com.norvilin.mensfitness.excercises.abs.SideCuttingExcercise;

public class SideCutting extends AppCompatActivity {

    /**
     * Read from the "second" extra (default 0) and sent back to DetailCategory as "position", so
     * the category screen gets the same value it passed in.
     */
    public int index = 0;
    /**
     * Prefix of every completion key. onCreate reads it from the "workoutName" extra, and it must
     * be present because getView and resetProgress call replace on it.
     */
    String workOutName;

    public ListView excerciseList;
    public RoundCornerProgressBar excerciseProgress;
    TextView excerciseProgressText;
    SharedPreferences.Editor editor;
    ImageView resetProgressImg;
    SharedPreferences preferences;

    /**
     * Parallel to img: position i selects both the title and the picture of row i, so the two
     * arrays must keep the same length and order.
     */
    public static int[] names = {R.string.cross_body_crunches, R.string.roman_chair_situps, R.string.russian_twist, R.string.extended_tow_touches, R.string.jumping_jacks, R.string.scissor_stance_jacks};
    public int[] img = {R.drawable.crossbodycrunches, R.drawable.romanchairsitups, R.drawable.russiantwist, R.drawable.extendedtoetouch, R.drawable.jumpingjacks, R.drawable.scissorstancejacks};
    ImageView headerOfExcercise;
    ImageView backBtn;

    /**
     * Stretching uses the same file name, so both screens write to one store and are kept apart
     * only by the workout prefix in each key.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    /**
     * Does what the back button does: it starts a new DetailCategory with the index and finishes
     * this screen rather than simply popping it.
     */
    @Override
    public void onBackPressed() {

        Intent backBtnIntent = new Intent(getApplicationContext(), DetailCategory.class);
        backBtnIntent.putExtra("position", index);
        startActivity(backBtnIntent);
        finish();

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        backBtn = findViewById(R.id.backBtn);
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        editor = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE).edit();

        // Both extras must be read before the list is first drawn, because getView builds keys
        // from workOutName.
        index = getIntent().getIntExtra("second", 0);
        workOutName = getIntent().getStringExtra("workoutName");
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);

        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AwesomeInfoDialog(SideCutting.this)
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

        headerOfExcercise.setImageResource(R.drawable.sidecutting);

        excerciseList = findViewById(R.id.excerciseList);
        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);

        // The tapped position goes to SideCuttingExcercise as "value" and lines up with the names
        // array order. This screen finishes, so it is not left on the back stack.
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

                Intent intent = new Intent(getApplicationContext(), SideCuttingExcercise.class);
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
     * Clears completion for this workout only. It builds each key the same way
     * getCompletedExercises does, so exactly the six keys shown here are set to false and other
     * workouts' keys stay untouched.
     */
    private void resetProgress() {

        // Stripping is idempotent, so repeating it after getView has already stripped the name
        // changes nothing.
        workOutName = workOutName.replace(" ", "");
        for (int name : names) {

            String exerciseName = getString(name).replace(" ", "");
            String keyPreference = workOutName + "_" + exerciseName;

            //format = workoutname + "_" + exerciseName for completed exes
            editor.putBoolean(keyPreference,false);
            // apply updates the in-memory preferences at once, so the restarted screen reads false
            // even before the disk write ends.
            editor.apply();

        }
        // Relaunching with getIntent() keeps the "second" and "workoutName" extras, so the new
        // screen has the same index and key prefix and redraws every row as not done.
        startActivity(getIntent());
        finish();
    }

    public class ListAdapter extends BaseAdapter {

        /**
         * Last percentage computed, from 0 to 100. It is overwritten on each getView call.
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
         * Counts true keys across all names, not only the visible rows, so the percentage covers
         * the whole workout whatever is on screen.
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

            // A recycled row is reused as is, so every widget below is reset for the new position,
            // including the check mark's visibility in both branches.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.custom_list, null);
            }

            TextView excName = view.findViewById(R.id.excerciseName);
            ImageView img = view.findViewById(R.id.excerciseImage);
            ImageView completeImg = view.findViewById(R.id.completeImg);

            excName.setText(names[position]);
            img.setImageResource(SideCutting.this.img[position]);

            // The row title comes from names[position], so this key matches the one resetProgress
            // and getCompletedExercises build for the same exercise.
            workOutName = workOutName.replace(" ", "");
            String exerciseName = excName.getText().toString().replace(" ", "");
            String keyPreference = workOutName + "_" + exerciseName;
            // Fetches the store again so the count below reads the current values.
            preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
            if (preferences.getBoolean(keyPreference, false)) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }

            int totalExercises = getCount();
            int completedExercises = getCompletedExercises();
            // getCount is always 6, so the division is never by zero. For example, 2 done gives
            // 2/6*100 = 33.33, the bar gets 33.33 and the text truncates it to 33; none done gives
            // 0 and all six give 100.
            progressCompleted = ((float) completedExercises / totalExercises) * 100;
            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int) progressCompleted + getString(R.string.percent_completed));

            // Written on every row draw, so the stored value is the one from the latest recount.
            editor.putFloat("sideCuttingExercise_progress", progressCompleted);
            editor.apply();

            // Each drawn or recycled row replays the fade-in animation.
            view.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist));


            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

}
