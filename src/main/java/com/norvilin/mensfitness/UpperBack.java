/*
 * Shows the upper-back exercise list for one workout and tracks which of its exercises are marked
 * done in the private preferences file main_exe_preferences. onCreate reads the workout name and a
 * return index from the launching intent, then wires the reset dialog, the back button and the row
 * clicks, and attaches ListAdapter. Each exercise's done flag sits under the key made of the
 * workout name, an underscore and the exercise name, both with spaces removed. ListAdapter reads
 * these flags to draw check marks and the overall percentage, and resetProgress writes false to
 * the same keys. Every way off this screen starts another activity and then finishes this one.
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
import com.norvilin.mensfitness.excercises.back.UpperBackExcercise;

public class UpperBack extends AppCompatActivity {

        /**
         * Read from the "third" extra, default 0, and handed back to DetailCategory as its
         * "position" extra by both back paths.
         */
        public int index = 0;
        /**
         * Prefix of every completion key; getView and resetProgress overwrite it with its
         * space-stripped form, which is harmless to repeat because stripping again changes
         * nothing.
         */
        String workOutName;
        /**
         * UpperChest opens a file with the same name, so both screens read and write one shared
         * preferences file.
         */
        private static final String PREFERENCE_KEY = "main_exe_preferences";
        public RoundCornerProgressBar excerciseProgress;
        /**
         * Created once in onCreate and shared by resetProgress and the adapter.
         */
        SharedPreferences.Editor editor;
        SharedPreferences preferences;
        ImageView backBtn;
        TextView excerciseProgressText;
        ImageView headerOfExcercise;
        ImageView resetProgressImg;

        /**
         * Order fixes the row positions and the "value" sent to UpperBackExcercise; each string's
         * text with spaces removed becomes part of a stored key, so renaming a string makes its
         * old flag unreachable.
         */
        public static int[] names = {
                R.string.pullups_wider, R.string.decline_push_ups,
                R.string.bentover_barbell_row, R.string.arm_dumbbells,
                R.string.wide_grip_seated_cable_row, R.string.dumbbell_incline_bench_rows,
                R.string.barbell_deadlifts, R.string.barbell_shrugs,
        };

        /**
         * Parallel to names: getView indexes both arrays with the same position, so the two must
         * keep the same length and order.
         */
        public int[] img = {
                R.drawable.pullupswider, R.drawable.declinepushups,
                R.drawable.bentoverbarbellrow, R.drawable.armdumbbellrow,
                R.drawable.widegripseatedcablerow, R.drawable.dumbbellinclinebenchrows,
                R.drawable.barbelldeadlifts, R.drawable.barbellshrugs,

        };
        public ListView excerciseList;

        // If clicked backbtn go back to the detailed category
        @Override
        public void onBackPressed() {
            // Replaces the default back behaviour with an explicit jump to DetailCategory,
            // carrying the same index as the header back button.
            Intent detailCatIntent = new Intent(getApplicationContext(), DetailCategory.class);
            detailCatIntent.putExtra("position", index);
            startActivity(detailCatIntent);
            finish();
        }

        @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_further_exercises);

            // Shared Preferences
            preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
            // A second lookup by the same name opens the same file, so writes through editor show
            // up in reads through preferences.
            editor = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE).edit();

            // Intialization of Views
            backBtn = (ImageView) findViewById(R.id.backBtn);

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
                    // Only the positive button clears progress; the negative button and a cancel
                    // leave every flag as it was.
                    new AwesomeInfoDialog(UpperBack.this)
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
            headerOfExcercise.setImageResource(R.drawable.upperback);

            // Get the index to pass to main ex list page
            index = getIntent().getIntExtra("third", 0);

            // get the workout name
            Intent intent = getIntent();
            // The launching intent must carry "workoutName"; the adapter and resetProgress call
            // replace on this value.
            workOutName = intent.getStringExtra("workoutName");

            // make the list work
            excerciseList = (ListView) findViewById(R.id.excerciseList);

            // Assign an adapter to the listview
            ListAdapter listAdapter = new ListAdapter();
            // Attaching the adapter makes the list call getView, which also fills the overall
            // progress bar and text.
            excerciseList.setAdapter(listAdapter);

            //listner to navigate to next intent and make a click event
            excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position runs from 0 to 7 and matches the index into names and img.
                    Intent upperBackExcerciseIntent = new Intent(getApplicationContext(), UpperBackExcercise.class);
                    upperBackExcerciseIntent.putExtra("value", position);
                    startActivity(upperBackExcerciseIntent);
                    // Finishing here keeps this screen off the back stack; getting back to it
                    // means launching it again.
                    finish();
                }
            });

            // if they click the image button go back to the detail category page
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailcategoryIntent = new Intent(getApplicationContext(), DetailCategory.class);
                    detailcategoryIntent.putExtra("position", index);
                    startActivity(detailcategoryIntent);
                    finish();
                }
            });

        }

    /**
     * Writes false for all eight keys of the current workout, then relaunches the screen so the
     * list and bar are rebuilt from the cleared flags.
     */
    private void resetProgress() {
        String key;
        // Keys are stored without spaces, so the name is stripped here in the same way getView
        // strips it.
        workOutName = workOutName.replace(" ", "");
        for (int i : names) {
            String excerciseName = getString(i).replace(" ", "");
            key = workOutName+"_"+excerciseName;
            editor.putBoolean(key, false);
            // apply() queues an asynchronous write; calling it inside the loop commits the batch
            // built so far each time.
            editor.apply();
        }
        // restart the screen once so the cleared progress is shown
        startActivity(getIntent());
        // startActivity(getIntent()) reuses the original extras, so the new instance gets the same
        // workout name and index.
        finish();
    }

    // Create Adapter for List View
        public class ListAdapter extends BaseAdapter {
            /**
             * Last computed completion percentage, from 0 to 100.
             */
            float progressCompleted = 0;
            @Override
            public int getCount() {
                // Always eight rows, one per entry in names.
                return names.length;
            }

            @Override
            public Object getItem(int position) {
                // The position itself stands in for the item; nothing in this class reads it back.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            /**
             * Counts how many of the eight exercises have a true flag for the current workout,
             * building each key the same way getView does.
             */
            private int getCompletedExercises() {
                int completedExercises = 0;
                for (int i=0; i<names.length; i++) {
                    String excerciseName = getString(names[i]).replace(" ", "");
                    String completedEkey = workOutName+"_"+excerciseName;

                    // A key that was never written reads as false, so a new workout counts as 0
                    // done.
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
                // Only a new row is inflated; a recycled row is reused and all its fields are
                // overwritten below.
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
                // The label text equals getString(names[position]), so this key matches those
                // built by getCompletedExercises and resetProgress.
                String excerciseN = excerciseName.getText().toString().replace(" ", "");
                String key = workOutName + "_" + excerciseN;
                // Fetches the same preferences file again, so the field keeps pointing at it.
                preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
                Boolean completed = preferences.getBoolean(key, false);
                if (completed) {
                    completedImg.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, and it must be set in both branches because a
                    // recycled row may still show an old check mark.
                    completedImg.setVisibility(View.GONE);
                }

                // for progress bar
                int totalExercises = getCount();
                // Runs on every row bind and scans all eight flags each time; the cast before
                // dividing prevents integer division, so with 3 of 8 done, 3f/8 = 0.375 and times
                // 100 gives 37.5.
                progressCompleted = ((float) getCompletedExercises() / totalExercises) * 100;
                excerciseProgress.setProgress(progressCompleted);
                // The int cast truncates, so 37.5 shows as 37 followed by the percent_completed
                // string.
                excerciseProgressText.setText((int)progressCompleted + getString(R.string.percent_completed));
                // Keeps the latest percentage under its own key in the shared file; nothing in
                // this class reads it back.
                editor.putFloat("upperBackExercise_progress", progressCompleted);
                editor.apply();


                // animation
                Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
                // Set on every bind, recycled rows included, so each row fades in each time it is
                // shown.
                convertView.setAnimation(myFadeInAnimation);

                return convertView;
            }
        }


    }
