/*
 * Shows the exercise list for one workout on the wings screen, with a check mark on each exercise
 * whose boolean flag in a shared preferences file is true, and an overall percent done. onCreate
 * takes the workout name and a return index from the launching intent, sets up views and the
 * preferences handles, then attaches ListAdapter. On each row bind, the adapter reads that row's
 * flag, recounts all flags and stores the resulting percent. Flag keys join the space-free workout
 * name and the space-free exercise string with an underscore. A row tap opens the matching
 * exercise screen, the reset icon clears the flags after confirmation, and back returns to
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
import com.norvilin.mensfitness.excercises.wings.VshapeWingsExcercise;

public class VshapeWings extends AppCompatActivity {
    public ListView excerciseList;
    public RoundCornerProgressBar excerciseProgress;
    ImageView headerOfExcercise;
    ImageView backBtn;
    TextView excerciseProgressText;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String workOutName;
    /**
     * Name of the single preferences file that holds both the per-exercise flags and this screen's
     * percent.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    /**
     * Returned to DetailCategory as "position"; onCreate reads it from the "fourth" extra, and it
     * stays 0 when that extra is missing.
     */
    public int index =  0;
    /**
     * Drawables for each row, matched by index with names; the two arrays must stay the same
     * length (nine) and in the same order.
     */
    public  int[] img  = {R.drawable.chillingbar, R.drawable.widegriplatpulldown ,R.drawable.reversegriplatpulldown ,R.drawable.seatedcablerow,
            R.drawable.closegrippulldown, R.drawable.onearmdumbbellrows, R.drawable.tbarclosegrip, R.drawable.bentoverbarbellrow,
            R.drawable.deadlifts};
    /**
     * Display strings that name the rows and seed every flag key. The array length sets the row
     * count and the denominator of the percent. It is static, so every instance of the activity
     * shares it.
     */
    public static int [] names = {
            R.string.chilling_bar,
            R.string.wide_grip_lat_pulldown,
            R.string.reverse_grip_lat_pulldown,
            R.string.seated_cable_row,
            R.string.close_grip_lat_pulldown,
            R.string.one_arm_dumbbell_rows,
            R.string.tbar_close_grip,
            R.string.bentover_barbell_row,
            R.string.dead_lifts};
    ImageView resetProgressImg;

    /**
     * Back leads to DetailCategory with the saved index rather than to whatever screen launched
     * this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext() , DetailCategory.class);
        intent.putExtra("position" , index);
        startActivity(intent);
        finish();
    }




    /**
     * Every field getView touches (progress bar, percent text, preferences, editor) is assigned
     * here before setAdapter, because binding starts once the adapter is set.
     */
    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);
        backBtn = findViewById(R.id.backBtn);
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        excerciseProgress  = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = (ImageView)findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation step: the positive closure resets; the negative closure does
                // nothing, so declining keeps all progress.
                new AwesomeInfoDialog(VshapeWings.this)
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
        headerOfExcercise.setImageResource(R.drawable.vshapewings);
        // Each flag key begins with workOutName, so it must be read before the adapter binds any
        // row.
        index = getIntent().getIntExtra("fourth" ,0);
        workOutName = getIntent().getStringExtra("workoutName");
        excerciseList = (ListView)findViewById(R.id.excerciseList);
        ListAdapter adapter = new ListAdapter();
        excerciseList.setAdapter(adapter);
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes names and img directly, so the exercise screen gets the same
                // row order as this list.
                Intent intent =new Intent(getApplicationContext(), VshapeWingsExcercise.class);
                intent.putExtra("value" , position);
                startActivity(intent);
                finish();

            }
        });



        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
                intent.putExtra("position", index);
                startActivity(intent);
                finish();

            }
        });
    }
    /**
     * Clears the flags by writing false under each exercise's key, then relaunches this activity
     * with the same intent and finishes this one, so a fresh adapter shows no marks and stores 0
     * as the percent. With workout "Ab Cd" and exercise text "Ef Gh", the key written is
     * "AbCd_EfGh".
     */
    private void resetProgress() {
        // Strips spaces so the keys match the adapter's form; calling replace again on a stripped
        // name leaves it as it is.
        workOutName=workOutName.replace(" ","");
        for (int name : names) {
            String exerciseName = getString(name).replace(" ","");
            String key = workOutName+"_"+exerciseName;
            editor.putBoolean(key, false);
            // Each put is applied on its pass through the loop, so every false is queued before
            // the restart below.
            editor.apply();
        }

        // Reusing getIntent keeps the "fourth" and "workoutName" extras for the new instance.
        startActivity(getIntent());
        finish();
    }


    public class ListAdapter extends BaseAdapter
    {
        /**
         * Most recent percent, recomputed on each getView call, from 0 to 100.
         */
        float progressCompleted = 0.0f;
        /**
         * Counts true flags across every name, with an absent key treated as false. It uses
         * workOutName as stored, which getView has already stripped of spaces before calling it.
         */
        private int getCompletedExercises() {

            int completedOnes = 0;
            for (int i = 0; i < names.length; i++) {
                String exerciseName = getString(names[i]).replace(" ","");
                String key = workOutName+"_"+exerciseName;
                Boolean checked = preferences.getBoolean(key, false);
                if(checked)
                {
                    completedOnes = completedOnes +1;
                }
            }
            return completedOnes;

        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            // Position doubles as item and id; the click handler works from the position argument.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Recycles convertView when given; otherwise it inflates a new custom_list row with no
            // parent.
            if(convertView==null)
            {
                view = getLayoutInflater().inflate(R.layout.custom_list, null);
            }
            else {
                view=convertView;
            }
            TextView excerciseName = (TextView)view.findViewById(R.id.excerciseName);
            ImageView excerciseImage = (ImageView)view.findViewById(R.id.excerciseImage);
            ImageView checkMark = view.findViewById(R.id.completeImg);


            //return the custom list view elements from the defined arrays
            excerciseName.setText(names[position]);
            excerciseImage.setImageResource(img[position]);
            //Extracting data from shared preferences and setting it in list view
            workOutName=workOutName.replace(" ","");
            // Taken from the title just set, which is getString(names[position]), so this key has
            // the same form as those in getCompletedExercises and resetProgress.
            String strippedName = excerciseName.getText().toString().replace(" ","");
            String key = workOutName+"_"+strippedName;
            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(key,false);

            // Absent keys read false, so the mark starts hidden. Setting GONE also removes a stale
            // mark from a reused row.
            if (checked){
                checkMark.setVisibility(View.VISIBLE);
            }
            else {
                checkMark.setVisibility(View.GONE);
            }
            // progress dislay method
            //sum up all progresses stored in shared prefereneces



            int totalExercises = getCount();
            // All flags are recounted on each bind. For 5 done of 9: 5f/9 is 0.5555..., times 100
            // gives 55.55. The bar takes that float, and the text shows 55 after the int cast.
            progressCompleted = ((float)getCompletedExercises()/totalExercises)*100;

            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int)progressCompleted+getString(R.string.percent_completed));
            // storing progress value in shared preferences
            editor.putFloat("vShapeWingsExercise_progress", progressCompleted);
            // The stored percent is under a key with no workout name in it, so each bind replaces
            // one value for this screen.
            editor.apply();

            //card view animation
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            // The animation is reattached every time a row is bound, including recycled rows.
            view.setAnimation(animation);

            return view;
        }

    }

}
