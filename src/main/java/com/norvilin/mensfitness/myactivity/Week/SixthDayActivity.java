/*
 * Lists the exercises of one training day for a chosen week, each row with its picture and a done
 * mark read from the shared completion flags file, and opens the exercise screen for a tapped row.
 * arraysInitialization fills the parallel names and img arrays, which the adapter and
 * setStatusOfDayCompletion then read, so it must run before both. When every listed exercise is
 * marked done, a day-level flag for that week is stored. Back returns to the personal activity
 * screen.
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

public class SixthDayActivity extends AppCompatActivity
{
    public ImageView backBtn;
    public ListView excerciseList;
    /**
     * names and img are parallel arrays of resource ids: index i of each belongs to list row i.
     */
    public int[] names, img;
    public TextView workOutHeading;
    public int weekNumber;

    public Button continueBtn;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public void onBackPressed()
    {
        startActivity(new Intent(getApplicationContext(), MyPersonalActivity.class));
        finish();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_excercise);

        // A missing extra defaults to week 0.
        weekNumber = getIntent().getIntExtra("weekNumber", 0);

        workOutHeading = findViewById(R.id.workoutHeading);
        workOutHeading.setText(R.string.legs_day);

        preferences = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE);
        editor = getSharedPreferences("my_Activity_Preferences", MODE_PRIVATE).edit();

        // Must come before the adapter and the status check, both of which index into names.
        arraysInitialization(weekNumber);

        backBtn = findViewById(R.id.workoutBackBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getApplicationContext(), MyPersonalActivity.class);
                startActivity(intent);
                finish();
            }
        });

        excerciseList = findViewById(R.id.myActivity_dayList);
        ListAdapter listAdapter = new ListAdapter();
        excerciseList.setAdapter(listAdapter);

        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The tapped row index becomes the position extra, and this list is finished, so a
                // new instance rebuilds its marks when started again.
                Intent intent = new Intent(getApplicationContext(), SixthDayExerciseActivity.class);
                intent.putExtra("position", i);
                intent.putExtra("weekNumber", weekNumber);
                startActivity(intent);
                finish();
            }
        });

        // Runs on every creation, so the day flag gets stored the first time the list opens after
        // its last exercise is marked.
        setStatusOfDayCompletion(weekNumber, names);
    }

    /**
     * Weeks 0 and 3 get identical five-item lists, week 1 gets seven items and week 2 gets five.
     * Any other week leaves both arrays null.
     */
    private void arraysInitialization(int weekNumber)
    {
        if (weekNumber == 0)
        {
            names = new int[]{R.string.situps_squats, R.string.close_legs_squats, R.string.leg_press, R.string.lying_squats_machine, R.string.seated_quadriceps_curls};

            img = new int[]{R.drawable.situpssquats, R.drawable.closelegssquats, R.drawable.legpress, R.drawable.lyingsquatsmachine, R.drawable.seatedquadricepscurls};
        }
        else if (weekNumber == 1)
        {
            names = new int[]{R.string.situps_squats, R.string.close_legs_squats, R.string.hack_squats, R.string.leg_press, R.string.seated_quadriceps_curls, R.string.sled_calfs_press, R.string.standing_calf_raises_weight};

            img = new int[]{R.drawable.situpssquats, R.drawable.closelegssquats, R.drawable.hacksquats, R.drawable.legpress, R.drawable.seatedquadricepscurls, R.drawable.sledcalfspress, R.drawable.standingcalfraisesweight};
        }
        else if (weekNumber == 2)
        {
            names = new int[]{R.string.situps_squats, R.string.hack_squats, R.string.wider_legs_squats, R.string.lying_leg_curls, R.string.seated_quadriceps_curls};

            img = new int[]{R.drawable.situpssquats, R.drawable.hacksquats, R.drawable.widerlegssquats, R.drawable.lyinglegcurls, R.drawable.seatedquadricepscurls};
        }
        else if (weekNumber == 3)
        {
            names = new int[]{R.string.situps_squats, R.string.close_legs_squats, R.string.leg_press, R.string.lying_squats_machine, R.string.seated_quadriceps_curls};

            img = new int[]{R.drawable.situpssquats, R.drawable.closelegssquats, R.drawable.legpress, R.drawable.lyingsquatsmachine, R.drawable.seatedquadricepscurls};
        }
    }

    /**
     * Counts the exercises whose completion flag is true, building keys the same way the rows do.
     * The check sits inside the loop but can only pass at the last name with every flag true. For
     * example, week 1 with all 7 done reaches counter 7 at the seventh name and stores "1_6"; with
     * one undone the count stops at 6 and nothing is written. A stored flag is never cleared here.
     */
    private void setStatusOfDayCompletion(int weekNumber, int[] names)
    {
        int counter = 0;

        for (int name : names)
        {
            String keyString = getString(name).replace(" ", "") + "_" + weekNumber;

            if (preferences.getBoolean(keyString, false))
            {
                counter++;
            }
            if (counter == names.length)
            {
                String weekKeyString = weekNumber + "_6";
                editor.putBoolean(weekKeyString, true);
                editor.apply();
            }
        }
    }

    public class ListAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return names.length;
        }

        @Override
        public Object getItem(int i)
        {
            // Returns the position itself, since rows are rebuilt from the arrays and no item
            // object is needed.
            return i;
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            // Recycled rows arrive with old content, so text, image and the mark's visibility are
            // all set on every call, not only after inflation.
            if (view == null)
            {
                view = getLayoutInflater().inflate(R.layout.custom_list, null);
            }

            TextView textView = view.findViewById(R.id.excerciseName);
            ImageView imageView = view.findViewById(R.id.excerciseImage);
            ImageView completeImg = view.findViewById(R.id.completeImg);

            textView.setText(names[i]);
            imageView.setImageResource(img[i]);

            // The key comes from the displayed name, matching setStatusOfDayCompletion and the
            // exercise screen, e.g. "LegPress_0" for a name "Leg Press" in week 0.
            String keyString = textView.getText().toString().replace(" ", "") + "_" + weekNumber;

            if (preferences.getBoolean(keyString, false))
            {
                completeImg.setVisibility(View.VISIBLE);
            }
            else
            {
                completeImg.setVisibility(View.GONE);
            }

            // The fade runs on every bind, including rows scrolled back into view.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            view.setAnimation(animation);

            return view;
        }
    }
}
