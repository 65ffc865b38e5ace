/*
 * Lists six exercises for one workout on the wings extension screen, marking finished ones from
 * boolean flags in a shared preferences file and showing the finished share as a bar and a
 * percent. onCreate reads the workout name and return index from the launching intent, prepares
 * views and preferences handles, and attaches ListAdapter. The adapter's getView binds one row's
 * title, image and mark, then recounts every flag and saves the percent. A flag key is the
 * space-free workout name, an underscore, and the space-free exercise string. Tapping a row opens
 * the exercise screen for it, the reset icon wipes the flags after a confirm dialog, and both back
 * paths go to DetailCategory.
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
import com.norvilin.mensfitness.excercises.wings.WingsExtensionExcercise;

public class WingsExtension extends AppCompatActivity {
    public ListView excerciseList;
    public RoundCornerProgressBar excerciseProgress;
    ImageView headerOfExcercise;
    ImageView backBtn;
    TextView excerciseProgressText;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String workOutName;
    /**
     * One preferences file serves the flag reads, the reset writes and the stored percent.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    /**
     * Passed back to DetailCategory as "position"; onCreate loads it from the "fourth" extra, and
     * it is 0 when the extra is missing.
     */
    public int index =  0;
    /**
     * Images per row, aligned by index with names; both arrays hold six entries and must keep the
     * same order and length.
     */
    public  int[] img  = {R.drawable.seatedcablerow, R.drawable.onearmdumbbellrows ,R.drawable.dumbbellpullover,
            R.drawable.onearmcablerow ,R.drawable.bentoverbarbellrow, R.drawable.straightarmlatpulldown};
    /**
     * Titles of the six rows and the base of every flag key. Its length is both the row count and
     * the divisor of the percent. It is static and shared by all instances.
     */
    public static int [] names = {
            R.string.seated_cable_row,
            R.string.one_arm_dumbbell_rows,
            R.string.dumbbell_pullover,
            R.string.one_arm_cable_row,
            R.string.bentover_barbell_row,
            R.string.straight_arm_lat_pulldown
            };
    ImageView resetProgressImg;

    /**
     * Hardware back mirrors the back button: it opens DetailCategory with the saved index and
     * finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext() , DetailCategory.class);
        intent.putExtra("position" , index);
        startActivity(intent);
        finish();
    }




    /**
     * The progress bar, percent text, preferences and editor are all set before setAdapter, since
     * the first row bind already uses each of them.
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
                // Only confirming runs resetProgress; the negative closure is empty, so declining
                // leaves the flags alone.
                new AwesomeInfoDialog(WingsExtension.this)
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
        headerOfExcercise.setImageResource(R.drawable.wingsextensionmirrored);
        // Flag keys start with workOutName, so it has to be loaded before the list binds rows.
        index = getIntent().getIntExtra("fourth" ,0);
        workOutName = getIntent().getStringExtra("workoutName");
        excerciseList = (ListView)findViewById(R.id.excerciseList);
        ListAdapter adapter = new ListAdapter();
        excerciseList.setAdapter(adapter);
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is the same index used for names and img, so the exercise
                // screen sees this list's order.
                Intent intent =new Intent(getApplicationContext(), WingsExtensionExcercise.class);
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
     * Sets each exercise's flag to false, then restarts the activity from its own intent and
     * finishes this one, so the new list has no marks and saves 0 as the percent. For workout "Ab
     * Cd" and exercise text "Ef Gh", the key is "AbCd_EfGh".
     */
    private void resetProgress() {
        // Removing spaces gives the same key form the adapter uses; a name already stripped is
        // unchanged.
        workOutName=workOutName.replace(" ","");
        for (int name : names) {
            String exerciseName = getString(name).replace(" ","");
            String key = workOutName+"_"+exerciseName;
            editor.putBoolean(key, false);
            // apply is queued on every pass, so all six writes are queued before the restart
            // below.
            editor.apply();
        }

        // The restarted screen receives the same "fourth" and "workoutName" extras through
        // getIntent.
        startActivity(getIntent());
        finish();
    }


    public class ListAdapter extends BaseAdapter
    {
        /**
         * Percent from the latest bind, in the range 0 to 100.
         */
        float progressCompleted = 0.0f;
        /**
         * Counts the names whose flag is true; a missing key is not counted. It relies on
         * workOutName already being stripped, which getView does just before calling it.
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
            // Item and id simply echo the position; row clicks use the position argument itself.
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
            // Uses the recycled row if one is given; otherwise it inflates custom_list without a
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
            // Built from the title just shown, which equals getString(names[position]), so it
            // lines up with the keys that are counted and reset.
            String strippedName = excerciseName.getText().toString().replace(" ","");
            String key = workOutName+"_"+strippedName;
            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(key,false);

            // A missing key reads as false; GONE also hides a mark carried over on a recycled row.
            if (checked){
                checkMark.setVisibility(View.VISIBLE);
            }
            else {
                checkMark.setVisibility(View.GONE);
            }
            // progress dislay method
            //sum up all progresses stored in shared prefereneces



            int totalExercises = getCount();
            // Every flag is recounted per bind. For 4 of 6 done: 4f/6 is 0.666..., times 100 gives
            // 66.67. The bar receives that float, and the text shows 66 because the int cast
            // truncates.
            progressCompleted = ((float)getCompletedExercises()/totalExercises)*100;

            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int)progressCompleted+getString(R.string.percent_completed));
            // storing progress value in shared preferences
            editor.putFloat("wingsExtensionExercise_progress", progressCompleted);
            // The percent key is fixed and has no workout name in it, so every bind overwrites one
            // stored value.
            editor.apply();

            //card view animation
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            // The fade is set on each bind, so recycled rows animate again as they reappear.
            view.setAnimation(animation);

            return view;
        }

    }

}
