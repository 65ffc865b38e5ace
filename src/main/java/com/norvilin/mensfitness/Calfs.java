/*
 * Shows the three calf exercises, marks each one finished or not from boolean flags in the private
 * preferences file, and shows the finished share in the header bar and label. Flag keys join the
 * space-free workout name and the space-free exercise label with an underscore. The adapter
 * rereads the flags whenever it draws a row, recomputes the percent and saves it under a float
 * key. A row tap opens the calf exercise screen with its position. The reset icon, after
 * confirmation, clears the three flags and relaunches this screen from its own intent.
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
import com.norvilin.mensfitness.excercises.legs.CalfsExcercise;

public class Calfs extends AppCompatActivity {
    /**
     * One preferences file holds the done flags and the saved percent; the reader, the editor and
     * the reset all open it by this name.
     */
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    String workOutName;
    TextView excerciseProgressText;
    ImageView headerOfExcercise, backBtn, resetProgressImg;

    /**
     * Back goes to the category screen with the received position and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent takeBack = new Intent(getApplicationContext(), DetailCategory.class);
        takeBack.putExtra("position", index);
        startActivity(takeBack);
        finish();
    }


    /**
     * Row images, kept parallel to names; both arrays are indexed by the same list position and
     * must stay the same length.
     */
    public int[] img = {R.drawable.bodyweightcalfraises, R.drawable.standingcalfraisesweight,
            R.drawable.sledcalfspress};

    /**
     * Label resources in list order; the label text without spaces becomes part of each flag key,
     * so the text and the stored keys must agree.
     */
    public static int[] names = {R.string.body_weight_calf_raises, R.string.standing_calf_raises_weight,
            R.string.sled_calfs_press};


    /**
     * Set from the "sixth" extra in onCreate, 0 when absent, and returned to the category screen
     * as "position".
     */
    public int index = 0;
    public ListView excerciseList;
    public RoundCornerProgressBar excerciseProgress;

    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();

        excerciseProgress = (RoundCornerProgressBar) findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = (TextView) findViewById(R.id.overallExcerciseProgText);

        headerOfExcercise = (ImageView) findViewById(R.id.headerExcercise);

        resetProgressImg = (ImageView) findViewById(R.id.reload);
        resetProgressImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AwesomeInfoDialog dialog = new AwesomeInfoDialog(Calfs.this);
                // The flags are cleared only from the positive button of this dialog; the negative
                // button and cancelling leave them untouched.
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

        headerOfExcercise.setImageResource(R.drawable.calfs);

        index = getIntent().getIntExtra("sixth", 0);

        // Read before the adapter is attached, because getView builds every key from this name.
        workOutName = getIntent().getStringExtra("workoutName");

        excerciseList = (ListView) findViewById(R.id.excerciseList);
        ListAdapter customListAdapter = new ListAdapter();
        excerciseList.setAdapter(customListAdapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent takeToCalfPage = new Intent(getApplicationContext(), CalfsExcercise.class);
                // Passes the row position as "value", so the calf exercise screen must use this
                // same order.
                takeToCalfPage.putExtra("value", i);
                startActivity(takeToCalfPage);
                finish();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent takeBack = new Intent(getApplicationContext(), DetailCategory.class);
                takeBack.putExtra("position", index);
                startActivity(takeBack);
                finish();
            }
        });
    }

    /**
     * Writes false for each exercise's flag, then starts this screen again from the same intent
     * and finishes the current one, so the fresh adapter shows no checkmarks and a 0 percent bar.
     * The reused intent keeps workoutName and "sixth".
     */
    private void resetProgress() {
        // Removing spaces makes these keys match the ones getView and getCompletedExercises read.
        workOutName = workOutName.replace(" ", "");
        for (int name : names) {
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
     * Adapter that draws each calf exercise row and, as a side effect of drawing, refreshes the
     * header progress and the stored percent.
     */
    public class ListAdapter extends BaseAdapter {
        float progressCompleted = 0;

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Counts flags set to true across all three exercises; it uses workOutName after getView
         * has already stripped its spaces.
         */
        private int getCompletedExercises() {
            int completedExercises = 0;

            for (int index = 0; index < names.length; index++) {
                String exerciseName = getString(names[index]).replace(" ", "");
                String checkedKey = workOutName + "_" + exerciseName;
                Boolean checked = preferences.getBoolean(checkedKey, false);
                if (checked) {
                    completedExercises = completedExercises + 1;
                }
            }
            return completedExercises;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View v, ViewGroup viewGroup) {
            View myView = v;
            // A recycled row is reused; only a null view triggers inflation.
            if (myView == null) {
                myView = getLayoutInflater().inflate(R.layout.custom_list, null);
            }
            TextView name = (TextView) myView.findViewById(R.id.excerciseName);
            ImageView img = (ImageView) myView.findViewById(R.id.excerciseImage);
            final ImageView completeImg = (ImageView) myView.findViewById(R.id.completeImg);

            name.setText(names[position]);
            img.setImageResource(Calfs.this.img[position]);

            workOutName = workOutName.replace(" ", "");
            // The key comes from the label text shown in the row, matching the getString text used
            // elsewhere.
            String exerciseName = name.getText().toString().replace(" ", "");
            String checkedKey = workOutName + "_" + exerciseName;
            preferences = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(checkedKey, false);

            if (checked) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }

            float totalExercises = getCount();
            float completedExercises = getCompletedExercises();

            // With 3 exercises, 1 done gives 33.33 and the label shows "33"; 3 done gives 100.
            // Both operands are float so partial progress is not truncated to 0.
            progressCompleted = (completedExercises / totalExercises) * 100;

            excerciseProgress.setProgress(progressCompleted);

            excerciseProgressText.setText((int) progressCompleted + getString(R.string.percent_completed));

            // Saves the current percent each time a row is drawn, overwriting the previous value.
            editor.putFloat("calfsExercise_progress", progressCompleted);
            editor.apply();

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            myView.setAnimation(animation);
            return myView;
        }
    }
}
