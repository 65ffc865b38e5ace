/*
 * Lists the arms-day exercises for one week and opens ThirdDayExerciseActivity for the tapped one.
 * onCreate reads the week from the intent and fills the parallel names and img arrays for it. Only
 * then does it attach ListAdapter, which reads those arrays and ticks rows whose done flag is set
 * in "my_Activity_Preferences". Last, it checks whether every exercise of the week is done and, if
 * so, stores a day flag. The back arrow and the back key both restart MyPersonalActivity and
 * finish this one.
 */
package com.norvilin.mensfitness.myactivity.Week;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.myactivity.MyPersonalActivity;

public class ThirdDayActivity extends AppCompatActivity {

    /**
     * Defaults to 0 when the intent has no "weekNumber"; it is passed on to the exercise screen
     * and used in every done key.
     */
    public int weekNumber;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public ImageView backBtn;
    public TextView workOutHeading;
    public Button continueBtn;

    public ListView excerciseList;

    /**
     * Goes to MyPersonalActivity directly instead of popping the back stack; the back arrow does
     * the same.
     */
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), MyPersonalActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_excercise);

        weekNumber = getIntent().getIntExtra("weekNumber", 0);
        workOutHeading = (TextView) findViewById(R.id.workoutHeading);
        workOutHeading.setText(R.string.arms_day);

        preferences = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE);
        editor = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE).edit();

        // Must run before the adapter is set and before setStatusOfDayCompletion, since both read
        // names.
        arraysInitialization(weekNumber);

        backBtn = (ImageView) findViewById(R.id.workoutBackBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MyPersonalActivity.class);
                startActivity(intent);
                finish();
            }
        });

        excerciseList = (ListView) findViewById(R.id.myActivity_dayList);
        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


                // The exercise screen receives the list position and the week. This screen
                // finishes, so coming back means creating it again.
                Intent intent = new Intent(getApplicationContext(), ThirdDayExerciseActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("weekNumber", weekNumber);
                startActivity(intent);
                finish();
            }
        });
        // Runs on every creation of this screen, so a day whose exercises were all finished gets
        // its flag the next time the list opens.
        setStatusOfDayCompletion(weekNumber, names);

    }

    /**
     * The row count is names.length. getItem and getItemId both return the position, since a row
     * carries only an index into names and img.
     */
    public class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Only a null view is inflated and recycled rows are reused; every child is set below,
            // including completeImg in both branches, so nothing carries over from a previous row.
            if (view == null) {
                LayoutInflater layoutInflater = getLayoutInflater();
                view = layoutInflater.inflate(R.layout.custom_list, null);
            }
            TextView exerciseTxt;
            ImageView exerciseImg;
            ImageView completeImg;
            exerciseTxt = (TextView) view.findViewById(R.id.excerciseName);
            exerciseImg = (ImageView) view.findViewById(R.id.excerciseImage);
            completeImg = (ImageView) view.findViewById(R.id.completeImg);

            exerciseTxt.setText(names[position]);
            exerciseImg.setImageResource(img[position]);

            // Same key form as the exercise screen: the displayed name without spaces, then "_"
            // and the week. For example, "Barbell Curls" in week 0 gives "BarbellCurls_0".
            final String keyString = exerciseTxt.getText().toString().replace(" ", "") + "_" + weekNumber;
            if (preferences.getBoolean(keyString, false)) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }
            // The fade is attached on every bind, including recycled rows that scroll into view.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            view.setAnimation(animation);
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    /**
     * Parallel arrays of string and drawable resource ids, where names[i] and img[i] describe the
     * same row; each branch of arraysInitialization fills both with the same length.
     */
    public int[] names;
    public int[] img;


    /**
     * Weeks 0, 1 and 2 have their own lists of 11, 8 and 9 exercises. Week 3 and any other value
     * fall to the last branch, which repeats week 0's list.
     */
    private void arraysInitialization(int weekNumber) {
        if (weekNumber == 0) {
            names = new int[]{R.string.triceps_dumbbell_pushups, R.string.parallel_bar_dips, R.string.seated_overhead_dumbbell_Extension, R.string.cable_pushdown_triceps_extension, R.string.close_grip_benchpress, R.string.ezbar_skull_crushers, R.string.cable_curls, R.string.seated_dumbbell_curls, R.string.machine_preacher_curls, R.string.barbell_curls, R.string.one_arm_hammer_curls};
            img = new int[]{R.drawable.tricepsdumbbellpushups, R.drawable.parallelbardips, R.drawable.seatedoverheaddumbbellextension, R.drawable.cablepushdowntricepsextension, R.drawable.closegripbenchpress, R.drawable.ezbarskullcrushers, R.drawable.cablecurls, R.drawable.seateddumbbellcurls, R.drawable.machinepreachercurls, R.drawable.barbellcurls, R.drawable.onearmhammercurls};

        } else if (weekNumber == 1) {
            names = new int[]{R.string.triceps_dumbbell_pushups, R.string.cable_pushdown_triceps_extension, R.string.dumbbell_triceps_kickback, R.string.cabe_bent_over_triceps_extensions, R.string.seated_overhead_dumbbell_Extension, R.string.seated_dumbbell_curls, R.string.machine_preacher_curls, R.string.one_arm_hammer_curls};
            img = new int[]{R.drawable.tricepsdumbbellpushups, R.drawable.cablepushdowntricepsextension, R.drawable.dumbbelltricepskickback, R.drawable.cablepushdowntricepsextension, R.drawable.seatedoverheaddumbbellextension, R.drawable.seateddumbbellcurls, R.drawable.machinepreachercurls, R.drawable.onearmhammercurls};

        } else if (weekNumber == 2) {
            names = new int[]{R.string.standing_dumbbell_curls, R.string.parallel_bar_dips, R.string.machine_preacher_curls, R.string.cable_pushdown_triceps_extension, R.string.cable_curls, R.string.triceps_dumbbell_pushups, R.string.barbell_curls, R.string.seated_overhead_dumbbell_Extension, R.string.seated_dumbbell_curls};
            img = new int[]{R.drawable.standingdumbbellcurlsoutline, R.drawable.parallelbardips, R.drawable.machinepreachercurls, R.drawable.cablepushdowntricepsextension, R.drawable.cablecurls, R.drawable.tricepsdumbbellpushups, R.drawable.barbellcurls, R.drawable.seatedoverheaddumbbellextension, R.drawable.seateddumbbellcurls};

        } else {
            names = new int[]{R.string.triceps_dumbbell_pushups, R.string.parallel_bar_dips, R.string.seated_overhead_dumbbell_Extension, R.string.cable_pushdown_triceps_extension, R.string.close_grip_benchpress, R.string.ezbar_skull_crushers, R.string.cable_curls, R.string.seated_dumbbell_curls, R.string.machine_preacher_curls, R.string.barbell_curls, R.string.one_arm_hammer_curls};
            img = new int[]{R.drawable.tricepsdumbbellpushups, R.drawable.parallelbardips, R.drawable.seatedoverheaddumbbellextension, R.drawable.cablepushdowntricepsextension, R.drawable.closegripbenchpress, R.drawable.ezbarskullcrushers, R.drawable.cablecurls, R.drawable.seateddumbbellcurls, R.drawable.machinepreachercurls, R.drawable.barbellcurls, R.drawable.onearmhammercurls};

        }
    }

    // marks the whole day as done once every exercise of the week is completed
    private void setStatusOfDayCompletion(int weekNumber, int[] names) {
        // count reaches names.length only on the final pass, when every key is true, so the check
        // inside the loop fires at most once. An empty names array never enters the loop and
        // writes nothing.
        int count = 0;
        for (int index = 0; index < names.length; index++) {
            final String keyString = getString(names[index]).replace(" ", "") + "_" + weekNumber;
            if (preferences.getBoolean(keyString, false)) {
                count++;
            }
            if (count == names.length) {
                // The day key is the week plus "_3"; for example, week 2 gives "2_3". This method
                // only ever sets the flag to true.
                final String dayKey = weekNumber + "_3";
                editor.putBoolean(dayKey, true);
                editor.apply();
            }
        }
    }
}
