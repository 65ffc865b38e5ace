/*
 * Lists a fixed set of back exercises for one workout and marks each one done using boolean flags
 * in a shared preferences file. It also shows the share that is done as a progress bar and a
 * percent. onCreate reads the workout name and a return index from the launching intent, wires the
 * views, and attaches ListAdapter; each time the adapter binds a row, it reads the flags and
 * rewrites a stored percent. Each flag key is the workout name and the exercise's display string,
 * both with spaces removed, joined by an underscore. Tapping a row opens the exercise screen for
 * that position, the reset icon clears every flag after a confirm dialog, and both back paths
 * return to DetailCategory.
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
import com.norvilin.mensfitness.excercises.back.VshapeBackExcercise;

public class VshapeBack extends AppCompatActivity {
    public ListView excerciseList;
    public RoundCornerProgressBar excerciseProgress;
    ImageView headerOfExcercise;
    ImageView backBtn;
    TextView excerciseProgressText;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String workOutName;
    /**
     * preferences and editor both open this one file, so the adapter's reads see the flags that
     * resetProgress writes through the editor.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    /**
     * Position handed back to DetailCategory on leaving; onCreate fills it from the "third" extra,
     * and it is 0 when that extra is absent.
     */
    public int index =  0;
    /**
     * Row images, parallel to names: entry i of each array belongs to row i, so both arrays must
     * keep the same order and length, nine entries each here.
     */
    public  int[] img  = {R.drawable.chillingbar, R.drawable.widegriplatpulldown ,R.drawable.reversegriplatpulldown ,R.drawable.seatedcablerow,
            R.drawable.closegrippulldown, R.drawable.onearmdumbbellrows, R.drawable.tbarclosegrip, R.drawable.bentoverbarbellrow,
            R.drawable.deadlifts};
    /**
     * Row titles and the source of every flag key. Its length is the adapter's row count and the
     * divisor of the percent. It is static, so all instances of this activity share it.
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
     * System back behaves like the on-screen back button: it opens DetailCategory with the saved
     * index and closes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext() , DetailCategory.class);
        intent.putExtra("position" , index);
        startActivity(intent);
        finish();
    }




    /**
     * The progress views, preferences and editor must be assigned before setAdapter, because
     * getView writes to all of them as soon as the list binds its first row.
     */
    @SuppressLint("ResourceAsColor")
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
                // Only the positive button calls resetProgress; the negative handler is empty, so
                // choosing it leaves every flag unchanged.
                new AwesomeInfoDialog(VshapeBack.this)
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
        headerOfExcercise.setImageResource(R.drawable.vshapeback);
        // workOutName must be set before the adapter is attached, since every key built while
        // binding rows starts with it.
        index = getIntent().getIntExtra("third" ,0);
        workOutName = getIntent().getStringExtra("workoutName");
        excerciseList = (ListView)findViewById(R.id.excerciseList);
        ListAdapter adapter = new ListAdapter();
        excerciseList.setAdapter(adapter);
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is also the index into names and img, so the exercise screen
                // receives the same ordering as this list.
                Intent intent =new Intent(getApplicationContext(), VshapeBackExcercise.class);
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
     * Writes false under every exercise's key, then restarts this activity with its own intent and
     * finishes, so the new instance binds rows with no check marks and rewrites the stored percent
     * as 0. For a workout name "Ab Cd" and an exercise string "Ef Gh", the key is "AbCd_EfGh".
     */
    private void resetProgress() {
        // Spaces are dropped to match the keys the adapter builds; stripping an already stripped
        // name changes nothing.
        workOutName=workOutName.replace(" ","");
        for (int name : names) {
            String exerciseName = getString(name).replace(" ","");
            String key = workOutName+"_"+exerciseName;
            editor.putBoolean(key, false);
            // apply queues each put without blocking; calling it on every pass means each false is
            // queued before the activity restarts.
            editor.apply();
        }

        // getIntent carries the "third" and "workoutName" extras, so the restarted screen keeps
        // the same workout and return index.
        startActivity(getIntent());
        finish();
    }


    public class ListAdapter extends BaseAdapter
    {
        /**
         * Last computed percent, from 0 to 100, overwritten on every row bind.
         */
        float progressCompleted = 0.0f;
        /**
         * Counts the names whose key holds true; a missing key counts as not done. It builds keys
         * from workOutName as it stands, which getView strips of spaces before calling it.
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
            // Item and id are both just the position; nothing reads them here, and the click
            // handler uses the position directly.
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
            // Reuses a recycled row when the list offers one; otherwise it inflates custom_list
            // with no parent.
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
            // The key comes from the text just set, which is getString(names[position]), so it
            // matches the keys that getCompletedExercises counts and resetProgress clears.
            String strippedName = excerciseName.getText().toString().replace(" ","");
            String key = workOutName+"_"+strippedName;
            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(key,false);

            // A missing key reads as false, so an exercise never marked done shows no check. GONE
            // also clears a mark left over on a recycled row.
            if (checked){
                checkMark.setVisibility(View.VISIBLE);
            }
            else {
                checkMark.setVisibility(View.GONE);
            }
            // progress dislay method
            //sum up all progresses stored in shared prefereneces



            int totalExercises = getCount();
            // The whole list is rescanned on each row bind. With 3 of 9 flags true, 3f/9 is
            // 0.333..., and times 100 gives 33.33. The bar gets that value, while the text shows
            // 33 because the int cast truncates.
            progressCompleted = ((float)getCompletedExercises()/totalExercises)*100;

            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int)progressCompleted+getString(R.string.percent_completed));
            // storing progress value in shared preferences
            editor.putFloat("vShapeExercise_progress", progressCompleted);
            // The percent key is fixed for this screen and has no workout name in it, so every
            // bind overwrites one value whichever workout is shown.
            editor.apply();

            //card view animation
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            // The fade is attached on every bind, recycled rows included, so rows animate again
            // when they scroll back into view.
            view.setAnimation(animation);

            return view;
        }

    }

}
