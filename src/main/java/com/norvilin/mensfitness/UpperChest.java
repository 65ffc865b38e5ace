/*
 * Shows the upper-chest exercise list for one workout, marks each exercise already done, and sums
 * the completed share into a progress bar, using the shared preferences file main_exe_preferences.
 * onCreate first asks AdsManager to show an interstitial ad, then loads views, reads the workout
 * name and the "fifth" index extra, and wires the reset dialog, row clicks and back button.
 * ListAdapter builds each row and, for every row, recounts all completion flags to refresh the
 * bar, its text and a stored float. resetProgress clears the same flags the adapter reads and
 * relaunches the screen with its original intent.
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
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.excercises.chest.UpperChestExcercise;

public class UpperChest extends AppCompatActivity {

    /**
     * Taken from the "fifth" extra, defaulting to 0, and passed back as "position" when returning
     * to DetailCategory.
     */
    public int index = 0;
    /**
     * Forms the front of each completion key; later code replaces it with the version without
     * spaces.
     */
    String workOutName;
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    public RoundCornerProgressBar excerciseProgress;
    SharedPreferences preferences;
    ImageView backBtn;
    TextView excerciseProgressText;
    ImageView headerOfExcercise;
    ImageView resetProgressImg;
    /**
     * One editor from onCreate serves both the reset path and the progress float written in
     * getView.
     */
    SharedPreferences.Editor editor;

    /**
     * The string text, spaces removed, is part of the persisted key, and the array position is the
     * "value" extra given to UpperChestExcercise.
     */
    public static int[] names = {
            R.string.push_ups, R.string.incline_dumbbell_press,
            R.string.incline_barbell_press, R.string.flat_bench_dumbbell_press,
            R.string.barbell_bench_press, R.string.chest_press_machine,
            R.string.cable_crossover_flies_upper, R.string.dumbbell_bent_arm_pullover,
    };

    /**
     * Must line up index for index with names, since getView reads both at the same position.
     */
    public int[] img = {
            R.drawable.pushups, R.drawable.inclinedumbbellpress,
            R.drawable.inclinebarbbellpress, R.drawable.flatbenchdumbbellpress,
            R.drawable.barbellbenchpress, R.drawable.chestpressmachine,
            R.drawable.cablecrossoverfliesupper, R.drawable.dumbbellbentarmpullover,
    };
    public ListView excerciseList;

    // If clicked backbtn go back to the detailed category
    @Override
    public void onBackPressed() {
        // Back press mirrors the header back button: open DetailCategory with the saved index and
        // close this screen.
        Intent detailCatIntent = new Intent(getApplicationContext(), DetailCategory.class);
        detailCatIntent.putExtra("position", index);
        startActivity(detailCatIntent);
        finish();
    }

    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad request comes before any view is looked up, so it is shown however the rest of
        // setup goes.
        setContentView(R.layout.activity_further_exercises);

        // Facebook Interstitial Ads
        AdsManager.getInstance().showFacebookInterstitialAd();

        // Intialization of Views
        backBtn = (ImageView) findViewById(R.id.backBtn);

        // Shared Preferences
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        // Opened by the same name as preferences, so both work on one underlying file.
        editor = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE).edit();


        // Overall Progress bar
        excerciseProgress = (RoundCornerProgressBar) findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = (TextView) findViewById(R.id.overallExcerciseProgText);

        // Title and image in the header
        headerOfExcercise = (ImageView) findViewById(R.id.headerExcercise);

        // reset the progress
        resetProgressImg = (ImageView) findViewById(R.id.reload);

        // Check if User wants to reset it's progress or not
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog; only the yes button leads to resetProgress, while no or a
                // cancel changes nothing.
                new AwesomeInfoDialog(UpperChest.this)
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
                                // nothing will happen
                            }
                        })
                        .show();
            }
        });

        // Set up anything accordant
        headerOfExcercise.setImageResource(R.drawable.upperchest);

        // Get the index to pass to main ex list page
        index = getIntent().getIntExtra("fifth", 0);

        // get the workout name
        Intent intent = getIntent();
        // Precondition: this extra must be present, because the reset path and the adapter strip
        // spaces from it.
        workOutName = intent.getStringExtra("workoutName");

        // make the list work
        excerciseList = (ListView) findViewById(R.id.excerciseList);

        // Assign an adapter to the listview
        ListAdapter listAdapter = new ListAdapter();
        // Once attached, every getView call also recomputes and shows the overall percentage.
        excerciseList.setAdapter(listAdapter);

        //listner to navigate to next intent and make a click event
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position, 0 to 7, goes along as "value" and this activity is
                // finished, so it leaves the back stack.
                Intent upperChestExerciseIntent = new Intent(getApplicationContext(), UpperChestExcercise.class);
                upperChestExerciseIntent.putExtra("value", position);
                startActivity(upperChestExerciseIntent);
                finish();
            }
        });

        // if they click the image button go back to the detail category page
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves for DetailCategory with the same index used on back press.
                Intent detailcategoryIntent = new Intent(getApplicationContext(), DetailCategory.class);
                detailcategoryIntent.putExtra("position", index);
                startActivity(detailcategoryIntent);
                finish();
            }
        });

    }

    /**
     * For each of the eight exercises writes false under workout plus underscore plus exercise
     * name, then restarts the activity so the cleared state is drawn.
     */
    private void resetProgress() {
        String key;
        // Strips spaces once before the loop so every key matches the spaceless form used when
        // reading.
        workOutName = workOutName.replace(" ", "");
        for (int i : names) {
            String excerciseName = getString(i).replace(" ", "");
            key = workOutName+"_"+excerciseName;
            editor.putBoolean(key, false);
            // Each apply() schedules a background write of the pending edits.
            editor.apply();
        }
        // restart the screen once so the cleared progress is shown
        startActivity(getIntent());
        // Relaunching with getIntent() keeps the workout name and index extras for the new
        // instance.
        finish();
    }


    // Create Adapter for List View
    public class ListAdapter extends BaseAdapter {
        /**
         * Holds the most recent percentage computed in getView.
         */
        float progressCompleted = 0;
        @Override
        public int getCount() {
            // Row count is fixed by names: eight entries.
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as the item; no other code here uses it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Tallies true flags over all eight names; keys missing from the file count as not done.
         */
        private int getCompletedExercises() {
            int completedExercises = 0;
            for (int i=0; i<names.length; i++) {
                String excerciseName = getString(names[i]).replace(" ", "");
                String completedEkey = workOutName+"_"+excerciseName;

                Boolean completed = preferences.getBoolean(completedEkey, false);
                if (completed) {
                    completedExercises++;
                }
            }
            // And if it's 0 then user have a new progress
            return completedExercises;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated only when none is offered for reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.custom_list, null);
            }

            TextView excerciseName = (TextView) convertView.findViewById(R.id.excerciseName);
            ImageView excerciseImage = (ImageView) convertView.findViewById(R.id.excerciseImage);
            ImageView completedImg = (ImageView) convertView.findViewById(R.id.completeImg);

            excerciseName.setText(names[position]);
            excerciseImage.setImageResource(img[position]);

            // Put check to see whether user have completed prev workout or not
            workOutName = workOutName.replace(" ", "");
            // Reading the label back gives the same text as getString(names[position]), so the key
            // agrees with the other two key builders.
            String excerciseN = excerciseName.getText().toString().replace(" ", "");
            String key = workOutName + "_" + excerciseN;
            // Reassigns the field to the same named preferences file before reading the flag.
            preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
            Boolean completed = preferences.getBoolean(key, false);
            if (completed) {
                completedImg.setVisibility(View.VISIBLE);
            } else {
                // A recycled row can still carry an earlier row's visible check, so both branches
                // set visibility.
                completedImg.setVisibility(View.GONE);
            }

            // for progress bar
            int totalExercises = getCount();
            // Recomputed for every row bound; for example, 5 of 8 done gives 5f/8 = 0.625, times
            // 100 is 62.5; without the float cast it would be 0.
            progressCompleted = ((float) getCompletedExercises() / totalExercises) * 100;
            excerciseProgress.setProgress(progressCompleted);
            // Shown truncated to an int, so 62.5 displays as 62 followed by percent_completed.
            excerciseProgressText.setText((int)progressCompleted + getString(R.string.percent_completed));
            // Saves the percentage under its own key, separate from the upper-back screen's key in
            // the same file.
            editor.putFloat("upperChestExercise_progress", progressCompleted);
            editor.apply();

            // animation
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            // Every row gets the fade-in each time it is bound.
            convertView.setAnimation(myFadeInAnimation);

            return convertView;
        }
    }

}
