/*
 * Shows a list of six biceps exercises, marks the ones the user has finished, and shows the
 * finished share as a progress bar and a percent label. Each finished flag is a boolean in the
 * private preferences file. Its key is the workout name and the exercise label, both with spaces
 * removed, joined by an underscore. The adapter reads these flags on every row it draws,
 * recomputes the percent and writes it back under its own float key. Tapping a row opens the
 * exercise screen with the row position. The reset icon asks for confirmation, clears all six
 * flags and restarts this screen with the same intent.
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
import com.norvilin.mensfitness.excercises.arm.BicepExcercise;

public class Biceps extends AppCompatActivity
{
    /**
     * Preferences file that holds both the per-exercise done flags and the computed percent; every
     * read and write in this class opens it by this name.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    String workOutName;
    TextView excerciseProgressText;
    ImageView headerOfExcercise, backBtn, resetProgressImg;

    /**
     * The system back action returns to the category screen with the position this screen was
     * opened with, then finishes so this screen does not stay on the back stack.
     */
    @Override
    public void onBackPressed()
    {
        Intent takeBack = new Intent(getApplicationContext(), DetailCategory.class);
        takeBack.putExtra("position", index);
        startActivity(takeBack);
        finish();
    }

    /**
     * Drawables for each row, in the same order as names; getView indexes both arrays with the
     * same position, so the two must keep equal length and order.
     */
    public int[] img = {R.drawable.barbellcurls,R.drawable.seateddumbbellcurls,R.drawable.machinepreachercurls,
                R.drawable.cablecurls, R.drawable.onearmhammercurls,R.drawable.ezbarcurls};

    /**
     * Label string resources in list order; each label's text, with spaces stripped, forms the
     * second half of its preference key, so changing a label's text reads a different key and
     * shows that exercise as not done.
     */
    public static int[] names = {R.string.barbell_curls, R.string.seated_dumbbell_curls, R.string.machine_preacher_curls,
            R.string.cable_curls, R.string.one_arm_hammer_curls,R.string.bar_curls};

    /**
     * Position received under the "one" extra and handed back as "position" to the category
     * screen; it stays 0 when the extra is missing.
     */
    public int index = 0;
    public ListView excerciseList;
    public RoundCornerProgressBar excerciseProgress;

    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);

        // The reader and the editor use the same file; this one editor serves every write below,
        // each followed by apply.
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        backBtn = (ImageView) findViewById(R.id.backBtn);
        // Workout name from the launching intent; the key-building code strips its spaces in place
        // before using it.
        workOutName = getIntent().getStringExtra("workoutName");
        excerciseProgress = (RoundCornerProgressBar) findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = (TextView) findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = (ImageView) findViewById(R.id.headerExcercise);

        resetProgressImg = (ImageView) findViewById(R.id.reload);
        resetProgressImg.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // Reset happens only through the positive button of this confirmation dialog; the
                // negative button does nothing, and the dialog can also be cancelled.
                AwesomeInfoDialog dialog = new AwesomeInfoDialog(Biceps.this);
                dialog.setTitle(R.string.reset_progress)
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
                        .setPositiveButtonClick(new Closure()
                        {
                            @Override
                            public void exec()
                            {
                                resetProgress();
                            }
                        })
                        .setNegativeButtonClick(new Closure()
                        {
                            @Override
                            public void exec()
                            {
                            }
                        })
                        .show();
            }
        });
        headerOfExcercise.setImageResource(R.drawable.biceps);

        index = getIntent().getIntExtra("one", 0);

        excerciseList = (ListView) findViewById(R.id.excerciseList);
        // The adapter is attached after workOutName is read, because every getView builds keys
        // from it.
        ListAdapter customListAdapter = new ListAdapter();
        excerciseList.setAdapter(customListAdapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                Intent takeToBicepPage = new Intent(getApplicationContext(), BicepExcercise.class);
                // The tapped row position is passed as "value", so the exercise screen must list
                // exercises in the same order as names and img.
                takeToBicepPage.putExtra("value", i);
                startActivity(takeToBicepPage);
                finish();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent takeBack = new Intent(getApplicationContext(), DetailCategory.class);
                takeBack.putExtra("position", index);
                startActivity(takeBack);
                // Only this button shows an interstitial ad; the system back action above does
                // not.
                AdsManager.getInstance().showInterstitialAd();
                finish();
            }
        });
    }

    /**
     * Sets the done flag of every exercise in names to false, then starts a fresh copy of this
     * screen from the original intent and finishes this one. The new adapter then redraws every
     * row and the bar from the cleared flags, and the reused intent still carries workoutName and
     * the index extra.
     */
    private void resetProgress()
    {
        // Strip spaces so the keys match those the adapter builds; for example, a workout named
        // "Day One" gives the prefix "DayOne_".
        workOutName = workOutName.replace(" ", "");
        for (int name : names)
        {
            String exerciseName = getString(name).replace(" ", "");
            String checkedKey = workOutName + "_" + exerciseName;
            editor.putBoolean(checkedKey, false);
            editor.apply();
        }
        Intent refresh = getIntent();
        startActivity(refresh);
        finish();
    }

    /**
     * Adapter over the names array; it uses the activity's preferences, editor and workOutName,
     * and it also updates the header progress bar and label each time it draws a row.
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
        public Object getItem(int i)
        {
            return i;
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        /**
         * Counts every exercise whose flag is true, not just the visible rows; it relies on
         * workOutName already having its spaces stripped, which getView does before calling it.
         */
        private int getCompletedExercises()
        {
            int completedExercises = 0;

            for (int index = 0; index < names.length; index++)
            {
                String exerciseName = getString(names[index]).replace(" ", "");
                String checkedKey = workOutName + "_" + exerciseName;
                Boolean checked = preferences.getBoolean(checkedKey, false);
                if (checked)
                {
                    completedExercises = completedExercises + 1;
                }
            }
            return completedExercises;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View v, ViewGroup viewGroup)
        {
            // Reuses the recycled row view when the list passes one, and inflates custom_list only
            // for a new row.
            View myView = v;
            if (myView == null)
            {
                myView = getLayoutInflater().inflate(R.layout.custom_list, null);
            }
            TextView name = (TextView) myView.findViewById(R.id.excerciseName);
            ImageView img = (ImageView) myView.findViewById(R.id.excerciseImage);
            final ImageView completeImg = (ImageView) myView.findViewById(R.id.completeImg);

            name.setText(names[position]);
            img.setImageResource(Biceps.this.img[position]);

            workOutName = workOutName.replace(" ", "");
            // Builds the key from the label text just set on this row, so it matches the
            // getString-based keys used by resetProgress and getCompletedExercises.
            String exerciseName = name.getText().toString().replace(" ", "");
            String checkedKey = workOutName + "_" + exerciseName;
            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(checkedKey, false);

            if (checked)
            {
                completeImg.setVisibility(View.VISIBLE);
            } else
            {
                completeImg.setVisibility(View.GONE);
            }

            float totalExercises = getCount();
            float completedExercises = getCompletedExercises();

            // Percent of all exercises done: 2 of 6 flags true gives 33.33, shown as "33" because
            // the label casts to int. Float division is needed, since integer division would give
            // 0 until all six are done.
            progressCompleted = (completedExercises / totalExercises) * 100;

            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int) progressCompleted + getString(R.string.percent_completed));

            // The latest percent is stored under this float key on every row draw, so one list
            // refresh rewrites the same value several times.
            editor.putFloat("bicepExercise_progress", progressCompleted);
            editor.apply();

            // Each returned row gets the fade-in animation, recycled rows included, as they scroll
            // back into view.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            myView.setAnimation(animation);
            return myView;
        }
    }
}
