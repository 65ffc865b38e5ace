/*
 * Displays the front-thigh exercises of one workout with per-exercise done marks and an overall
 * completion percentage. onCreate binds the views, then takes the return index and workout name
 * from the intent before attaching the inner adapter. Each row's done flag lives in a private
 * SharedPreferences file under the space-stripped workout name, an underscore and the
 * space-stripped exercise title. Every row bind recounts all six flags, updates the header bar and
 * text, and saves the percentage under a thigh-specific key. Tapping the reset icon clears the
 * flags at once and relaunches; row taps open the exercise screen, and back returns to the
 * category screen.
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
import com.norvilin.mensfitness.excercises.legs.FrontThighsExcercise;

public class FrontThighs extends AppCompatActivity {
    /**
     * Position returned to DetailCategory, read from the "sixth" extra with 0 as default.
     */
    public int index = 0;

    /**
     * Workout name from the intent, replaced in place by its space-free form, which starts every
     * completion key.
     */
    String workOutName;
    SharedPreferences preferences;
    public RoundCornerProgressBar excerciseProgress;
    TextView excerciseProgressText;
    /**
     * Long-lived editor shared by resetProgress and getView, each of which applies right after
     * writing.
     */
    SharedPreferences.Editor editor;

    ImageView backBtn, resetProgressImg;
    public ListView excerciseList;

    private static final String PREFERENCE_KEY = "main_exe_preferences";

    ImageView headerOfExcercise;

    /**
     * Exercise titles in display order; img uses the same indices, and a tapped row's position
     * refers to this order.
     */
    public static int[] names = new int[]{
            R.string.situps_squats, R.string.close_legs_squats, R.string.leg_press,
             R.string.seated_quadriceps_curls, R.string.lying_squats_machine, R.string.hack_squats
    };

    public int[] img = new int[]{
            R.drawable.situpssquats, R.drawable.closelegssquats, R.drawable.legpress,
             R.drawable.seatedquadricepscurls, R.drawable.lyingsquatsmachine, R.drawable.hacksquats
    };

    /**
     * Returns to DetailCategory with the saved index and finishes, matching the back button.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
        intent.putExtra("position", index);
        startActivity(intent);
        finish();
    }

    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        backBtn = findViewById(R.id.backBtn);
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        editor = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE).edit();
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);

        // Unlike a confirm-then-reset flow, a tap here clears all flags immediately.
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetProgress();
            }
        });


        headerOfExcercise.setImageResource(R.drawable.frontthighs);
        index = getIntent().getIntExtra("sixth", 0);
        // Set before the adapter is attached, because row binding builds its keys from this name.
        workOutName = getIntent().getStringExtra("workoutName");
        excerciseList = findViewById(R.id.excerciseList);
        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Opens the exercise screen for the tapped position and finishes this one.
                Intent intent = new Intent(getApplicationContext(), FrontThighsExcercise.class);
                intent.putExtra("value", position);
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
     * Puts false under each exercise's key, built the same way as in getView, then restarts the
     * activity with its original intent so the list and percentage rebind.
     */
    private void resetProgress()
    {
        // No change if getView already stripped it; e.g. "Leg Day" plus an exercise "Hack Squat"
        // gives "LegDay_HackSquat".
        workOutName = workOutName.replace(" ", "");

        for(int i=0;i<names.length;i++)
        {
            String exerciseName = getString(names[i]) .replace(" ", "");
            String key = workOutName + "_" + exerciseName;

            editor.putBoolean(key, false);
            editor.apply();
        }

        // The original intent still holds workoutName and "sixth", so the restarted screen keeps
        // the same workout and return index.
        startActivity(getIntent());
        finish();
    }

    /**
     * Inner class so it can read the activity's arrays, preferences, editor and progress views.
     */
    public class ListAdapter extends BaseAdapter
    {
        float progressCompleted = 0;

        @Override
        public int getCount()
        {
            return names.length;
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Tallies true flags across names, using workOutName after getView has stripped it.
         */
        private int getCompletedExercises()
        {
            int completed = 0;
            for(int i=0;i<  names.length;i++)
            {
                String exerciseName = getString(names[i]).replace(" ","");
                String key = workOutName + "_" + exerciseName;

                Boolean exerciseState = preferences.getBoolean(key, false);
                if(exerciseState) {
                    completed++;
                }
            }
            return completed;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Inflates only when nothing is recycled; all row fields are reset below either way.
            if(convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.custom_list,null);
            }

            TextView excerciseName = convertView.findViewById(R.id.excerciseName);
            ImageView excerciseImage = convertView.findViewById(R.id.excerciseImage);
            ImageView completeImg = convertView.findViewById(R.id.completeImg);

            excerciseName.setText(names[position]);
            excerciseImage.setImageResource(img[position]);

            // Stripped before the recount so both lookups match the keys resetProgress writes.
            workOutName =  workOutName.replace(" ","");
            String exeName = excerciseName.getText().toString().replace(" ","");
            String key = workOutName + "_" + exeName;

            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean exerciseState = preferences.getBoolean(key, false);

            if(exerciseState) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }

            int totalExercises = getCount();
            int totalCompleted = getCompletedExercises();
            // Float division avoids an integer result of 0; e.g. 4 of 6 done gives 66.67, shown as
            // 66 after the int cast.
            progressCompleted = ((float) totalCompleted / totalExercises ) * 100;

            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int)progressCompleted + getString(R.string.percent_completed));

            // Stores the current percentage under this screen's own key, rewritten on each row
            // bind.
            editor.putFloat("frontThighsExercise_progress", progressCompleted);
            editor.apply();

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            convertView.setAnimation(animation);
            return convertView;
        }
    }
}
