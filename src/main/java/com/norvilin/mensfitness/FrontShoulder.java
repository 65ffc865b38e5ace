/*
 * Lists the front-shoulder exercises of one workout, marks those already done and shows the share
 * completed. onCreate wires the views, reads the return index and workout name from the intent,
 * then attaches the inner adapter, which builds each row from the parallel names and img arrays.
 * Completion is a boolean per exercise in a private SharedPreferences file, keyed by the
 * space-stripped workout name, an underscore and the space-stripped exercise title. Binding a row
 * also recounts all flags, updates the progress bar and text, and saves the percentage under a
 * shoulder-specific key. A confirmed reset clears the flags and relaunches; row taps open the
 * exercise screen and back goes to the category screen.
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
import com.norvilin.mensfitness.excercises.shoulders.FrontShoulderExcercise;

public class FrontShoulder extends AppCompatActivity {
    /**
     * Return position for DetailCategory, taken from the "seventh" extra and 0 when that extra is
     * missing.
     */
    public int index = 0;

    /**
     * Holds the workout name, later replaced by its space-free form; that form prefixes each
     * completion key.
     */
    String workOutName;
    SharedPreferences preferences;
    public RoundCornerProgressBar excerciseProgress;
    TextView excerciseProgressText;
    /**
     * Editor kept for the whole activity; both resetProgress and getView write through it and
     * apply after each put.
     */
    SharedPreferences.Editor editor;

    ImageView backBtn, resetProgressImg;
    public ListView excerciseList;

    /**
     * Same preferences file name as the other exercise screens here, so flags and progress values
     * share one store.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    ImageView headerOfExcercise;

    /**
     * Six exercise titles in display order; img is read at the same indices, and the row position
     * passed on to the exercise screen indexes this order.
     */
    public static int[] names = new int[]{
            R.string.dumbbell_shoulder_press, R.string.side_lateral_raise, R.string.lateral_raise_with_bands,
            R.string.barbell_shoulder_press, R.string.arnold_dumbbell_press, R.string.front_two_dumbbell_raise
    };

    /**
     * Drawables paired by index with names; it must be at least as long as names, since getView
     * reads img[position].
     */
    public int[] img = new int[]{
            R.drawable.dumbbellshoulderpress, R.drawable.sidelateralraise, R.drawable.lateralraisewithbands,
            R.drawable.barbellshoulderpress, R.drawable.arnolddumbbellpress, R.drawable.fronttwodumbbellraise
    };

    /**
     * Leaves for DetailCategory with the saved index and finishes, the same path as the back
     * button.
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
        // Reads go through preferences; editor is a separate writer opened on the same private
        // file.
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        editor = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE).edit();
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);

        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset needs confirmation: only the positive button calls resetProgress, and the
                // negative button or a cancel changes nothing.
                new AwesomeInfoDialog(FrontShoulder.this)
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


        headerOfExcercise.setImageResource(R.drawable.frontshoulder);
        index = getIntent().getIntExtra("seventh", 0);
        // workOutName must be set before the adapter below is attached, since every row bind
        // builds keys from it.
        workOutName = getIntent().getStringExtra("workoutName");
        excerciseList = findViewById(R.id.excerciseList);
        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Passes the tapped row's position as "value" to the exercise screen and finishes
                // this one.
                Intent intent = new Intent(getApplicationContext(), FrontShoulderExcercise.class);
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
     * Writes false for every exercise in names under the key form getView reads, then relaunches
     * this activity so rows and header rebind from the cleared flags.
     */
    private void resetProgress()
    {
        // Idempotent if getView already stripped the name; e.g. workout "Push Day" with exercise
        // "Side Raise" gives "PushDay_SideRaise".
        workOutName = workOutName.replace(" ", "");

        for(int i=0;i<names.length;i++)
        {
            String exerciseName = getString(names[i]) .replace(" ", "");
            String key = workOutName + "_" + exerciseName;

            editor.putBoolean(key, false);
            editor.apply();
        }

        // The reused intent keeps workoutName and "seventh", so the restarted screen shows the
        // same workout.
        startActivity(getIntent());
        finish();
    }

    /**
     * Non-static so it can read the activity's arrays, preferences, editor and progress views.
     */
    public class ListAdapter extends BaseAdapter
    {
        /**
         * Last percentage computed by getView.
         */
        float progressCompleted = 0;

        @Override
        public int getCount()
        {
            return names.length;
        }

        @Override
        public Object getItem(int position)
        {
            // Each row is represented only by its position.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Counts the true flags over all of names; relies on workOutName having been stripped,
         * which getView does right before calling it.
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
            // A new row is inflated only when no recycled view is offered; recycled rows get every
            // field, including check mark visibility, set again below.
            if(convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.custom_list,null);
            }

            TextView excerciseName = convertView.findViewById(R.id.excerciseName);
            ImageView excerciseImage = convertView.findViewById(R.id.excerciseImage);
            ImageView completeImg = convertView.findViewById(R.id.completeImg);

            excerciseName.setText(names[position]);
            excerciseImage.setImageResource(img[position]);

            // Stripped before getCompletedExercises runs so both lookups use the same key form
            // that resetProgress clears.
            workOutName =  workOutName.replace(" ","");
            // The TextView was just set from names[position], so its text equals that resource
            // string and yields the same key as resetProgress.
            String exeName = excerciseName.getText().toString().replace(" ","");
            String key = workOutName + "_" + exeName;

            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean exerciseState = preferences.getBoolean(key, false);

            // Absent keys read as false, so an exercise never marked shows no check.
            if(exerciseState) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }

            int totalExercises = getCount();
            int totalCompleted = getCompletedExercises();
            // Float division over the six exercises, redone for every row bound; e.g. 2 done gives
            // 2/6*100 = 33.33, displayed as 33; 5 done gives 83.33, displayed as 83.
            progressCompleted = ((float) totalCompleted / totalExercises ) * 100;

            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int)progressCompleted + getString(R.string.percent_completed));

            // Saves the latest percentage under this screen's own key, overwritten on each row
            // bind.
            editor.putFloat("frontShoulderExercise_progress", progressCompleted);
            editor.apply();

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            // The fade-in animation is set on every row returned, recycled or newly inflated.
            convertView.setAnimation(animation);
            return convertView;
        }
    }
}
