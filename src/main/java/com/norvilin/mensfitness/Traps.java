/*
 * Lists a fixed set of exercises from the parallel names and img arrays. Each row gets a
 * completion mark when a boolean in the "main_exe_preferences" store is true under the key
 * workOutName + "_" + exercise name, with spaces removed from both parts. Each time the inner
 * ListAdapter draws a row, it recounts every flag into a percentage, shows it in the header bar
 * and saves it as "trapsExercise_progress". The reset icon asks for confirmation, clears this
 * workout's flags and restarts the activity from its own intent. Tapping a row opens
 * TrapsExcercise, and both back paths return to DetailCategory.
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
import com.norvilin.mensfitness.excercises.shoulders.TrapsExcercise;

public class Traps extends AppCompatActivity {

    /**
     * Filled from the "seventh" extra in onCreate, with 0 when it is absent. Both back paths
     * return it to DetailCategory as "position".
     */
    public int index = 0;
    /**
     * Row i shows names[i] with img[i], and getCount uses names.length, so both arrays must keep
     * the same length and order. Each name's text, with spaces removed, is also part of the
     * preference key, so editing a string changes which saved flag its row reads.
     */
    public static int names[]={R.string.smith_machine_shrugs,R.string.leverage_shrugs, R.string.standing_dumbbell_upright_row, R.string.dumbbell_shrugs, R.string.calfs_machine_shoulder_shrugs,
            R.string.barbell_shrugs, R.string.upright_cable_rows, R.string.behind_the_back_shrugs,};
    public int img[]={R.drawable.smithmachineshrugs,R.drawable.leverageshrugs,R.drawable.standingdumbbelluprightrow,R.drawable.dumbbellshrugs,R.drawable.calfmachineshouldershrugs,
            R.drawable.barbellshrugs,R.drawable.uprightcablerows,R.drawable.behindthebackshrugs};
    public ListView excerciseList;
    ImageView backBtn;
    /**
     * Created once in onCreate and shared by getView, which writes the progress float, and
     * resetProgress, which writes the cleared flags.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    public RoundCornerProgressBar excerciseProgress;
    TextView excerciseProgressText;
    ImageView headerOfExcercise;
    ImageView resetProgressImg;
    String workOutName;

    /**
     * Triceps and UpperAbs open the same file name, so all three keep their flags and progress
     * floats in one store. Distinct key prefixes and progress keys keep them apart.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    @Override
    public void onBackPressed() {
        // Does not call super, so the back stack is not popped. It opens DetailCategory with the
        // stored index and closes this screen, the same as the top back button.
        Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
        intent.putExtra("position", index);
        startActivity(intent);
        finish();
    }

    /**
     * CommitPrefEdits is suppressed because the editor is created here but applied later, in
     * getView and resetProgress. ResourceAsColor covers the color resource ids passed to the
     * dialog.
     */
    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        backBtn = findViewById(R.id.backBtn);
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        // This is a second lookup of the same file name and mode, so the editor writes into the
        // same store that preferences reads.
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yes button runs resetProgress, and the no button's closure is empty, so
                // declining changes nothing.
                new AwesomeInfoDialog(Traps.this)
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
        headerOfExcercise.setImageResource(R.drawable.traps);


        // receving the value of index from detail category
        index=getIntent().getIntExtra("seventh",0);
        // Stored as received. getView and resetProgress remove its spaces in place before they
        // build any key.
        workOutName = getIntent().getStringExtra("workoutName");

        // Setting up the list view
        excerciseList = findViewById(R.id.excerciseList);
        // The adapter reads workOutName on its first getView, so workOutName must be assigned
        // before this point.
        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //Intent to pass the excercise position into categories excercise list to open the right page of excercise
               Intent intent = new Intent(getApplicationContext(), TrapsExcercise.class);
                // The clicked position goes out as "value", and this list finishes rather than
                // staying on the back stack.
                intent.putExtra("value", i);
                startActivity(intent);
                finish();
            }
        });

        //configuration of back button at the top of page :)
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same route as onBackPressed: DetailCategory receives the index under "position".
                Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
                intent.putExtra("position",index);
                startActivity(intent);
                finish();
            }
        });

    }

    //here is my custom adapter for the listview
    public class ListAdapter extends BaseAdapter {
/**
 * Holds the last percentage, from 0 to 100. Every getView call overwrites it, so its value does
 * not depend on which row was drawn last.
 */
float progressCompleted = 0;

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            // The item is just the position boxed as an Integer. The click handler uses the
            // position directly and never calls this.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Counts the exercises whose flag is true. getView strips the spaces of workOutName
         * before calling here, so the keys match.
         */
        private int getCompletedExercises() {
            // The loop builds keys from getString(names[j]), which gives the same text getView
            // puts in each row, so the count agrees with the visible marks.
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
            if (view ==null){
                // Inflates only when the list has no recycled row to reuse. The parent is null, so
                // the row's layout parameters come from the ListView when it is attached.
                view = getLayoutInflater().inflate(R.layout.custom_list,null);

            }

            //variable initialization for every row in list (textview,imageview)
            TextView text = view.findViewById(R.id.excerciseName);
            ImageView excerciseImage = view.findViewById(R.id.excerciseImage);
            ImageView completedImg = view.findViewById(R.id.completeImg);

            //setting the text of textview and image of image view at runtime
            text.setText(names[i]);
            // Every recycled view is overwritten, so a reused row never keeps another exercise's
            // text or image.
            excerciseImage.setImageResource(img[i]);
            // Replacing the field in place means getCompletedExercises and resetProgress see the
            // space-free name. Repeating it on later rows has no further effect.
            workOutName = workOutName.replace(" ", "");

            //getting the value from shared preference, if the bool value is true then complete img will show at the right side of textview in each row
            String excercisename = text.getText().toString().replace(" ", "");
            // The TextView now holds getString(names[i]), so this key matches the one
            // getCompletedExercises builds for index i. For example, workout "Day 1" and name
            // "Side Raise" give "Day1_SideRaise".
            String preferenceName = workOutName + "_" + excercisename;
            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(preferenceName, false);
            if (checked) {
                // Both branches set visibility because a recycled row may still show the previous
                // exercise's mark.
                completedImg.setVisibility(View.VISIBLE);
            } else
                completedImg.setVisibility(View.GONE);


            //Configuring the exceercise Progress bar of every excercise data category

            // total number of exercises in a category
            int totalNumOfExcercises = getCount();


            // Completed exercises counting and configure it in an progress bar
              progressCompleted = ((float) getCompletedExercises() / totalNumOfExcercises) * 100;
            // The float cast keeps the fraction. With 3 of the 8 flags set, the value is 3 / 8 ×
            // 100 = 37.5, and the label shows (int) 37.5 = 37. Integer division would give 0 until
            // all 8 were done.
            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText(((int) progressCompleted)+getString(R.string.percent_completed));

            //saving the progress in sharedpreference for further use
            editor.putFloat("trapsExercise_progress", progressCompleted);
            // The percentage is rewritten on every drawn row, so the stored value tracks the
            // latest recount.
            editor.apply();

            // loading the custom animaton from anim folder and setting to view for visiual of list
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            // A new fade animation is attached each time a row is drawn, including rows that
            // scroll back into view.
            view.setAnimation(animation);

            return view;


        }
    }

    /**
     * Writes false under every exercise key of this workout. It then starts a new instance with
     * getIntent(), so the same extras come back and the list and bar rebuild from the cleared
     * flags.
     */
    private void resetProgress() {
        workOutName = workOutName.replace(" ", "");
        for (int i = 0; i < names.length; i++) {
            String exerciseName = getString(names[i]).replace(" ", "");
            String sharedPreferenceName = workOutName + "_" + exerciseName;
            editor.putBoolean(sharedPreferenceName, false);
            // apply is called on each pass. Each call queues the pending edits for an asynchronous
            // write.
            editor.apply();
        }
        startActivity(getIntent());
        // Closes the current instance so only the restarted copy remains.
        finish();
    }

}
