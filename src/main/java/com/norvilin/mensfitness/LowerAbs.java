/*
 * Lists the lower-abs exercises for one workout, shows a tick on each exercise whose completion
 * flag is set, and shows the rounded share done. The launching intent supplies the workout name
 * and a return index. Completion keys come from joining the space-free workout name and the
 * space-free exercise title with an underscore, and the same rule is used by the adapter's reads
 * and by the reset's writes. Picking a row opens LowerAbsExcercise. Back, by button or by key,
 * returns to DetailCategory. Reset clears all seven flags and restarts the screen.
 */
package com.norvilin.mensfitness;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.norvilin.mensfitness.excercises.abs.LowerAbsExcercise;

public class LowerAbs extends AppCompatActivity {

    public ListView excerciseList;
    /**
     * Returned to DetailCategory as "position"; it comes from the "second" extra and defaults to
     * 0.
     */
    public int index = 0;

    /**
     * Seven images in the same order as names. getView indexes this array with positions counted
     * from names, so the lengths must stay equal.
     */
    public int[] img = {R.drawable.hanginglegraises,
            R.drawable.verticalstraightlegraises,
            R.drawable.declinebenchlegraise,
            R.drawable.declineweightedcrunches,
            R.drawable.dumbbellbentarmpullover,
            R.drawable.hangingweightedleglifts,
            R.drawable.planks};

    /**
     * Title resources. Each resolved title without spaces forms the part of the key after the
     * underscore.
     */
    public static int[] names = {
            R.string.hanging_leg_raises,
            R.string.vertical_straight_leg,
            R.string.decline_bench_leg_raise,
            R.string.decline_weighted_crunches,
            R.string.dumbbell_bent_arm_pullover,
            R.string.hanging_weighted_leg_lifts,
            R.string.planks};

    ImageView headerOfExcercise;
    /**
     * Workout name from the intent, with spaces removed in place before any key is built.
     */
    String workOutName;

    /**
     * File name shared by the flags and the stored percentage.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    SharedPreferences preferences;
    /**
     * One editor, opened in onCreate and reused for every write in this class.
     */
    SharedPreferences.Editor editor;

    ImageView backBtn;
    TextView excerciseProgressText;
    ImageView resetProgressImg;
    public RoundCornerProgressBar excerciseProgress;

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
        intent.putExtra("position", index);
        startActivity(intent);
        finish();

    }

    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        backBtn =  findViewById(R.id.backBtn);
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();

        // Read before the adapter is attached, because getView and resetProgress both join this
        // value into keys.
        workOutName = getIntent().getStringExtra("workoutName");
        index = getIntent().getIntExtra("second", 0);

        excerciseProgress =  findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText =  findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise =  findViewById(R.id.headerExcercise);
        resetProgressImg = (ImageView) findViewById(R.id.reload);

        // A confirmation dialog guards the reset. Only the positive button calls resetProgress;
        // the negative button adds no action.
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AwesomeInfoDialog(LowerAbs.this)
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

        headerOfExcercise.setImageResource(R.drawable.lowerabsmirrored);

        excerciseList =  findViewById(R.id.excerciseList);
        ListAdapter adapter = new ListAdapter();
        excerciseList.setAdapter(adapter);
        // Sends the tapped position as "value" to LowerAbsExcercise and finishes this screen.
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), LowerAbsExcercise.class);
                intent.putExtra("value", position);
                startActivity(intent);
                finish();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
                intent.putExtra("position", index);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sets every exercise's key to false. It then starts this activity again with the intent that
     * launched it, which carries the same "second" and "workoutName" extras, and finishes. The new
     * instance redraws all rows untick and the bar at 0.
     */
    private void resetProgress() {

        workOutName = workOutName.replace(" ", "");

        for (int exercise : names) {

            String exerciseString = getString(exercise).replace(" ", "");
            String sharedPreferenceKey = workOutName + "_" + exerciseString;

            editor.putBoolean(sharedPreferenceKey, false);
            // apply() changes the in-memory map immediately and saves to disk later, so the
            // restarted instance sees all seven flags cleared.
            editor.apply();
        }

        startActivity(getIntent());
        finish();
    }

    /**
     * Builds one row per title. Each getView call also refreshes the bar and label from a full
     * recount and saves the percentage.
     */
    public class ListAdapter extends BaseAdapter {

        float progressCompleted = 0;

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            // The position itself is returned as the item; no model object exists.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Scans all seven keys, whatever rows are on screen. It depends on getView stripping
         * workOutName first so its keys match the saved ones.
         */
        private int getCompletedExercises() {
            int completedExercises = 0;

            for (int x = 0; x < names.length; x++) {

                String exercise;
                exercise = getString(names[x]).replace(" ", "");
                String preferenceKey = workOutName + "_" + exercise;

                Boolean completed = preferences.getBoolean(preferenceKey, false);

                if (completed) {
                    completedExercises += 1;
                }
            }
            return completedExercises;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A recycled row is reused when given; otherwise custom_list is inflated.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.custom_list, null);
            }

            TextView excerciseName = view.findViewById(R.id.excerciseName);
            ImageView excerciseImage = view.findViewById(R.id.excerciseImage);
            ImageView completeImg = view.findViewById(R.id.completeImg);

            excerciseName.setText(names[position]);
            excerciseImage.setImageResource(img[position]);

            // Removing spaces again on later rows leaves the name as it is.
            workOutName = workOutName.replace(" ", "");
            // Built from the text just set from names[position], so it matches keys made with
            // getString in the other methods.
            String eName = excerciseName.getText().toString().replace(" ", "");
            String sharedPreferenceKey = workOutName + "_" + eName;

            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean completed = preferences.getBoolean(sharedPreferenceKey, false);

            // Only a stored true shows the tick; an absent key reads as false.
            if (completed) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }

            int totalExercises = getCount();
            int exercisesCompleted = getCompletedExercises();

            // The divisor is names.length (7), never zero. For example, 3 done gives 3/7 * 100 ≈
            // 42.857.
            progressCompleted = ((float) exercisesCompleted / totalExercises) * 100;
            // Rounds to a whole number kept as a float: 42.857 becomes 43.0, so the bar, the label
            // and the stored value all use 43.
            progressCompleted = Math.round(progressCompleted);

            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int) progressCompleted + getString(R.string.percent_completed));
            // Overwritten with the latest rounded percentage on each row drawn.
            editor.putFloat("lowerAbsExercise_progress", progressCompleted);
            editor.apply();

            // Fade-in applied to each row as it is bound.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            view.setAnimation(animation);

            return view;
        }
    }
}
