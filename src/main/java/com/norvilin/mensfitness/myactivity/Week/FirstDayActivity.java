/*
 * Lists the exercises of the chest workout day for one week and records when that whole day is
 * done. onCreate fills the parallel names/img arrays for the week, then shows them through
 * ListAdapter. Each row is marked complete when its "done" flag is set in
 * "my_Activity_Preferences". A tap hands the position and week to FirstDayExerciseActivity.
 * setStatusOfDayCompletion then sets the day flag "<week>_1" when every exercise of the week has
 * its done flag.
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
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.myactivity.MyPersonalActivity;

public class FirstDayActivity extends AppCompatActivity {

    public ListView excerciseList;
    /**
     * names and img are parallel arrays indexed by list position; getView reads both at the same
     * index, so they must stay the same length.
     */
    public int[] names;
    public int[] img;
    public Button continueBtn;
    public ImageView backBtn;
    public TextView workOutHeading;
    public int weekNumber;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    /**
     * Goes forward to a new MyPersonalActivity and finishes, rather than returning through the
     * back stack.
     */
    @Override
    public void onBackPressed(){
        startActivity(new Intent(getApplicationContext(),MyPersonalActivity.class));
        finish();
    }
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_excercise);

        // Defaults to week 0 when the extra is missing.
        weekNumber = getIntent().getIntExtra("weekNumber",0);
        workOutHeading = findViewById(R.id.workoutHeading);
        workOutHeading.setText(R.string.chest_day);

        preferences = getSharedPreferences("my_Activity_Preferences",MODE_PRIVATE);
        editor = getSharedPreferences("my_Activity_Preferences",MODE_PRIVATE).edit();

        // Must run before the adapter and the completion check, since both dereference names.
        arraysInitialization(weekNumber);

        backBtn = findViewById(R.id.workoutBackBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),MyPersonalActivity.class);
                startActivity(intent);
                finish();
            }
        });


        excerciseList = findViewById(R.id.myActivity_dayList);
        ListAdapter adapter = new ListAdapter();
        excerciseList.setAdapter(adapter);
        // The row index i becomes the "position" extra, so the exercise screen must list its
        // exercises in the same order as names.
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(getApplicationContext(),FirstDayExerciseActivity.class);
                intent.putExtra("position",i);
                intent.putExtra("weekNumber",weekNumber);
                startActivity(intent);
                // This list is finished, so the exercise screen has to relaunch it to return.
                finish();
            }
        });

        // The day flag is recomputed only when this screen is created.
        setStatusOfDayCompletion(weekNumber,names);
    }


    private void setStatusOfDayCompletion(int weekNo, int[] exeNames){
        /*
         * Counts the exercises of this day marked as done; once all of them are done,
         * the day itself is saved as completed under the key "<weekNo>_1".
         */
        int i,count = 0;
        // Week 2 has 7 names: with all 7 flags true, count reaches 7 on the last pass and "2_1" is
        // saved. With 6 done nothing is written, and a flag already set is never cleared here.
        int arrLen = exeNames.length;

        for (i = 0; i< arrLen; i++){
            // The key is the same form the exercise screen writes: the title with spaces removed,
            // plus "_" and the week.
            String keyString = getString(exeNames[i]).replace(" ","")+"_"+weekNo;
            if (preferences.getBoolean(keyString,false)){
                count += 1;
            }
            // Checked on every pass, but count can equal the length only on the final pass, when
            // every flag was true.
            if (count == exeNames.length){
                String key = weekNo+"_1";
                editor.putBoolean(key,true);
                editor.apply();
            }
        }
    }


    /**
     * Exposes names/img as rows; getItem and getItemId return just the position.
     */
    public class ListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count follows names; img must have at least as many entries.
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
            // Reuses a recycled row when one is given and inflates a new one only when there is
            // none.
            if (view == null){
                view = getLayoutInflater().inflate(R.layout.custom_list,null);
            }
            TextView textViewName = view.findViewById(R.id.excerciseName);
            ImageView imageView = view.findViewById(R.id.excerciseImage);
            ImageView completeImg = view.findViewById(R.id.completeImg);


            textViewName.setText(names[i]);
            imageView.setImageResource(img[i]);



            // The key is rebuilt from the text shown in the row, so it matches the key made from
            // getString in setStatusOfDayCompletion.
            String keyString = textViewName.getText().toString().replace(" ","")+"_"+weekNumber;
            /* if found that exercise is done show a complete simbol next to each textView*/
            if (preferences.getBoolean(keyString,false)){
                completeImg.setVisibility(View.VISIBLE);
            }else {
                completeImg.setVisibility(View.GONE);
            }



            // The fade animation is set on every bind, including recycled rows shown again while
            // scrolling.
            view.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fadeinlist));
            return view;
        }
    }


    /**
     * Weeks 0, 1 and 2 have 9, 8 and 7 exercises, with image arrays of matching length.
     */
    private void arraysInitialization(int weekNumber){

        if (weekNumber == 0){
            names = new int[]{R.string.push_ups, R.string.pullups_wider, R.string.incline_dumbbell_press, R.string.incline_barbell_press,
                    R.string.flat_bench_dumbbell_press, R.string.chest_press_machine,R.string.butterflies, R.string.cable_crossover, R.string.dumbbell_bent_arm_pullover};

            img = new int[]{R.drawable.pushups, R.drawable.pullupswider,R.drawable.inclinedumbbellpress,
                    R.drawable.inclinebarbbellpress,R.drawable.flatbenchdumbbellpress,R.drawable.chestpressmachine,
                    R.drawable.butterflies,R.drawable.cablecrossover,R.drawable.dumbbellbentarmpullover};
        }else if (weekNumber == 1){
            names = new int[]{R.string.pullups_wider, R.string.decline_push_ups, R.string.decline_bench_press, R.string.decline_dumbbell_flies, R.string.lower_butterflies,
                    R.string.decline_dumbbell_press, R.string.cable_crossover, R.string.dumbbell_bent_arm_pullover};

            img = new int[]{ R.drawable.pullupswider, R.drawable.declinepushups, R.drawable.declinebenchpress,
                    R.drawable.declinedumbbellflyes, R.drawable.lowerbutterflies, R.drawable.declinedumbbellpress,
                    R.drawable.cablecrossover,R.drawable.dumbbellbentarmpullover};
        }else if (weekNumber == 2){
            names = new int[]{R.string.push_ups, R.string.pullups_wider, R.string.incline_barbell_press, R.string.butterflies, R.string.chest_press_machine,
                    R.string.barbell_bench_press,R.string.dumbbell_bent_arm_pullover};

            img = new int[]{R.drawable.pushups, R.drawable.pullupswider,R.drawable.inclinebarbbellpress,
                    R.drawable.butterflies,R.drawable.chestpressmachine,
                    R.drawable.barbellbenchpress,R.drawable.dumbbellbentarmpullover};
        }else {
            // Any week other than 0, 1 or 2 gets the week 0 list.
            names = new int[]{R.string.push_ups, R.string.pullups_wider, R.string.incline_dumbbell_press, R.string.incline_barbell_press,
                    R.string.flat_bench_dumbbell_press, R.string.chest_press_machine,R.string.butterflies, R.string.cable_crossover, R.string.dumbbell_bent_arm_pullover};

            img = new int[]{R.drawable.pushups, R.drawable.pullupswider,R.drawable.inclinedumbbellpress,
                    R.drawable.inclinebarbbellpress,R.drawable.flatbenchdumbbellpress,R.drawable.chestpressmachine,
                    R.drawable.butterflies,R.drawable.cablecrossover,R.drawable.dumbbellbentarmpullover};
        }
    }
}
