/*
 * Lists eight cardio exercises with a done mark per row and an overall percent in the header bar
 * and label. The done flags are booleans in the private preferences file, keyed by the space-free
 * workout name, an underscore and the space-free exercise label. An analytics event is sent when
 * the screen is created. The adapter recomputes the percent from all flags on each row it draws
 * and saves it under a float key. A row tap opens the cardio exercise screen with its position,
 * and the confirmed reset clears all eight flags and relaunches this screen with the same intent.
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
import com.norvilin.mensfitness.Managers.AnalyticsManager;
import com.norvilin.mensfitness.excercises.cardio.CardioExcercise;

public class Cardio extends AppCompatActivity {
    /**
     * Every read and write of done flags and the saved percent in this class goes to this one
     * preferences file.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    String workOutName;
    TextView excerciseProgressText;
    ImageView headerOfExcercise, backBtn, resetProgressImg;
    /**
     * Simple class name, sent as the tag of the analytics event in onCreate.
     */
    private final String TAG = Cardio.class.getSimpleName();

    /**
     * Back returns to the category screen with the received position and finishes this one so it
     * is not kept.
     */
    @Override
    public void onBackPressed() {
        Intent takeBack = new Intent(getApplicationContext(), DetailCategory.class);
        takeBack.putExtra("position", index);
        startActivity(takeBack);
        finish();
    }


    /**
     * Row images, parallel to names by index; getView reads both at the same position, so both
     * need eight entries in matching order.
     */
    public int[] img = {R.drawable.ropejumping, R.drawable.running, R.drawable.swimming,
            R.drawable.stairclimber, R.drawable.kettlebells, R.drawable.cycling,
            R.drawable.jumpingjacks, R.drawable.sprinting};

    /**
     * Label resources in list order; each label's space-free text is the exercise part of its flag
     * key.
     */
    public static int[] names = {R.string.rop_jumping, R.string.running, R.string.swimming,
            R.string.stair_climber, R.string.kettle_bells, R.string.cycling,
            R.string.jumping_jack, R.string.sprinting};


    /**
     * Filled from the "eight" extra, defaulting to 0, and returned to the category screen as
     * "position".
     */
    public int index = 0;
    public ListView excerciseList;
    public RoundCornerProgressBar excerciseProgress;

    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);
        // Reported once per creation, so each relaunch after a reset sends the event again.
        AnalyticsManager.getInstance().sendAnalytics(TAG,"Cardio Activity opened");
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        backBtn = (ImageView) findViewById(R.id.backBtn);

        excerciseProgress = (RoundCornerProgressBar) findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = (TextView) findViewById(R.id.overallExcerciseProgText);

        headerOfExcercise = (ImageView) findViewById(R.id.headerExcercise);
        resetProgressImg = (ImageView) findViewById(R.id.reload);

        resetProgressImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AwesomeInfoDialog dialog = new AwesomeInfoDialog(Cardio.this);
                // Only the positive button resets; the negative button's closure is empty and the
                // dialog can be cancelled.
                dialog.setTitle(R.string.reset_progress)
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

        headerOfExcercise.setImageResource(R.drawable.cardio);

        index = getIntent().getIntExtra("eight", 0);

        // Must be set before the adapter below draws rows, since each key starts with this name.
        workOutName = getIntent().getStringExtra("workoutName");

        excerciseList = (ListView) findViewById(R.id.excerciseList);
        ListAdapter customListAdapter = new ListAdapter();
        excerciseList.setAdapter(customListAdapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent takeToCardioPage = new Intent(getApplicationContext(), CardioExcercise.class);
                // The row position goes out as "value"; the cardio exercise screen must list
                // exercises in this order.
                takeToCardioPage.putExtra("value", i);
                startActivity(takeToCardioPage);
                finish();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent takeBack = new Intent(getApplicationContext(), DetailCategory.class);
                takeBack.putExtra("position", index);
                startActivity(takeBack);
                finish();
            }
        });
    }

    /**
     * Sets each of the eight flags to false, then restarts this screen from its own intent and
     * finishes the old one. The new adapter then redraws every row unchecked and the bar at 0, and
     * the intent still holds workoutName and "eight".
     */
    private void resetProgress() {
        // Strip spaces so the prefix matches the keys built in the adapter.
        workOutName = workOutName.replace(" ", "");
        for (int name : names) {
            String exerciseName = getString(name).replace(" ", "");
            String checkedKey = workOutName + "_" + exerciseName;
            editor.putBoolean(checkedKey, false);
            editor.apply();
        }
        Intent refresh = getIntent();
        startActivity(refresh);
        finish();
    }

    /**
     * Adapter for the eight cardio rows; drawing a row also updates the header bar and label and
     * saves the percent.
     */
    public class ListAdapter extends BaseAdapter {
        float progressCompleted = 0;

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Counts true flags over all eight exercises; it uses the already stripped workOutName,
         * which getView prepares before calling it.
         */
        private int getCompletedExercises() {
            int completedExercises = 0;

            for (int index = 0; index < names.length; index++) {
                String exerciseName = getString(names[index]).replace(" ", "");
                String checkedKey = workOutName + "_" + exerciseName;
                Boolean checked = preferences.getBoolean(checkedKey, false);
                if (checked) {
                    completedExercises = completedExercises + 1;
                }
            }
            return completedExercises;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View v, ViewGroup viewGroup) {
            View myView = v;
            // Reuse the recycled view when one is passed; inflate only for a new row.
            if (myView == null) {
                myView = getLayoutInflater().inflate(R.layout.custom_list, null);
            }
            TextView name = (TextView) myView.findViewById(R.id.excerciseName);
            ImageView img = (ImageView) myView.findViewById(R.id.excerciseImage);
            final ImageView completeImg = (ImageView) myView.findViewById(R.id.completeImg);

            name.setText(names[position]);
            img.setImageResource(Cardio.this.img[position]);

            workOutName = workOutName.replace(" ", "");
            // Using the row's displayed label keeps this key equal to the getString-based keys in
            // reset and counting.
            String exerciseName = name.getText().toString().replace(" ", "");
            String checkedKey = workOutName + "_" + exerciseName;
            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(checkedKey, false);

            if (checked) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }

            float totalExercises = getCount();
            float completedExercises = getCompletedExercises();

            // 3 of 8 done gives 37.5, shown as "37" after the int cast; the float operands keep
            // partial progress from rounding down to 0.
            progressCompleted = (completedExercises / totalExercises) * 100;

            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int) progressCompleted + getString(R.string.percent_completed));

            // The percent is written again on every row draw under this key, replacing the earlier
            // value.
            editor.putFloat("cardioExercise_progress", progressCompleted);
            editor.apply();

            // Every row returned, new or recycled, gets the fade-in animation.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            myView.setAnimation(animation);
            return myView;
        }
    }
}
