/*
 * Lists the exercises of one shoulder-day workout for the week given in the intent's "weekNumber"
 * (default 0). arraysInitialization fills parallel arrays of name and image resources. ListAdapter
 * renders them, with a completion tick read from preferences, and a tap opens
 * FifthDayExerciseActivity with the position and the week. Afterwards, setStatusOfDayCompletion
 * stores a day flag once every listed exercise is marked done. The adapter and the completion
 * check build exercise keys the same way: the name without spaces, then "_" and the week. Back
 * navigation restarts MyPersonalActivity.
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

public class FifthDayActivity extends AppCompatActivity {
    public ListView excerciseList;
    /**
     * Parallel to img: index i in both refers to the same exercise, and the adapter reads img at
     * every index of names.
     */
    public int names[];
    public int img[];
    /**
     * Values 0, 1 and 2 pick their own lists; any other value falls to the last branch.
     */
    public int weekNumber;
    public TextView workOutHeading;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public Button continueBtn;
    public ImageView backBtn;


    @Override
    public void onBackPressed() {
        // Opens MyPersonalActivity as a new start and finishes this screen, rather than popping
        // the back stack.
        Intent i = new Intent(getApplicationContext(), MyPersonalActivity.class);
        startActivity(i);
        finish();

    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_excercise);
        Intent intent = getIntent();
        weekNumber = intent.getIntExtra("weekNumber", 0);
        workOutHeading = findViewById(R.id.workoutHeading);
        // The heading is the same for every week.
        workOutHeading.setText(R.string.shoulder_day);
        preferences = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE);
        editor = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE).edit();

        // Must run before the adapter is set and before the completion check, because both read
        // names and img.
        arraysInitialization(weekNumber);
        backBtn = findViewById(R.id.workoutBackBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MyPersonalActivity.class);
                startActivity(i);
                finish();
            }
        });

        excerciseList = findViewById(R.id.myActivity_dayList);
        final ListAdapter adapter = new ListAdapter();
        excerciseList.setAdapter(adapter);
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The position is the index into this week's names array, and the week travels
                // with it so the next screen can choose the same list.
                Intent i1 = new Intent(getApplicationContext(), FifthDayExerciseActivity.class);
                i1.putExtra("position", i);
                i1.putExtra("weekNumber", weekNumber);
                startActivity(i1);
                // Finishing this screen means it is recreated on return, so the ticks and the day
                // flag are evaluated again.
                finish();
            }

        });

        // Runs once in onCreate, after the arrays for this week are set.
        setStatusOfDayCompletion(weekNumber,names);

    }

    private void arraysInitialization(int weekNumber) {

        // Week 0 has six exercises, week 1 has eight and week 2 has seven.
        if (weekNumber ==0){

            names = new int[]{R.string.pullups_wider, R.string.seated_barbell_military_press, R.string.dumbbell_shoulder_press, R.string.side_lateral_raise,
                    R.string.standing_front, R.string.barbell_shrugs };

            img = new int[]{R.drawable.pullupswider,  R.drawable.seatedbarbellmilitarypress,  R.drawable.dumbbellshoulderpress,  R.drawable.sidelateralraise,
                    R.drawable.standingfront, R.drawable.barbellshrugs};

        }
        else if (weekNumber == 1){

            names = new int[]{R.string.wide_grip_lat_pulldown, R.string.dumbbell_shrugs, R.string.standing_dumbbell_upright_row,
                    R.string.side_lateral_raise, R.string.front_two_dumbbell_raise, R.string.seated_barbell_military_press,
                    R.string.barbell_shoulder_press, R.string.reverse_machine_flies};

            img = new int[]{R.drawable.widegriplatpulldown,
                    R.drawable.dumbbellshrugs,
                    R.drawable.standingdumbbelluprightrow,
                    R.drawable.sidelateralraise,
                    R.drawable.fronttwodumbbellraise,
                    R.drawable.seatedbarbellmilitarypress,
                    R.drawable.barbellshoulderpress,
                    R.drawable.reversemachineflies};
        }
        else if (weekNumber == 2){

            names = new int[]{R.string.pullups_wider, R.string.pullups_behind_neck,
                    R.string.seated_barbell_military_press,
                    R.string.barbell_shoulder_press,
                    R.string.seated_bent_over_rear_delt_raise,
                    R.string.dumbbell_shoulder_press,
                    R.string.standing_front};

            img = new int[]{R.drawable.pullupswider,
                    R.drawable.pullupsbehindneck,
                    R.drawable.seatedbarbellmilitarypress,
                    R.drawable.barbellshoulderpress,
                    R.drawable.seatedbentoverreardeltraise,
                    R.drawable.dumbbellshoulderpress,
                    R.drawable.standingfront};
        }
        else {

            names = new int[]{R.string.pullups_wider, R.string.seated_barbell_military_press,
                    R.string.dumbbell_shoulder_press, R.string.side_lateral_raise,
                    R.string.standing_front, R.string.barbell_shrugs, };


            img = new int[]{R.drawable.pullupswider,
                    R.drawable.seatedbarbellmilitarypress,
                    R.drawable.dumbbellshoulderpress,
                    R.drawable.sidelateralraise,
                    R.drawable.standingfront,
                    R.drawable.barbellshrugs};
        }
    }
    // Marks the day ("<week>_5") as complete once every exercise of the week is done
    private void setStatusOfDayCompletion(int weekNumber, int[] names) {
        int count=0;
        for (int i=0; i< names.length; i++){
            // For example, a name reading "Barbell Shrugs" in week 1 gives the key
            // "BarbellShrugs_1".
            String keyString = getString(names[i]).replace(" ","") + "_" + weekNumber;
            if (preferences.getBoolean(keyString,false)){
                count++;
            }
            // The check sits inside the loop but can only pass on the last iteration, when every
            // flag was counted. With six names all done, count reaches 6 at i = 5. The flag is
            // never cleared here.
            if (count == names.length){
                // For example, week 2 produces the key "2_5".
                String dayKey = weekNumber + "_5";
                editor.putBoolean(dayKey,true);
                editor.apply();
            }
        }

    }


    public class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows names, so the img array must be at least this long.
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself as the item; no exercise object is held.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused, and a layout is inflated only when none is offered.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.custom_list, null);

            }
            TextView excerciseName = view.findViewById(R.id.excerciseName);
            ImageView excerciseImage = view.findViewById(R.id.excerciseImage);
            ImageView completeImg = view.findViewById(R.id.completeImg);
            excerciseName.setText(names[i]);
            excerciseImage.setImageResource(img[i]);

            // Same key format as setStatusOfDayCompletion, built from the displayed text. Both
            // branches set visibility because a recycled row may still show the previous row's
            // tick.
            String keyString = excerciseName.getText().toString().replace(" ","") + "_" + weekNumber;
            if (preferences.getBoolean(keyString,false)){
                completeImg.setVisibility(View.VISIBLE);
            }else{
                completeImg.setVisibility(View.GONE);
            }
            // The fade-in is loaded and attached on every getView call, so it plays again whenever
            // a row is rebound while scrolling.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            view.setAnimation(animation);
            return view;
        }
    }


}
