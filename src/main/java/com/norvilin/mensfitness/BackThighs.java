/*
 * Shows the back-thigh exercise list and measures how many of its seven exercises are marked done.
 * onCreate binds the views, reads the workout name and the category position from the launching
 * Intent, and installs ListAdapter. For each row, ListAdapter sets the title and picture from the
 * parallel names and img arrays and checks a completion flag. It then recounts all flags to
 * refresh the progress bar and save the percentage. Flags sit in the private
 * "main_exe_preferences" store under space-stripped "workout_exercise" keys. resetProgress clears
 * them and reopens the screen, and a row tap opens BackThighsExcercise.
 */
package com.norvilin.mensfitness;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.norvilin.mensfitness.excercises.legs.BackThighsExcercise;

public class BackThighs extends AppCompatActivity {


    /**
     * Same store name as BackShoulder, so the two screens share one file. Their keys differ only
     * by workout name and exercise title.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences" ;
    /**
     * Display order of the seven exercises. img must list pictures in the same order and at the
     * same length, since getView reads both arrays at one position.
     */
    public static int[] names = {R.string.situps_squats,R.string.wider_legs_squats,R.string.lying_leg_curls,R.string.leg_press,R.string.forward_lunges,
            R.string.romanian_dead_lifts,R.string.pistol_squat};
    public ListView excerciseList;
    public RoundCornerProgressBar excerciseProgress;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    TextView excerciseProgressText;
    ImageView headerOfExcercise;
    /**
     * Holds the "sixth" extra, or 0 when it is absent. Both exits pass it to DetailCategory as
     * "position".
     */
    public int index=0;
    public int[] img = {R.drawable.situpssquats,R.drawable.widerlegssquats,R.drawable.lyinglegcurls,R.drawable.legpress,R.drawable.forwarlunges,
            R.drawable.romaniandeadlifts,R.drawable.pistolsquat};
    ImageView backBtn;
    ImageView resetProgressImg;
    /**
     * Taken from the "workoutName" extra and stripped of spaces in place by getView and
     * resetProgress.
     */
    String workOutName;


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),DetailCategory.class);
        intent.putExtra("position",index);
        startActivity(intent);
        finish();
    }

    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        backBtn = findViewById(R.id.backBtn);
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        // Writer for the same named store that preferences reads.
        editor = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE).edit();
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before clearing. Only "yes" calls resetProgress.
                new AwesomeInfoDialog(BackThighs.this)
                        .setTitle(R.string.reset_progress)
                        .setMessage("Are you sure you want to reset all you progress?")
                        .setColoredCircle(R.color.darkRed)
                        .setDialogIconAndColor(R.drawable.resetalerticon,R.color.white)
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
                            // The "no" handler is empty, so flags are untouched.
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        });
        headerOfExcercise.setImageResource(R.drawable.backthighsmirrored);

        Intent intent = getIntent();
        index=intent.getIntExtra("sixth",0);

        workOutName = getIntent().getStringExtra("workoutName");
        excerciseList =findViewById(R.id.excerciseList);
        ListAdapter adapter = new ListAdapter();
        excerciseList.setAdapter(adapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the tapped position as "value", so it only stays meaningful while names
                // keeps this order. Finishing means the list is rebuilt, with fresh progress, when
                // it is opened again.
                Intent intent = new Intent(getApplicationContext(),BackThighsExcercise.class);
                intent.putExtra("value",position);
                startActivity(intent);
                finish();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),DetailCategory.class);
                intent.putExtra("position",index);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Serves the outer activity's arrays. Items are identified only by their position.
     */
    public class ListAdapter extends BaseAdapter{

        /**
         * Most recent percentage, recalculated on each getView.
         */
        float progressCompleted =0;

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }
        /**
         * Scans every exercise, not only the rows on screen, using getView's key recipe. It
         * expects workOutName to be stripped already, and getView does that before calling it.
         */
        private int getCompletedExercises() {
            int completed = 0;
            for (int index = 0;index < names.length;index++){
                String name = getString(names[index]);
                name = name.replace(" ","");
                String key = workOutName + "_" + name;
                Boolean checked = preferences.getBoolean(key,false);
                if (checked){
                    completed++;
                }
            }
            return completed;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            if (convertView==null){
                // Inflate only when no recycled row is offered.
                convertView=getLayoutInflater().inflate(R.layout.custom_list,null);
            }
            TextView excerciseName = convertView.findViewById(R.id.excerciseName);
            ImageView excerciseImg = convertView.findViewById(R.id.excerciseImage);
            final ImageView completeImg = convertView.findViewById(R.id.completeImg);
            // The key below is built from this TextView's text, so the title must be set first.
            excerciseName.setText(names[position]);
            excerciseImg.setImageResource(img[position]);
            workOutName = workOutName.replace(" ","");
            String strippedName = excerciseName.getText().toString();
            strippedName = strippedName.replace(" ","");
            // For instance, workout "Week A" with title "Leg Press" yields the key
            // "WeekA_LegPress".
            String key = workOutName + "_" + strippedName;
            preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(key,false);
            // Visibility is set in both branches so that a reused row does not keep an old
            // completion mark.
            if (checked){
                completeImg.setVisibility(View.VISIBLE);
            }
            else{
                completeImg.setVisibility(View.GONE);
            }
            // totalExercises is names.length (seven), never zero. For example, 5 done gives
            // 5/7*100 ≈ 71.43, shown as 71 after the int cast.
            int totalExercises = getCount();
            progressCompleted = ((float) getCompletedExercises()/totalExercises)*100;
            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int)progressCompleted+ getString(R.string.percent_completed));
            // Saved under this screen's own key each time a row is bound.
            editor.putFloat("backThighsExercise_progress",progressCompleted);
            editor.apply();
            // The animation is reattached on every bind, including when rows are recycled during
            // scrolling.
            convertView.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadeinlist));
            return convertView;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
    }
    /**
     * Sets false for every key of this workout only, leaving other workouts' flags alone. apply
     * changes the in-memory store immediately, so restarting with the same Intent redraws every
     * row unmarked at 0 percent.
     */
    private void resetProgress(){
        workOutName = workOutName.replace(" ","");
        for (int i : names) {
            String name = getString(i).replace(" ", "");
            String key = workOutName + "_" + name;
            editor.putBoolean(key, false);
            editor.apply();
        }
        startActivity(getIntent());
        finish();
    }
}
