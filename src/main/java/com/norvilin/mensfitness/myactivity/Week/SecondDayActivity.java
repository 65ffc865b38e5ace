/*
 * Lists the exercises of the wings day for the week passed in the intent. arraysInitialization
 * fills the parallel names and img arrays, and ListAdapter draws one row per entry, with a tick
 * when that exercise's done flag is set. Tapping a row opens SecondDayExerciseActivity with the
 * row index and the week. onCreate also checks whether every listed exercise is done and, if so,
 * records a day-level flag keyed by the week. Both back paths go to MyPersonalActivity.
 */
package com.norvilin.mensfitness.myactivity.Week;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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

public class SecondDayActivity extends AppCompatActivity {

    public ListView excerciseList;
    public ImageView backBtn  ;
    public TextView workOutHeading;
    public Button continueBtn;
    /**
     * names holds string resource ids and img holds drawable ids. Index i of each describes row i,
     * so both arrays must keep the same length and order.
     */
    public int[] names ;
    public int[] img;
    public int weekNumber;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MyPersonalActivity.class );
        startActivity(intent);
        finish();

    }

    /**
     * Lint expects edit() to be followed by commit or apply in the same method. Here the editor is
     * applied later, in setStatusOfDayCompletion.
     */
    @Override
    @SuppressLint("CommitPrefEdits")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_excercise);
        weekNumber = getIntent().getIntExtra("weekNumber", 0);

        workOutHeading = (TextView)findViewById(R.id.workoutHeading);
        workOutHeading.setText(R.string.wings_day);

        //shared preferences
        preferences = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE);
        editor = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE).edit();

        //initializing arrays
        arraysInitialization(weekNumber);

        backBtn = (ImageView)findViewById(R.id.workoutBackBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MyPersonalActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The arrays are filled before this point because the adapter and the completion check
        // both read names.
        excerciseList = (ListView)findViewById(R.id.myActivity_dayList);
        ListAdapter adapter = new ListAdapter();
        excerciseList.setAdapter(adapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row index i is passed as "position". This screen then finishes, so
                // coming back means a fresh onCreate that rebuilds the ticks and reruns the
                // completion check.
                Intent intent= new Intent(getApplicationContext(), SecondDayExerciseActivity.class);
                intent.putExtra("position", i);
                intent.putExtra("weekNumber", weekNumber);
                startActivity(intent);
                finish();
            }
        });

        setStatusOfDayCompletion(weekNumber, names);

    }

    /**
     * Counts the exercises whose done flag is true. Only when the count reaches names.length,
     * meaning every row is done, does it store true under weekNumber + "_2". For example, week 1
     * with all eight exercises done gives "1_2". It never writes false, so a day once complete
     * stays complete.
     */
    private void setStatusOfDayCompletion(int weekNumber, int[] names) {

        int cnt = 0;

        for(int i = 0 ; i<names.length ; i++){

            final String exerciseName = getString(names[i]);

            // Uses the same key format as the done key written by ForthDayExerciseActivity: the
            // name without spaces, an underscore, then the week.
            final String keyString = exerciseName.replace(" ", "") + "_" + weekNumber;

            if(preferences.getBoolean(keyString, false)){

                cnt++;

                if(cnt == names.length){

                    final String key = weekNumber + "_2";
                    editor.putBoolean(key,true);
                    editor.apply();

                }
            }
        }
    }

    /**
     * Reads names and img from the enclosing activity, so it must be created after
     * arraysInitialization.
     */
    public class ListAdapter extends BaseAdapter {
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

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused when offered. That is why completeImg is set to both
            // VISIBLE and GONE below; otherwise a tick from an earlier row could remain.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.custom_list, null);
            }

            TextView textName = (TextView) view.findViewById(R.id.excerciseName);
            ImageView exerciseImg = (ImageView) view.findViewById(R.id.excerciseImage);
            ImageView completeImg = (ImageView) view.findViewById(R.id.completeImg);

            textName.setText(names[i]);
            exerciseImg.setImageResource(img[i]);

            // Built from the displayed text, which matches the getString value used in
            // setStatusOfDayCompletion, so both places look up the same flag.
            final String keyString = textName.getText().toString().replace(" ", "") + "_" + weekNumber;

            if (preferences.getBoolean(keyString, false)) {

                completeImg.setVisibility(View.VISIBLE);

            } else {

                completeImg.setVisibility(View.GONE);
            }

            // The fade animation is applied each time a row is bound, including rows bound again
            // while scrolling.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            view.setAnimation(animation);

            return view;
        }
    }

    /**
     * Weeks 0–2 have their own lists. Every other value, including 3 and negatives, falls to the
     * else branch, which repeats week 0's six entries.
     */
    private void arraysInitialization(int weekNumber) {

        if (weekNumber == 0) {
            names = new int[]{R.string.chilling_bar, R.string.open_grip_incline_barbell_bench_press, R.string.open_grip_barbell_bench_press,
                    R.string.reverse_bentover_barbell_row, R.string.seated_cable_row, R.string.reverse_grip_lat_pulldown};
            img = new int[]{R.drawable.chillingbar, R.drawable.opengripinclinebarbell, R.drawable.opengripbarbellbenchpress,
                    R.drawable.reversebentoverbarbellrow, R.drawable.seatedcablerow, R.drawable.reversegriplatpulldown};

        }else if(weekNumber == 1){

            names = new int[]{R.string.chilling_bar, R.string.reverse_grip_lat_pulldown, R.string.seated_cable_row,
                    R.string.open_grip_incline_barbell_bench_press, R.string.close_grip_lat_pulldown, R.string.one_arm_dumbbell_rows,
                    R.string.tbar_close_grip, R.string.wide_grip_lat_pulldown};
            img = new int[]{R.drawable.chillingbar, R.drawable.reversegriplatpulldown, R.drawable.seatedcablerow,
                    R.drawable.opengripinclinebarbell, R.drawable.closegrippulldown, R.drawable.onearmdumbbellrows,
                    R.drawable.tbarclosegrip, R.drawable.widegriplatpulldown};

        }else if(weekNumber == 2){

            names = new int[]{R.string.chilling_bar, R.string.wide_grip_lat_pulldown, R.string.tbar_close_grip,
                    R.string.standing_tbar_row, R.string.reverse_bentover_barbell_row, R.string.wide_grip_seated_cable_row,
                    R.string.dead_lifts};
            img = new int[]{R.drawable.chillingbar, R.drawable.widegriplatpulldown, R.drawable.tbarclosegrip,
                    R.drawable.standingtbarrow, R.drawable.reversebentoverbarbellrow, R.drawable.widegripseatedcablerow,
                    R.drawable.deadlifts};

        }else {

            names = new int[]{R.string.chilling_bar, R.string.open_grip_incline_barbell_bench_press,
                    R.string.open_grip_barbell_bench_press, R.string.reverse_bentover_barbell_row,
                    R.string.seated_cable_row, R.string.reverse_grip_lat_pulldown};
            img = new int[]{R.drawable.chillingbar, R.drawable.opengripinclinebarbell,
                    R.drawable.opengripbarbellbenchpress, R.drawable.reversebentoverbarbellrow,
                    R.drawable.seatedcablerow, R.drawable.reversegriplatpulldown};
        }
    }
}
