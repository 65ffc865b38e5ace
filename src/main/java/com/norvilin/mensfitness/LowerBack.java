/*
 * Presents the lower-back exercises of one workout with a tick for each one marked done in shared
 * preferences, and shows the fraction done as a percentage. onCreate opens the preference file and
 * a reusable editor, wires a confirmed reset, the back button and row taps, reads the "third"
 * index and the workout name, then attaches ListAdapter. Each flag key is the space-free workout
 * name, an underscore, then the space-free exercise title; the reset writes false under those same
 * keys. A row tap opens LowerBackExcercise with that position, and leaving returns to
 * DetailCategory.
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
import com.norvilin.mensfitness.excercises.back.LowerBackExcercise;

public class LowerBack extends AppCompatActivity {

    public ListView excerciseList;

    /**
     * Nine images aligned by position with names. getView reads img[position] for positions up to
     * names.length - 1, so the two arrays must stay the same length and order.
     */
    public int[] img = {R.drawable.pullupsbehindneck,
            R.drawable.reversebentoverbarbellrow,
            R.drawable.hypeextensions,
            R.drawable.closegrippulldown,
            R.drawable.standingtbarrow,
            R.drawable.reversegripsmithmachine,
            R.drawable.stifflegbarbell,
            R.drawable.barbelldeadlifts,
            R.drawable.behindbackbarbellshrugs};

    /**
     * Exercise title resources. The text of each title with spaces removed completes that
     * exercise's preference key.
     */
    public static int[] names = {
            R.string.pullups_behind_neck,
            R.string.reverse_bentover_barbell_row,
            R.string.hyper_extension,
            R.string.close_grip_pulldown,
            R.string.standing_tbar_row,
            R.string.reverse_grip_smith_machine,
            R.string.stiff_leg_barbell,
            R.string.barbell_deadlifts,
            R.string.behind_back_barbell_shrug};

    /**
     * Handed back to DetailCategory as "position". It is set from the "third" extra, or 0 when
     * that extra is absent.
     */
    public int index = 0;

    /**
     * Preference file that stores the completion flags and the saved percentage.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    SharedPreferences preferences;
    /**
     * A single editor used by resetProgress and by each getView call.
     */
    SharedPreferences.Editor editor;

    ImageView backBtn;
    TextView excerciseProgressText;
    ImageView resetProgressImg;
    public RoundCornerProgressBar excerciseProgress;

    ImageView headerOfExcercise;
    /**
     * Workout name from the intent, stripped of spaces before keys are made.
     */
    String workOutName;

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

        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        // Kept for the activity's lifetime; each put is followed by apply().
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        backBtn =  findViewById(R.id.backBtn);

        excerciseProgress =  findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText =  findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise =  findViewById(R.id.headerExcercise);
        resetProgressImg = (ImageView) findViewById(R.id.reload);

        // The dialog must be confirmed. Its positive button runs resetProgress, and its negative
        // button does nothing further.
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AwesomeInfoDialog(LowerBack.this)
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

        headerOfExcercise.setImageResource(R.drawable.lowerbackmirrored);

        // Set before setAdapter; rows built later need workOutName to form their keys.
        index = getIntent().getIntExtra("third", 0);
        workOutName = getIntent().getStringExtra("workoutName");

        excerciseList =  findViewById(R.id.excerciseList);
        ListAdapter adapter = new ListAdapter();
        excerciseList.setAdapter(adapter);

        // The tapped position goes to LowerBackExcercise as "value", and this list finishes.
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), LowerBackExcercise.class);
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
     * Clears all nine flags by writing false, then relaunches with this activity's own intent and
     * finishes. The "third" and "workoutName" extras therefore survive, and the new screen shows
     * every row untick and 0%.
     */
    private void resetProgress() {

        workOutName = workOutName.replace(" ", "");

        for (int exercise : names) {

            String exerciseString = getString(exercise).replace(" ", "");
            String sharedPreferenceKey = workOutName + "_" + exerciseString;

            editor.putBoolean(sharedPreferenceKey, false);
            // apply() changes the in-memory values straight away and saves them asynchronously, so
            // the relaunch reads false for every key.
            editor.apply();
        }

        startActivity(getIntent());
        finish();
    }

    /**
     * One row per title. Every getView call also recounts all flags to refresh the bar and label
     * and to save the percentage.
     */
    public class ListAdapter extends BaseAdapter {

        float progressCompleted = 0;

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            // The boxed position serves as the item; no separate data object backs a row.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Checks every title's key, not just the rows on screen. It uses workOutName after getView
         * has stripped it, so its keys agree with resetProgress.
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

            // A recycled row passed in by the list is reused; otherwise custom_list is inflated.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.custom_list, null);
            }

            TextView excerciseName =  view.findViewById(R.id.excerciseName);
            ImageView excerciseImage =  view.findViewById(R.id.excerciseImage);
            ImageView completeImg =  view.findViewById(R.id.completeImg);

            excerciseName.setText(names[position]);
            excerciseImage.setImageResource(img[position]);

            // Repeated on each row, but after the first strip the name no longer changes.
            workOutName = workOutName.replace(" ", "");
            // The key comes from the text just set from names[position], so it matches the
            // getString-based keys elsewhere.
            String eName = excerciseName.getText().toString().replace(" ", "");
            String sharedPreferenceKey = workOutName + "_" + eName;

            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);

            Boolean completed = preferences.getBoolean(sharedPreferenceKey, false);

            // Shows the tick only for a stored true; a missing key is treated as not done.
            if (completed) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }

            int totalExercises = getCount();
            int exercisesCompleted = getCompletedExercises();

            // The divisor is names.length (9), never zero, and the value is not rounded. For
            // example, 4 done gives 4/9 * 100 ≈ 44.44.
            progressCompleted = ((float) exercisesCompleted / totalExercises) * 100;

            excerciseProgress.setProgress(progressCompleted);
            // The int cast truncates, so 44.44 is shown as 44 in the label.
            excerciseProgressText.setText((int) progressCompleted + getString(R.string.percent_completed));
            // The unrounded value (such as 44.44) is saved again on every row drawn.
            editor.putFloat("lowerBackExercise_progress", progressCompleted);
            editor.apply();

            // Fade-in animation attached to each row view.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            view.setAnimation(animation);

            return view;
        }
    }
}
