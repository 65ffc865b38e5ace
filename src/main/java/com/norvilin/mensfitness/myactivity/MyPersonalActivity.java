/*
 * Shows a four-week, six-days-a-week workout plan, the overall completion percentage and the days
 * left, all read from one private SharedPreferences file. Each finished day is stored as a boolean
 * under a "week_day" key such as "2_5". Weeks are zero-based and days run from 1 to 6. onCreate
 * wires the buttons and the list, then counts completed days, which also writes a "week_i" flag
 * for each fully finished week. It then celebrates each flagged week once. The start button and
 * each day button open one of six day screens, pass the week index as the "weekNumber" extra, and
 * finish this screen.
 */
package com.norvilin.mensfitness.myactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.norvilin.mensfitness.Homepage;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.myactivity.Week.FifthDayActivity;
import com.norvilin.mensfitness.myactivity.Week.FirstDayActivity;
import com.norvilin.mensfitness.myactivity.Week.ForthDayActivity;
import com.norvilin.mensfitness.myactivity.Week.SecondDayActivity;
import com.norvilin.mensfitness.myactivity.Week.SixthDayActivity;
import com.norvilin.mensfitness.myactivity.Week.ThirdDayActivity;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * The fields below are shared by every method and by the inner adapter. Each write through the
 * editor is followed by apply(), so the stored state stays in step with what the screen shows.
 */
@SuppressWarnings("all")
public class MyPersonalActivity extends AppCompatActivity {

    // use SharedPreferences for keeping track
    // of the activity completed in the app.
    public static final String MY_ACTIVITY_PREFERENCE = "my_Activity_Preferences";
    /**
     * Read handle on the progress file. Every lookup defaults to false, except the per-week
     * celebration keys, which default to true.
     */
    SharedPreferences preferences;
    /**
     * Single editor kept for the activity's lifetime. It is used by the start button, the reset
     * dialog, the week-flag writes and the celebration marker.
     */
    SharedPreferences.Editor editor;

    // view
    public ListView workoutList;
    RoundCornerProgressBar progressBar;
    ImageView goBack, resetProgressImage;
    TextView myDaysLeft, myProgressText;
    Button startPlan;

    // weeknumbers to be set in list view
    public int[] weekNumber = new int[]{
            R.string.week_1,
            R.string.week_2,
            R.string.week_3,
            R.string.week_4
    };

    /**
     * The base implementation finishes this activity, and the home screen is then launched
     * explicitly. Back therefore always lands on the home page rather than on whatever screen
     * opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Homepage.class));
        finish();
    }

    /**
     * The order of steps matters here. The views must be found before personalActivityProgress
     * fills them. completedDays, reached through personalActivityProgress, writes the "week_i"
     * flags that completedWeeks then reads, so the progress call must stay ahead of the
     * celebration check.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_personal);

        // Opened under the same name and mode as the editor below, so reads and writes go to the
        // same file.
        preferences = getSharedPreferences(MY_ACTIVITY_PREFERENCE, MODE_PRIVATE);


        // The CommitPrefEdits lint warning is suppressed because this editor is stored in a field
        // and applied later in other methods, not immediately here.
        editor = getSharedPreferences(MY_ACTIVITY_PREFERENCE, MODE_PRIVATE).edit();

        progressBar = findViewById(R.id.myActivityProgressBar);
        myDaysLeft = findViewById(R.id.myDaysLeft);
        myProgressText = findViewById(R.id.myProgressText);


        // reset workout progresses

        resetProgressImage = findViewById(R.id.reload);
        resetProgressImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetProgress();
            }
        });


        startPlan = findViewById(R.id.startPlan);

        // Once the start button has been pressed at least once, the flag stays true until a reset.
        // The button label then switches to the continue text.
        if (preferences.getBoolean("is_Plan_Started", false)) {
            startPlan.setText(getString(R.string.continue_btntext));
        }


        // Each press resumes at the earliest unfinished day, so the same button serves both to
        // start and to continue the plan.
        startPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // startOrContinuePlan may call finish(), but finish() does not end this method.
                // The flag below is still written afterwards.
                startOrContinuePlan();

                // This is set even when every day is already complete and no day screen opens, so
                // the label reads continue from then on.
                editor.putBoolean("is_Plan_Started", true);
                editor.apply();
                
            }
        });

        goBack = findViewById(R.id.myBackBtn);

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        workoutList = findViewById(R.id.workoutList);

        // set workout adapter
        MyWorkoutAdapter adapter = new MyWorkoutAdapter();
        // The list has one row per entry in weekNumber (four weeks), and each row reads its day
        // flags from preferences when it is drawn.
        workoutList.setAdapter(adapter);

        // to get workout completion progress of activity.
        personalActivityProgress();

        // check if week is completed to celebrate/reward by rendering animation with a modal.
        completedWeeks();

    }


    /**
     * Asks for confirmation before wiping progress. Only the positive button changes any state;
     * the negative closure is empty.
     */
    private void resetProgress() {
        new AwesomeInfoDialog(this)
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
                        // clear() removes every key in the file. That includes all day flags, week
                        // flags, celebration markers, the started flag and the saved progress
                        // text, so celebrations can fire again after the plan is redone.
                        editor.clear().apply();
                        // Starting this activity's own intent and finishing the current instance
                        // rebuilds the screen through onCreate, so every view is redrawn from the
                        // now-empty preferences.
                        startActivity(getIntent());
                        finish();

                    }
                })
                .setNegativeButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .show();
    }


    /**
     * Runs confetti and a congratulation dialog for week index i, but only the first time. A
     * stored marker suppresses repeats until the next reset.
     */
    private void celebrateAnimation(int i) {


        // The key is per week, for example "week_Not_Celebrated_2" for the third week.
        String celebrateKey = "week_Not_Celebrated_" + i;

        // A missing key counts as not yet celebrated (default true), so a newly completed week
        // triggers the reward on its first check.
        if (preferences.getBoolean(celebrateKey, true)) {
            KonfettiView viewKonfetti = findViewById(R.id.konfettiview);

            // Particles fly in every direction (0 to 359 degrees) and fade out after 2000 ms. They
            // are emitted at 300 per second for 3000 ms from a band starting at the left edge,
            // just above the top of the view.
            viewKonfetti.build()
                    .addColors(Color.RED, Color.WHITE, Color.BLACK, Color.YELLOW)
                    .setDirection(0.0, 359.0)
                    .setSpeed(1f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000L)
                    .addShapes(Shape.RECT, Shape.CIRCLE)
                    .addSizes(new Size(16, 7f))
                    .setPosition(0f, viewKonfetti.getWidth() + 800f, -100f, 10f)
                    .streamFor(300, 3000L);


            // If several completed weeks are still uncelebrated in the same onCreate, one dialog
            // is shown for each of them.
            new AwesomeInfoDialog(this)
                    .setTitle(R.string.congratulation)
                    .setMessage("You have completed your current week workout plan")
                    .setColoredCircle(R.color.darkRed)
                    .setDialogIconAndColor(R.drawable.congratulationsicon, R.color.white)
                    .setCancelable(true)
                    .setPositiveButtonText("OK")
                    .setPositiveButtonbackgroundColor(R.color.darkRed)
                    .setPositiveButtonTextColor(R.color.white)
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .show();

            // Marking the week as celebrated right after scheduling the effects keeps later visits
            // to this screen from repeating them.
            editor.putBoolean(celebrateKey, false);
            editor.apply();
            
        }

    }

    /**
     * Scans week indexes starting from 0 and hands each one whose completion flag is set to
     * celebrateAnimation. That method decides whether this particular week has already been
     * rewarded.
     */
    private void completedWeeks() {

        // The bound is inclusive of weekNumber.length, so the scan also looks up "week_" plus that
        // length. Only keys actually stored as true lead to a celebration.
        for (int i = 0; i <= weekNumber.length; i++) {

            String weekprefix = "week_" + i;
            // These flags are written by completedDays when a week reaches six finished days, and
            // are cleared only by a reset.
            boolean is_completed = preferences.getBoolean(weekprefix, false);

            if (is_completed) {

                // celebrate the user for you hard work
                celebrateAnimation(i);

            }
        }
    }


    /**
     * Opens the first unfinished day in plan order, checking each week's days 1 to 6 before moving
     * on to the next week. Each branch launches the screen for that day number and passes the week
     * index.
     */
    private void startOrContinuePlan() {

        // Example: with "0_1" through "0_6" and "1_1" all true but "1_2" false, every earlier test
        // fails, and the day-two screen opens with weekNumber 1.
        if (!preferences.getBoolean("0_1", false)) {
            // The day screen is chosen by the day number in the key, while the week index travels
            // only as the "weekNumber" extra. Each day screen is therefore shared by all four
            // weeks.
            Intent intent = new Intent(getApplicationContext(), FirstDayActivity.class);
            intent.putExtra("weekNumber", 0);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("0_2", false)) {
            Intent intent = new Intent(getApplicationContext(), SecondDayActivity.class);
            intent.putExtra("weekNumber", 0);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("0_3", false)) {
            Intent intent = new Intent(getApplicationContext(), ThirdDayActivity.class);
            intent.putExtra("weekNumber", 0);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("0_4", false)) {
            Intent intent = new Intent(getApplicationContext(), ForthDayActivity.class);
            intent.putExtra("weekNumber", 0);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("0_5", false)) {
            Intent intent = new Intent(getApplicationContext(), FifthDayActivity.class);
            intent.putExtra("weekNumber", 0);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("0_6", false)) {
            Intent intent = new Intent(getApplicationContext(), SixthDayActivity.class);
            intent.putExtra("weekNumber", 0);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("1_1", false)) {
            Intent intent = new Intent(getApplicationContext(), FirstDayActivity.class);
            intent.putExtra("weekNumber", 1);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("1_2", false)) {
            Intent intent = new Intent(getApplicationContext(), SecondDayActivity.class);
            intent.putExtra("weekNumber", 1);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("1_3", false)) {
            Intent intent = new Intent(getApplicationContext(), ThirdDayActivity.class);
            intent.putExtra("weekNumber", 1);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("1_4", false)) {
            Intent intent = new Intent(getApplicationContext(), ForthDayActivity.class);
            intent.putExtra("weekNumber", 1);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("1_5", false)) {
            Intent intent = new Intent(getApplicationContext(), FifthDayActivity.class);
            intent.putExtra("weekNumber", 1);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("1_6", false)) {
            Intent intent = new Intent(getApplicationContext(), SixthDayActivity.class);
            intent.putExtra("weekNumber", 1);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("2_1", false)) {
            Intent intent = new Intent(getApplicationContext(), FirstDayActivity.class);
            intent.putExtra("weekNumber", 2);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("2_2", false)) {
            Intent intent = new Intent(getApplicationContext(), SecondDayActivity.class);
            intent.putExtra("weekNumber", 2);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("2_3", false)) {
            Intent intent = new Intent(getApplicationContext(), ThirdDayActivity.class);
            intent.putExtra("weekNumber", 2);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("2_4", false)) {
            Intent intent = new Intent(getApplicationContext(), ForthDayActivity.class);
            intent.putExtra("weekNumber", 2);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("2_5", false)) {
            Intent intent = new Intent(getApplicationContext(), FifthDayActivity.class);
            intent.putExtra("weekNumber", 2);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("2_6", false)) {
            Intent intent = new Intent(getApplicationContext(), SixthDayActivity.class);
            intent.putExtra("weekNumber", 2);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("3_1", false)) {
            Intent intent = new Intent(getApplicationContext(), FirstDayActivity.class);
            intent.putExtra("weekNumber", 3);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("3_2", false)) {
            Intent intent = new Intent(getApplicationContext(), SecondDayActivity.class);
            intent.putExtra("weekNumber", 3);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("3_3", false)) {
            Intent intent = new Intent(getApplicationContext(), ThirdDayActivity.class);
            intent.putExtra("weekNumber", 3);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("3_4", false)) {
            Intent intent = new Intent(getApplicationContext(), ForthDayActivity.class);
            intent.putExtra("weekNumber", 3);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("3_5", false)) {
            Intent intent = new Intent(getApplicationContext(), FifthDayActivity.class);
            intent.putExtra("weekNumber", 3);
            startActivity(intent);
            finish();
            
        }
        else if (!preferences.getBoolean("3_6", false)) {
            // When even the last key, "3_6", is true, no branch runs. Nothing is launched and this
            // screen stays open.
            Intent intent = new Intent(getApplicationContext(), SixthDayActivity.class);
            intent.putExtra("weekNumber", 3);
            startActivity(intent);
            finish();
            
        }
        
    }



    /**
     * Fills the progress bar, the percentage text and the days-left text from the number of
     * completed days. The plan has 24 days, four weeks of six.
     */
    @SuppressLint("SetTextI18n")
    private void personalActivityProgress() {

        // Calling completedDays also records which weeks are fully done. That side effect is why
        // this method runs before completedWeeks in onCreate.
        float myActivityCompletedDays = completedDays();


        // Example: 9 completed days gives 9 / 24 × 100 = 37.5. Dividing by the float literal keeps
        // the fraction instead of truncating it to 0.
        float progress = (myActivityCompletedDays / 24f) * 100;


        progressBar.setProgress(progress);

        // Math.round on 37.5 yields 38, so the label shows 38 followed by the completed-percentage
        // string.
        myProgressText.setText(String.valueOf(Math.round(progress)) + getString(R.string.percent_completed));

        // This recount reads the same flags, so it returns the same number. With 9 days done, the
        // label becomes "15" plus the days-left string.
        myDaysLeft.setText((24 - completedDays()) + " " + getString(R.string.days_left));

        // Persists the exact percentage text just displayed, as a string under its own key.
        editor.putString("my_activity_progress", myProgressText.getText().toString());

        editor.apply();

    }


    /**
     * Counts true day flags over all weeks and days. As it goes, it marks each week whose six days
     * are all complete. The count ranges from 0 to 24.
     */
    private int completedDays() {

        int daysCompleted = 0;


        // The week index i runs from 0 to 3 and matches the row position in the list and the first
        // part of every day key.
        for (int i = 0; i < weekNumber.length; i++) {

            // count the completed workout days of this week.
            int weekProgress = 0;

            String weekprefix = "week_" + i;


            // Days are numbered from 1, matching the "i_j" keys tested in startOrContinuePlan and
            // in the adapter.
            for (int j = 1; j <= 6; j++) {

                // Example: week index 1, day 4 gives the key "1_4".
                String dayKey = i + "_" + j;


                // A day that was never recorded reads as false, so a fresh install counts zero
                // days.
                boolean isWorkoutComplete = preferences.getBoolean(dayKey, false);

                if (isWorkoutComplete) {

                    // Count only workout days that are completed by user.
                    daysCompleted++;
                    weekProgress++;

                }

            }

            // check if all 6 workout days are completed.
            if (weekProgress == 6) {

                // keep track of weeks that have been completed.
                editor.putBoolean(weekprefix, true);
                // apply() updates the in-memory preferences at once, so completedWeeks and the
                // adapter see the new week flag in the same run even before the disk write
                // finishes. The flag is only ever set here, never cleared, apart from a full
                // reset.
                editor.apply();

            }

        }

        // The total includes days from partly finished weeks, not only from complete weeks.
        return daysCompleted;
    }


    /**
     * Builds one list row per week. Each row has six day buttons coloured by completion, a finish
     * flag icon, and click handlers that open the matching day screen for that week.
     */
    public class MyWorkoutAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Ties the row count to weekNumber, which holds four week labels.
            return weekNumber.length;
        }

        @Override
        public Object getItem(int i) {
            // The row's position is returned, boxed as an Integer, in place of a data object.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        /**
         * Looks up day j (1 to 6) of week index i with the same key format used everywhere in this
         * class. Unrecorded days are false.
         */
        boolean getWeekDayProgress(int i, int j) {

            String dayKey = i + "_" + j;

            return preferences.getBoolean(dayKey, false);

        }


        /**
         * Row i shows week index i. The same i is used for the key lookups, the label and the
         * "weekNumber" extra sent by every button.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A recycled row is reused as is. That is why every colour and icon below is set in
            // both branches: otherwise a reused row could keep the previous week's red markers.
            if (view == null) {

                // Inflated without a parent, so the list attaches it when the row is returned.
                view = View.inflate(getApplicationContext(), R.layout.myactivity_list, null);

            }

            // The six buttons and six text views pair up by position: button1 with textView28 for
            // day 1, up to button6 with textView33 for day 6.
            TextView weekNo = view.findViewById(R.id.weekNo);
            Button firstWorkoutBtn = view.findViewById(R.id.button1);
            Button secondWorkoutBtn = view.findViewById(R.id.button2);
            Button thirdWorkoutBtn = view.findViewById(R.id.button3);
            Button forthWorkoutBtn = view.findViewById(R.id.button4);
            Button fifthWorkoutBtn = view.findViewById(R.id.button5);
            Button sixthWorkoutBtn = view.findViewById(R.id.button6);

            ImageView finishImage = view.findViewById(R.id.imageFinish);

            TextView firstWorkoutTxt = view.findViewById(R.id.textView28);
            TextView secondWorkoutTxt = view.findViewById(R.id.textView29);
            TextView thirdWorkoutTxt = view.findViewById(R.id.textView30);
            TextView forthWorkoutTxt = view.findViewById(R.id.textView31);
            TextView fifthWorkoutTxt = view.findViewById(R.id.textView32);
            TextView sixthWorkoutTxt = view.findViewById(R.id.textView33);


            // First workout circular button progress in Red if completed.

            if (getWeekDayProgress(i, 1)) {
                // A completed day turns both its circle button and its label background red. An
                // unfinished day stays black with the workout-circle colour.
                firstWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonred));
                firstWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                firstWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonblack));
                firstWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.workoutCircle));
            }

            if (getWeekDayProgress(i, 2)) {
                secondWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonred));
                secondWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                secondWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonblack));
                secondWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.workoutCircle));
            }

            if (getWeekDayProgress(i, 3)) {
                thirdWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonred));
                thirdWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                thirdWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonblack));
                thirdWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.workoutCircle));
            }

            if (getWeekDayProgress(i, 4)) {
                forthWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonred));
                forthWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                forthWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonblack));
                forthWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.workoutCircle));
            }

            if (getWeekDayProgress(i, 5)) {
                fifthWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonred));
                fifthWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                fifthWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonblack));
                fifthWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.workoutCircle));
            }

            if (getWeekDayProgress(i, 6)) {
                sixthWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonred));
                sixthWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.red));

            } else {
                sixthWorkoutBtn.setBackground(getResources().getDrawable(R.drawable.circlebuttonblack));
                sixthWorkoutTxt.setBackgroundColor(getResources().getColor(R.color.workoutCircle));
            }

            // show the flag icon red if the week has been completed by user.
            if (preferences.getBoolean("week_" + i, false)) {
                // The red flag depends on the stored "week_i" flag, which completedDays sets, not
                // on recounting the six days here. A week appears finished only after that flag
                // has been written.
                finishImage.setBackground(getResources().getDrawable(R.drawable.flagredicon));
            } else {
                finishImage.setBackground(getResources().getDrawable(R.drawable.flaggreyicon));
            }


            // A new listener is attached on every getView, replacing whatever a recycled row had.
            // It captures this row's i, so clicks always open the week the row now shows.
            firstWorkoutBtn.setOnClickListener(new View.OnClickListener() {
                // The intent is built once when the listener is created and reused for each click
                // on that listener.
                Intent intent = new Intent(getApplicationContext(), FirstDayActivity.class);


                @Override
                public void onClick(View view) {

                    // Each case for weeks 0 to 3 does the same thing: it sends i as the week and
                    // finishes this screen. Any other index would fall through with no action, but
                    // getCount limits rows to 0 to 3.
                    switch (i) {
                        case 0: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();

                            break;
                        }
                        case 1: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            
                            break;
                        }
                        case 2: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 3: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }

                    }

                }
            });

            secondWorkoutBtn.setOnClickListener(new View.OnClickListener() {
                Intent intent = new Intent(getApplicationContext(), SecondDayActivity.class);

                @Override
                public void onClick(View view) {

                    switch (i) {
                        case 0: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 1: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 2: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 3: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }

                    }

                }
            });


            thirdWorkoutBtn.setOnClickListener(new View.OnClickListener() {
                Intent intent = new Intent(getApplicationContext(), ThirdDayActivity.class);

                @Override
                public void onClick(View view) {

                    switch (i) {
                        case 0: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 1: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 2: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 3: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }

                    }

                }
            });


            forthWorkoutBtn.setOnClickListener(new View.OnClickListener() {
                Intent intent = new Intent(getApplicationContext(), ForthDayActivity.class);

                @Override
                public void onClick(View view) {

                    switch (i) {
                        case 0: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 1: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 2: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 3: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }

                    }

                }
            });


            fifthWorkoutBtn.setOnClickListener(new View.OnClickListener() {
                Intent intent = new Intent(getApplicationContext(), FifthDayActivity.class);

                @Override
                public void onClick(View view) {

                    switch (i) {
                        case 0: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 1: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 2: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 3: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }

                    }

                }
            });


            sixthWorkoutBtn.setOnClickListener(new View.OnClickListener() {
                Intent intent = new Intent(getApplicationContext(), SixthDayActivity.class);

                @Override
                public void onClick(View view) {
                  
                    switch (i) {
                        case 0: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 1: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 2: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }
                        case 3: {
                            intent.putExtra("weekNumber", i);
                            startActivity(intent);
                            finish();
                            

                            break;
                        }

                    }

                }
            });

            // weekNumber holds string resource ids, so this uses the resource-id form of setText
            // to show the localised week label.
            weekNo.setText(weekNumber[i]);

            return view;
        }
    }


}
