/*
 * Lists the exercises of the abs day for one week and opens ForthDayExerciseActivity for a tapped
 * row. arraysInitialization fills the parallel names and img arrays from the week number.
 * ListAdapter draws one row per entry and shows a tick when "my_Activity_Preferences" holds true
 * under the space-stripped name plus "_" and the week. After the list is set up,
 * setStatusOfDayCompletion writes the day flag "<week>_4" once every exercise of the week is
 * flagged. Back navigation returns to MyPersonalActivity.
 */
package com.norvilin.mensfitness.myactivity.Week;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.myactivity.MyPersonalActivity;

public class ForthDayActivity extends AppCompatActivity {

    public ListView excerciseList;
    /**
     * Parallel arrays of string and drawable resource ids. Entry i of names and entry i of img
     * describe the same row, and names.length sets the row count.
     */
    public int names[] , img[];
    public TextView workOutHeading;
    public Button continueBtn;
    public ImageView backBtn;
    public int weekNumber ;
    /**
     * Same preference file the exercise screens write their done flags into. editor is used here
     * only for the day flag.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    @Override
    public void onBackPressed() {//returns it to main my activity page

        Intent startIntent = new Intent(getApplicationContext(),MyPersonalActivity.class);
        startActivity(startIntent);
        finish();
    }

    /**
     * The lint warning is suppressed because the editor is kept in a field and applied later, in
     * setStatusOfDayCompletion, rather than in this method.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_excercise);

        // Defaults to 0 when the extra is absent, which shows the week 0 list.
        weekNumber = getIntent().getIntExtra("weekNumber",0);
        workOutHeading= (TextView) findViewById(R.id.workoutHeading);
        workOutHeading.setText(R.string.abs_day);
        preferences= getSharedPreferences("my_Activity_Preferences",Context.MODE_PRIVATE);
        editor = getSharedPreferences("my_Activity_Preferences", Context.MODE_PRIVATE).edit();

        //all items array will be added it will basically be name of exercise

        arraysInitialization(weekNumber);//all values inserted in arrays




        backBtn = (ImageView) findViewById(R.id.workoutBackBtn);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent startIntent = new Intent(getApplicationContext(),MyPersonalActivity.class);
                startActivity(startIntent);
                finish();
            }
        });

        excerciseList = (ListView) findViewById(R.id.myActivity_dayList);

        //setting the adapter
        excerciseList.setAdapter(new ListAdapter());

        //will be called when we click on an item
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //creating an intent and passing the clicked position to the activity object we are activating
                Intent startIntent = new Intent(getApplicationContext(),ForthDayExerciseActivity.class);
                // Only the row index and the week are passed on. finish removes this list, so it
                // is built again from the week the next time it is started.
                startIntent.putExtra("position",position);
                startIntent.putExtra("weekNumber",weekNumber);
                startActivity(startIntent);
                finish();
            }
        });

        // Runs after the adapter is set and reads the same flags the rows use. It only ever sets
        // the day flag to true and never clears it.
        setStatusOfDayCompletion(weekNumber,names);

    }

    public class ListAdapter extends BaseAdapter {



        @Override
        public int getCount() {
            // Row count comes from names, so img needs an entry for every index below this.
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the index itself rather than an exercise. getItemId does the same, so ids
            // equal positions.
            return i ;
        }


        @Override
        public long getItemId(int i) {
            return i;
        }

        //each time this code gets executed
        @Override
        public View getView(int i, View view,  ViewGroup viewGroup) {

            // A recycled row is reused without inflating again. Its text, image, tick and
            // animation are all reset below, so nothing from the earlier row remains.
            if(view == null)//only when the view is created for the first time
                //to tell android that these views can be reused
                view = getLayoutInflater().inflate(R.layout.custom_list,null);//pick some views and live inside it so we dont have to recreate this
            //view every time


            TextView name = (TextView) view.findViewById(R.id.excerciseName);
            ImageView image = (ImageView) view.findViewById(R.id.excerciseImage);
            ImageView completeImg = (ImageView) view.findViewById(R.id.completeImg);
            name.setText(names[i]);
            image.setImageResource(img[i]);
            // Same key form as the exercise screen's done flag. For example, a name shown as "Toe
            // Touches" in week 2 gives "ToeTouches_2".
            String keyString= name.getText().toString().replace(" ","") + "_" + weekNumber;
            // The tick is set in both branches because a recycled row may have shown it for
            // another exercise.
            if (preferences.getBoolean(keyString,false)) {
                completeImg.setVisibility(View.VISIBLE);
            }else {
                completeImg.setVisibility(View.GONE);
            }
            // The fade-in is attached every time a row is bound, including recycled rows while
            // scrolling.
            view.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadeinlist));
            return view;
        }
    }


    /**
     * Week 0 and any week other than 1 or 2 get the same ten exercises, week 1 gets six and week 2
     * gets eight. The final else therefore covers week 3 and any out-of-range value.
     */
    private void arraysInitialization(int week) {
        if (week == 0) {
            names = new int[]{R.string.hanging_leg_raises, R.string.vertical_straight_leg,
                     R.string.decline_bench_leg_raise,
                    R.string.decline_weighted_crunches, R.string.hanging_weighted_leg_lifts, R.string.roman_chair_situps, R.string.kneeling_cable_crunches,
                    R.string.toe_touches, R.string.jumping_jack, R.string.planks};

            img = new int[]{R.drawable.hanginglegraises, R.drawable.verticalstraightlegraises, R.drawable.declinebenchlegraise, R.drawable.declineweightedcrunches, R.drawable.hangingweightedleglifts,
                    R.drawable.romanchairsitups, R.drawable.kneelingcablecrunches,R.drawable.toetouches,R.drawable.jumpingjacks,R.drawable.planks};
        } else if (week == 1) {
            names = new int[]{R.string.decline_bench_crunches, R.string.vertical_straight_leg,
                    R.string.hanging_leg_raises, R.string.dumbbell_bent_arm_pullover, R.string.decline_weighted_crunches, R.string.toe_touches};

            img = new int[]{R.drawable.declinebenchcrunches, R.drawable.verticalstraightlegraises, R.drawable.hanginglegraises, R.drawable.dumbbellbentarmpullover,
                    R.drawable.declineweightedcrunches, R.drawable.toetouches};

        } else if (week == 2) {
            names = new int[]{R.string.hanging_leg_raises, R.string.vertical_straight_leg,
                    R.string.hanging_weighted_leg_lifts, R.string.decline_weighted_crunches,
                    R.string.decline_bench_leg_raise, R.string.jumping_jack,R.string.scissor_stance_jacks,
                    R.string.dumbbell_bent_arm_pullover};

            img = new int[]{R.drawable.hanginglegraises, R.drawable.verticalstraightlegraises, R.drawable.hangingweightedleglifts, R.drawable.declineweightedcrunches,
                    R.drawable.declinebenchlegraise, R.drawable.jumpingjacks, R.drawable.scissorstancejacks,R.drawable.dumbbellbentarmpullover};
        } else {
            names = new int[]{R.string.hanging_leg_raises, R.string.vertical_straight_leg,
                   R.string.decline_bench_leg_raise,
                    R.string.decline_weighted_crunches, R.string.hanging_weighted_leg_lifts, R.string.roman_chair_situps, R.string.kneeling_cable_crunches,
                    R.string.toe_touches, R.string.jumping_jack, R.string.planks};

            img = new int[]{R.drawable.hanginglegraises, R.drawable.verticalstraightlegraises, R.drawable.declinebenchlegraise, R.drawable.declineweightedcrunches, R.drawable.hangingweightedleglifts,
                    R.drawable.romanchairsitups, R.drawable.kneelingcablecrunches,R.drawable.toetouches,R.drawable.jumpingjacks,R.drawable.planks};
        }

    }


    //marks the day as complete once every exercise of the week is done
    private void setStatusOfDayCompletion(int weekNumber , int[]names) {
        // count is the number of flagged exercises seen so far. It can equal names.length only at
        // the last element, and only when every flag is true, so the day flag is written at most
        // once per call. For example, in week 1 with six exercises of which five are done, count
        // ends at 5 and nothing is written. An empty names array writes nothing.
        int count;
        String keyString;
        count=0;
        for (int element:names){
            String exerciseName = getString(element);
            keyString = exerciseName.replace(" ","") + "_" + weekNumber;
            if (preferences.getBoolean(keyString, false))
                count++;
            if (count== names.length) {
                // Day key is the week followed by "_4", e.g. "1_4" for week 1.
                String dayKey = weekNumber + "_4";
                editor.putBoolean(dayKey, true);
                editor.apply();
            }
        }
    }

}
