/*
 * Shows a list of ten yoga exercises. Each row has a name, a picture and a completion mark read
 * from private shared preferences. Each completion key joins the workout name and the exercise
 * name with an underscore, after removing spaces from both. The row marks, the overall progress
 * count and the reset action all build keys the same way, so they must stay in step. Tapping a row
 * opens the exercise screen. Back navigation returns to the category detail screen. A confirmed
 * reset clears every flag and relaunches this activity with its own intent.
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
import com.norvilin.mensfitness.excercises.cardio.YogaExcercise;

public class Yoga extends AppCompatActivity {

    /**
     * Preference file that holds the per-exercise completion flags and the stored overall yoga
     * progress.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    public ListView excerciseList;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String workOutName;
    ImageView backBtn, resetProgressImg, headerOfExcercise;
    TextView excerciseProgressText;
    public RoundCornerProgressBar excerciseProgress;
    /**
     * Taken from the launch extra "eight", with 0 as the default. It is sent back to
     * DetailCategory as "position" so that screen can restore its selection.
     */
    public int index = 0;

    // names of yoga exercises
    public static int[] names = {R.string.planks, R.string.opposite_arm_and_leg_extension, R.string.standing_forward_bend, R.string.warrior_one,
            R.string.downward_facing_dog, R.string.upward_facing_dog, R.string.boat_pose, R.string.butterfly_pose,
            R.string.half_pigeon, R.string.bridge_pose};

    //image of yoga
    public int[] img = {R.drawable.planks, R.drawable.oppositearmandlegextension, R.drawable.standingforwardbend,
            R.drawable.warriorone, R.drawable.downwardfacingdog, R.drawable.upwardfacingdog,
            R.drawable.boatpose, R.drawable.butterflypose, R.drawable.halfpigeon, R.drawable.bridgepose};

    /**
     * Instead of the default back behaviour, opens DetailCategory with the saved index and
     * finishes this activity, so it does not stay on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), DetailCategory.class);
        i.putExtra("position", index);
        startActivity(i);
        finish();
    }

    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        preferences = this.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        // Opens the same preference file as above. This editor is kept for the whole activity and
        // is used both by resets and by the progress writes in the adapter.
        editor = this.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE).edit();

        backBtn = (ImageView) findViewById(R.id.backBtn);
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the positive button clears progress. The dialog is cancelable, so
                // dismissing it also leaves every flag untouched.
                new AwesomeInfoDialog(Yoga.this)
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
                            // Declining only closes the dialog.
                            @Override
                            public void exec() {

                            }
                        })
                        .show();

            }
        });

        headerOfExcercise.setImageResource(R.drawable.yoga);
        index = getIntent().getIntExtra("eight", 0);
        // The launch intent must carry "workoutName". Both getView and resetProgress call replace
        // on this value.
        workOutName = getIntent().getStringExtra("workoutName");
        // listview on click
        excerciseList = findViewById(R.id.excerciseList);

        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is the index into both names and img, and the exercise screen
                // receives it as "value". Finishing here means the list is rebuilt on return, so
                // completion marks are read again from preferences.
                Intent i = new Intent(getApplicationContext(), YogaExcercise.class);
                i.putExtra("value", position);
                startActivity(i);
                finish();

            }
        });

        // back button on click
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent j = new Intent(getApplicationContext(), DetailCategory.class);
                j.putExtra("position", index);
                startActivity(j);
                finish();
            }
        });
    }

    // reset the progress of particular excercies
    private void resetProgress() {

        // Spaces are stripped so the keys match the ones getView builds. For example, a workout
        // "Full Body" and an exercise "Boat Pose" give the key "FullBody_BoatPose".
        workOutName = workOutName.replace(" ", "");
        for (int name : names) {
            String excName = getString(name).replace(" ", "");
            String keyEquals = workOutName + '_' + excName;
            // Writing false has the same effect for reads as deleting the key, because every
            // lookup here defaults to false.
            editor.putBoolean(keyEquals, false);

            // apply writes asynchronously. Calling it inside the loop queues the edits made so far
            // on each pass.
            editor.apply();
        }
        // Relaunching with the same intent keeps the "eight" and "workoutName" extras. The new
        // instance then redraws every row unmarked and shows zero progress.
        startActivity(getIntent());
        finish();
    }

    // custum adapter for viewing the list of the excercises
    public class ListAdapter extends BaseAdapter {
        /**
         * Percentage of completed exercises. It is recomputed on every getView call, so it always
         * reflects the flags at the time the last row was drawn.
         */
        float progressCompleted = 0;

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        /**
         * Counts the flags with the same key scheme as the rows. It depends on getView having
         * already removed spaces from workOutName before the call, because the name is used as-is
         * here.
         */
        private int getCompletedExercises() {

            int completed = 0;
            for (int i = 0; i < names.length; i++) {

                // build the preference key for the exercise
                String exerciseName = getString(names[i]).replace(" ", "");
                String keyEquals = workOutName + '_' + exerciseName;

                Boolean check = preferences.getBoolean(keyEquals, false);

                if (check) {
                    completed++;
                }
            }
            return completed;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row view when one is given, and inflates a fresh one only when
            // none is.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.custom_list, null);

            }

            TextView excName = (TextView) convertView.findViewById(R.id.excerciseName);
            ImageView excerciseImage = (ImageView) convertView.findViewById(R.id.excerciseImage);
            ImageView excerciseCompleted = (ImageView) convertView.findViewById(R.id.completeImg);

            excName.setText(names[position]);
            excerciseImage.setImageResource(img[position]);

            workOutName = workOutName.replace(" ", "");
            // The key comes from the displayed text, which is the same resolved string resource
            // that getString returns in the count and reset code.
            String excerciseName = excName.getText().toString().replace(" ", "");
            String keyEquals = workOutName + '_' + excerciseName;
            // Fetches the preferences again for every row, so each row sees the latest saved
            // flags.
            preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(keyEquals, false);

            if (checked) {

                excerciseCompleted.setVisibility(View.VISIBLE);

            } else {
                excerciseCompleted.setVisibility(View.GONE);
            }

            // overall progress of the workout
            int totalExercises = getCount();
            // Each getView call recomputes progress over all ten exercises. For example, 3
            // completed gives 3 / 10 × 100 = 30.0. The int cast on the next line drops any
            // fraction before the text is shown.
            progressCompleted = ((float) getCompletedExercises() / totalExercises) * 100;
            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int) progressCompleted + getString(R.string.percent_completed));

            // Stores the percentage each time a row is drawn, so the saved value follows the most
            // recent list render.
            editor.putFloat("yogaExercise_progress", progressCompleted);
            editor.apply();

            // animation
            Animation loadanimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            // Every row returned here, new or recycled, gets the fade-in animation again.
            convertView.setAnimation(loadanimation);

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The item id and getItem both equal the row position.
            return position;
        }
    }
}
