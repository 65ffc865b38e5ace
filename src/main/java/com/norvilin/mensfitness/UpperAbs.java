/*
 * Displays a fixed list of exercises from parallel string and drawable arrays. A row shows a
 * completion icon when "main_exe_preferences" holds true for the space-free workOutName joined by
 * "_" to the space-free exercise name. Whenever the nested ListAdapter draws a row, it recounts
 * every flag into a percentage for the header bar and saves it as "upperAbsExercise_progress". The
 * reset icon confirms, writes false to each flag of the workout and relaunches the activity from
 * its intent. An ad is requested on every creation, rows open UpperAbsExcercise, and both back
 * paths return to DetailCategory.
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
import com.norvilin.mensfitness.excercises.abs.UpperAbsExcercise;

public class UpperAbs extends AppCompatActivity {

    /**
     * Filled from the "second" extra in onCreate, with 0 when missing, and sent back to
     * DetailCategory as "position".
     */
    public int index = 0;
    /**
     * Paired with names by index. Row i shows img[i] beside names[i], so both arrays must stay the
     * same length and order, here 8 entries.
     */
    public int img[] = {R.drawable.declinebenchcrunches, R.drawable.kneelingcablecrunches, R.drawable.abwheelrollouts, R.drawable.sprinterexercise,
            R.drawable.declineweightedcrunches, R.drawable.kneeraises, R.drawable.toetouches, R.drawable.planks};
    /**
     * getCount returns this array's length. Each entry's text, without spaces, forms the exercise
     * half of its preference key.
     */
    public static int names[] = {R.string.decline_bench_crunches, R.string.kneeling_cable_crunches, R.string.abwheel_rollouts, R.string.sprinter_excercise,
            R.string.decline_weighted_crunches, R.string.knee_raises, R.string.toe_touches, R.string.planks};
    public ListView excerciseList;
    ImageView backBtn;
    /**
     * Created once in onCreate and shared by getView, for the progress float, and resetProgress,
     * for the false flags.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    public RoundCornerProgressBar excerciseProgress;
    TextView excerciseProgressText;
    ImageView headerOfExcercise;
    ImageView resetProgressImg;
    String workOutName;

    /**
     * Traps and Triceps open this same file name, so all three lists store their flags and
     * percentages together under different keys.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    @Override
    public void onBackPressed() {
        // Skips super, so no back-stack pop happens. DetailCategory is started with the index and
        // this screen closes, the same as the top button.
        Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
        intent.putExtra("position", index);
        startActivity(intent);
        finish();
    }

    /**
     * ResourceAsColor is suppressed for the color ids passed to the dialog builder.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        backBtn = findViewById(R.id.backBtn);
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        // A second lookup of the same name and mode, so the editor's writes land in the file
        // preferences reads.
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        // Runs on every onCreate, including the relaunch that resetProgress triggers.
        AdsManager.getInstance().showFacebookInterstitialAd();
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button calls resetProgress. The negative closure is empty, so
                // saying no keeps all flags.
                new AwesomeInfoDialog(UpperAbs.this)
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
        headerOfExcercise.setImageResource(R.drawable.upperabs);


        // receving the value of index from detail category
        index = getIntent().getIntExtra("second", 0);
        // Stored unchanged. getView and resetProgress strip its spaces in place before building
        // keys.
        workOutName = getIntent().getStringExtra("workoutName");

        // Setting up the list view
        excerciseList = findViewById(R.id.excerciseList);
        // Set after workOutName is read, because the first getView call works on that field.
        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //Intent to pass the excercise position into categories excercise list to open the right page of excercise
                Intent intent = new Intent(getApplicationContext(), UpperAbsExcercise.class);
                // The tapped position is sent as "value", and this list finishes instead of
                // waiting behind the exercise page.
                intent.putExtra("value", i);
                startActivity(intent);
                finish();
            }
        });

        //configuration of back button at the top of page :)
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as onBackPressed: the index goes back under "position".
                Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
                intent.putExtra("position", index);
                startActivity(intent);
                finish();
            }
        });

    }

    //here is my custom adapter for the listview
    public class ListAdapter extends BaseAdapter {
        /**
         * Last computed completion percentage, 0 to 100. Every getView call replaces it.
         */
        float progressCompleted = 0;

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            // The item is the position itself, boxed. The click handler uses the position argument
            // directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Tallies true flags. getView has already removed the spaces of the workOutName field.
         */
        private int getCompletedExercises() {
            // Each key comes from getString(names[j]), the text getView shows in row j, so the
            // count and the icons use identical keys.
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
                // Inflated only when the list passes no recycled view. The null parent leaves
                // layout parameters to the ListView.
                view = getLayoutInflater().inflate(R.layout.custom_list, null);

            }

            //variable initialization for every row in list (textview,imageview)
            TextView text = view.findViewById(R.id.excerciseName);
            ImageView excerciseImage = view.findViewById(R.id.excerciseImage);
            ImageView completedImg = view.findViewById(R.id.completeImg);

            //setting the text of textview and image of image view at runtime
            text.setText(names[i]);
            // Both fields are set for every row, so reused views never keep another exercise's
            // content.
            excerciseImage.setImageResource(img[i]);
            // The in-place change lets getCompletedExercises and resetProgress use the space-free
            // name. Later calls find nothing left to strip.
            workOutName = workOutName.replace(" ", "");

            //getting the value from shared preference, if the bool value is true then complete img will show at the right side of textview in each row
            String excercisename = text.getText().toString().replace(" ", "");
            // Row text equals getString(names[i]), so this key matches getCompletedExercises for
            // index i. For example, "Core 2" with "Some Move" gives "Core2_SomeMove".
            String preferenceName = workOutName + "_" + excercisename;
            // Re-reads the same file as the onCreate field.
            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(preferenceName, false);
            // Both cases set visibility because a recycled row may still show the last exercise's
            // icon.
            if (checked) {
                completedImg.setVisibility(View.VISIBLE);
            } else
                completedImg.setVisibility(View.GONE);


            //Configuring the exceercise Progress bar of every excercise data category

            // total number of exercises in a category
            int totalNumOfExcercises = getCount();


            // Completed exercises counting and configure it in an progress bar
            progressCompleted = ((float) getCompletedExercises() / totalNumOfExcercises) * 100;
            // With 5 of 8 done, the value is 5 / 8 × 100 = 62.5, and the label shows 62 after the
            // int cast. Integer division without the float cast would stay 0 until all 8 were
            // done.
            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText(((int) progressCompleted) + getString(R.string.percent_completed));

            //saving the progress in sharedpreference for further use
            editor.putFloat("upperAbsExercise_progress", progressCompleted);
            // Written on every drawn row, so the stored value always reflects the most recent
            // recount.
            editor.apply();

            // loading the custom animaton from anim folder and setting to view for visiual of list
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            // A new fade animation is attached on each draw, including rows scrolled back into
            // view.
            view.setAnimation(animation);

            return view;


        }
    }

    /**
     * Sets false under each exercise key of this workout. It then relaunches with getIntent(), so
     * the "second" and workoutName extras carry over and the screen rebuilds at 0.
     */
    private void resetProgress() {
        workOutName = workOutName.replace(" ", "");
        for (int i = 0; i < names.length; i++) {
            String exerciseName = getString(names[i]).replace(" ", "");
            String sharedPreferenceName = workOutName + "_" + exerciseName;
            editor.putBoolean(sharedPreferenceName, false);
            // apply runs once per pass, and each call queues the pending edits for an asynchronous
            // write.
            editor.apply();
        }
        startActivity(getIntent());
        // Finishing after the relaunch leaves only the new instance.
        finish();
    }

}
