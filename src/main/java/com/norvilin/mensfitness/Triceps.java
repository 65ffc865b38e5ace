/*
 * Shows a fixed list of exercises whose names and images sit in two parallel arrays. A row gets
 * its done icon when the "main_exe_preferences" store holds true under the space-free workOutName,
 * "_", and the space-free exercise name. Each time the nested ListAdapter draws a row, it recounts
 * all flags into a percentage, updates the header bar and stores the value as
 * "tricepsExercise_progress". The reset icon confirms, sets this workout's flags back to false and
 * relaunches the activity with the same intent. Rows open TricepsExcercise, and the back paths
 * return to DetailCategory, the top button after an interstitial ad request.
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
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.excercises.arm.TricepsExcercise;

public class Triceps extends AppCompatActivity {


    /**
     * Filled from the "one" extra in onCreate, with 0 if absent. Both back routes send it to
     * DetailCategory as "position".
     */
    public int index = 0;
    /**
     * Matched to names by position. Row i uses img[i] and names[i], so the two arrays need equal
     * length and the same order, here 7 entries.
     */
    public int img[] = {R.drawable.tricepsdumbbellpushups, R.drawable.cablepushdowntricepsextension, R.drawable.closegripbenchpress, R.drawable.seatedoverheaddumbbellextension,
            R.drawable.ezbarskullcrushers, R.drawable.dipmachine, R.drawable.parallelbardips};
    /**
     * The row count comes from this array's length. Each entry's text, with spaces stripped,
     * becomes the second half of a preference key.
     */
    public static int names[] = {R.string.triceps_dumbbell_pushups, R.string.cable_pushdown_triceps_extension, R.string.close_grip_benchpress, R.string.seated_overhead_dumbbell_Extension,
            R.string.ezbar_skull_crushers, R.string.dip_machine, R.string.parallel_bar_dips};
    public ListView excerciseList;
    ImageView backBtn;
    /**
     * Obtained once in onCreate and reused by getView, which writes the progress percentage, and
     * resetProgress, which writes false flags.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    public RoundCornerProgressBar excerciseProgress;
    TextView excerciseProgressText;
    ImageView headerOfExcercise;
    ImageView resetProgressImg;
    String workOutName;

    /**
     * Traps and UpperAbs use this same file name, so the flags and progress values of all three
     * lists share one store.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    @Override
    public void onBackPressed() {
        // super is not called. Instead the activity hands back the index and finishes, exactly as
        // the top back button does, except that no ad is requested.
        Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
        intent.putExtra("position", index);
        startActivity(intent);
        finish();
    }

    /**
     * ResourceAsColor is suppressed for the color resource ids handed to the dialog builder.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        backBtn = findViewById(R.id.backBtn);
        // Read before the adapter exists, so getView's first replace call always has a value to
        // work on.
        workOutName = getIntent().getStringExtra("workoutName");
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        // Same file name and mode as the line above, so this editor writes into the store that
        // preferences reads.
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming calls resetProgress. The negative closure does nothing, so cancelling
                // leaves every flag in place.
                new AwesomeInfoDialog(Triceps.this)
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
        // setting image in header
        headerOfExcercise.setImageResource(R.drawable.tricepsmirrored);


        // receving the value of index from detail category
        index = getIntent().getIntExtra("one", 0);


        // Setting up the list view
        excerciseList = findViewById(R.id.excerciseList);
        // The adapter is set only after workOutName and the preferences are ready, because its
        // getView reads both.
        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //Intent to pass the excercise position into categories excercise list to open the right page of excercise
                Intent intent = new Intent(getApplicationContext(), TricepsExcercise.class);
                // The position tapped is passed as "value", and this list then finishes instead of
                // staying behind the exercise page.
                intent.putExtra("value", i);
                startActivity(intent);
                finish();
            }
        });

        //configuration of back button at the top of page :)
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
                intent.putExtra("position", index);
                startActivity(intent);
                // The ad request comes after startActivity and before finish. It belongs only to
                // this button, not to onBackPressed.
                AdsManager.getInstance().showInterstitialAd();
                finish();
            }
        });

    }

    //here is my custom adapter for the listview
    public class ListAdapter extends BaseAdapter {
        /**
         * Percentage of completed exercises, 0 to 100, recomputed on every getView call.
         */
        float progressCompleted = 0;

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself boxed. Nothing shown here reads items through this
            // method.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Counts completed exercises using the workOutName field. Correct keys rely on getView
         * having stripped the field's spaces first.
         */
        private int getCompletedExercises() {
            // Keys are built from getString(names[j]), the same text getView places in row j, so
            // the count and the row icons agree.
            int completedCount = 0;
            for (int j = 0; j < names.length; j++) {
                String exerciseName = getString(names[j]).replace(" ", "");
                String preferenceName = workOutName + "_" + exerciseName;
                Boolean checked = preferences.getBoolean(preferenceName, false);
                if (checked) {
                    completedCount++;
                }
            }
            return completedCount;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Inflated only when no recycled view is offered. A null parent leaves layout
                // parameters to the ListView.
                view = getLayoutInflater().inflate(R.layout.custom_list, null);

            }

            //variable initialization for every row in list (textview,imageview)
            TextView text = view.findViewById(R.id.excerciseName);
            ImageView excerciseImage = view.findViewById(R.id.excerciseImage);
            ImageView completedImg = view.findViewById(R.id.completeImg);

            //setting the text of textview and image of image view at runtime
            text.setText(names[i]);
            // Text and image are set for every row, so a recycled view never shows a leftover
            // exercise.
            excerciseImage.setImageResource(img[i]);
            // The field is changed in place, which lets getCompletedExercises and resetProgress
            // use the same stripped name. Later rows find no spaces left to remove.
            workOutName = workOutName.replace(" ", "");

            //getting the value from shared preference, if the bool value is true then complete img will show at the right side of textview in each row
            String excercisename = text.getText().toString().replace(" ", "");
            // The text was just set from names[i], so this matches the key getCompletedExercises
            // builds for the same index. For example, "Leg Day" and "Some Move" give
            // "LegDay_SomeMove".
            String preferenceName = workOutName + "_" + excercisename;
            // This re-reads the same file as the field set in onCreate.
            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(preferenceName, false);
            // Both visibility states are written because recycled rows carry the previous row's
            // state.
            if (checked) {
                completedImg.setVisibility(View.VISIBLE);
            } else
                completedImg.setVisibility(View.GONE);


            //Configuring the exceercise Progress bar of every excercise data category

            // total number of exercises in a category
            int totalNumOfExcercises = getCount();


            // Completed exercises counting and configure it in an progress bar
            progressCompleted = ((float) getCompletedExercises() / totalNumOfExcercises) * 100;
            // With 7 exercises and 3 done, the value is 3 / 7 × 100 ≈ 42.86, and the label shows
            // 42 after the int cast. Without the float cast, the integer division would read 0
            // until all 7 were done.
            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText(((int) progressCompleted) + getString(R.string.percent_completed));

            //saving the progress in sharedpreference for further use
            editor.putFloat("tricepsExercise_progress", progressCompleted);
            // Rewritten on every drawn row, so the stored percentage follows the latest recount.
            editor.apply();

            // loading the custom animaton from anim folder and setting to view for visiual of list
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            // A fresh fade animation is attached whenever a row is drawn, including rows scrolled
            // back into view.
            view.setAnimation(animation);

            return view;


        }
    }

    /**
     * Clears every exercise flag of the current workout. It then relaunches with getIntent(), so
     * the new instance gets the same workoutName and "one" extras and redraws from zero.
     */
    private void resetProgress() {
        workOutName = workOutName.replace(" ", "");
        for (int i = 0; i < names.length; i++) {
            String exerciseName = getString(names[i]).replace(" ", "");
            String sharedPreferenceName = workOutName + "_" + exerciseName;
            editor.putBoolean(sharedPreferenceName, false);
            // Each loop pass calls apply, which queues the pending writes asynchronously.
            editor.apply();
        }
        startActivity(getIntent());
        // Finishing after the restart leaves only the fresh instance open.
        finish();
    }

}
