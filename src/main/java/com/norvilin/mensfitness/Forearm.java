/*
 * Shows the forearm exercise list for one workout and tracks which exercises are marked done. The
 * activity reads a workout name and a return index from its launching intent. The inner adapter
 * builds one row per entry of the parallel names and img arrays, looking up a done flag in a
 * private SharedPreferences file under a key built from the space-stripped workout and exercise
 * names. Each row bind also recomputes the overall percentage, shows it in the header bar and
 * text, and stores it under a forearm-specific key. The reset icon, after a confirm dialog, clears
 * every flag and relaunches the activity; row taps open the exercise screen and back returns to
 * the category screen.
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
import com.norvilin.mensfitness.excercises.arm.ForearmExcercise;

public class Forearm extends AppCompatActivity {
    /**
     * Position handed back to DetailCategory when leaving; read from the "one" extra in onCreate,
     * falling back to 0 when that extra is absent.
     */
    public int index = 0;

    /**
     * Workout name from the launching intent; getView and resetProgress overwrite it with its
     * space-free form, which becomes the prefix of every completion key.
     */
    String workOutName;
    SharedPreferences preferences;
    /**
     * Single edit session on the preferences file; resetProgress and every getView call write
     * through it and apply each change.
     */
    SharedPreferences.Editor editor;
    TextView excerciseProgressText;
    public RoundCornerProgressBar excerciseProgress;

    /**
     * Name of the file holding completion flags and progress values; the other exercise screens
     * here open the same file, so their keys share one namespace.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";

    ImageView backBtn;
    ImageView resetProgressImg;
    public ListView excerciseList;
    ImageView headerOfExcercise;

    /**
     * Exercise titles in list order; img must hold the matching drawable at each index, and a
     * tapped row's position is passed on as an index into this order.
     */
    public static int[] names = new int[]{
            R.string.dumbbell_wrist_flexion, R.string.dumbbell_wrist_extension, R.string.pullup_bar_hang,
            R.string.reverse_barbell_curls, R.string.towel_pullup_hang, R.string.drag_curl, R.string.grip_crush,
            R.string.farmers_walk,R.string.parallel_bar_hand_walk
    };

    /**
     * Row images paired by index with names; getView reads img[position], so this needs at least
     * names.length entries.
     */
    public int[] img = new int[]{
            R.drawable.dumbbellwristflexion, R.drawable.dumbbellwristextension, R.drawable.pullupbarhang,
            R.drawable.reversebarbbellcurls, R.drawable.towelpulluphang, R.drawable.dragcurl, R.drawable.gripcrush,
            R.drawable.farmerswalk, R.drawable.parallelbarhandwalk
    };
    /**
     * Back press and the back button both return to DetailCategory with the stored index, then
     * finish so this screen leaves the back stack.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
        intent.putExtra("position", index);
        startActivity(intent);
        finish();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        // preferences serves reads, while editor is a separate writer on the same private file.
        preferences = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        editor = getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE).edit();
        backBtn = findViewById(R.id.backBtn);
        workOutName = getIntent().getStringExtra("workoutName");
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);

        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before clearing; only the positive button runs resetProgress, and the
                // negative button or a cancel leaves every flag as it was.
                new AwesomeInfoDialog(Forearm.this)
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

        headerOfExcercise.setImageResource(R.drawable.forearm);
        index = getIntent().getIntExtra("one", 0);
        excerciseList = findViewById(R.id.excerciseList);
        // The adapter reads workOutName, preferences, editor and the progress views while binding
        // rows, so it is attached only after all of them are set above.
        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the chosen exercise with its list position as "value" and finishes this
                // screen, so returning goes through a fresh launch.
                Intent intent = new Intent(getApplicationContext(), ForearmExcercise.class);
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
     * Sets the done flag of each exercise in names to false, using the same key form as getView,
     * then restarts this activity so the list and header rebind from the cleared values.
     */
    private void resetProgress()
    {
        // Stripping is a no-op if getView already did it; e.g. a workout "Day One" and an exercise
        // "Wrist Curl" give the key "DayOne_WristCurl".
        workOutName = workOutName.replace(" ", "");

        for(int i=0;i<names.length;i++)
        {
            String exerciseName = getString(names[i]) .replace(" ", "");
            String key = workOutName + "_" + exerciseName;

            editor.putBoolean(key, false);
            editor.apply();
        }

        // getIntent still carries workoutName and "one", so the new instance rebuilds with the
        // same workout and return index.
        startActivity(getIntent());
        finish();
    }

    /**
     * Inner, non-static adapter so it can use the activity's arrays, preferences, editor and
     * header views directly.
     */
    public class ListAdapter extends BaseAdapter
    {
        /**
         * Percentage from the latest getView call.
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
            // Rows are identified only by position; no separate data object is returned.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Counts exercises whose flag is true; it uses workOutName as currently stored, which
         * getView strips of spaces just before calling this.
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
            // Inflates a row only when the list offers no recycled view; recycled rows are fully
            // rebound below, including the check mark's visibility.
            if(convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.custom_list,null);
            }

            TextView excerciseName = convertView.findViewById(R.id.excerciseName);
            ImageView excerciseImage = convertView.findViewById(R.id.excerciseImage);
            ImageView completeImg = convertView.findViewById(R.id.completeImg);

            excerciseName.setText(names[position]);
            excerciseImage.setImageResource(img[position]);

            // Stripping here, before getCompletedExercises runs, keeps both lookups on the same
            // key form that resetProgress clears.
            workOutName =  workOutName.replace(" ","");
            // The displayed text equals getString(names[position]) since it was just set from that
            // resource, so this matches the keys built elsewhere.
            String exeName = excerciseName.getText().toString().replace(" ","");
            String key = workOutName + "_" + exeName;

            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean exerciseState = preferences.getBoolean(key, false);

            // A missing key reads as false, so exercises never marked show no check mark.
            if(exerciseState) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }

            int totalExercises = getCount();
            int totalCompleted = getCompletedExercises();
            // Recomputed on every row bind; the float cast avoids integer division, e.g. 3 of 9
            // done gives 3/9*100 = 33.33, shown as 33 after the int cast below.
            progressCompleted = ((float) totalCompleted / totalExercises ) * 100;

            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int)progressCompleted + getString(R.string.percent_completed));

            // Stores the latest percentage under a key specific to this screen, rewritten on each
            // row bind.
            editor.putFloat("forearmExercise_progress", progressCompleted);
            editor.apply();

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            // Every bound row, recycled or new, gets the fade-in animation.
            convertView.setAnimation(animation);
            return convertView;
        }
    }
}
