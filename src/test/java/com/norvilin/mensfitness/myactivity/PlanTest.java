/*
 * Robolectric tests that drive the workout plan screen, its per-week day screens and their
 * exercise screens by taps, then check the progress text, the days-left text, the row icons, the
 * week-finished celebration and the reset. Progress is seeded and read straight from the plan's
 * SharedPreferences file. Each finished day there is a boolean keyed "week_day", with weeks
 * counted from 0 and days from 1 to 6. After each tap the tests take the newly opened screen with
 * TestSupport.next, so every step depends on the tap before it. The private helpers build week
 * rows from the plan's adapter and read which drawable resource a view was created from.
 */
package com.norvilin.mensfitness.myactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvilin.mensfitness.Homepage;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.TestSupport;
import com.norvilin.mensfitness.myactivity.Week.FirstDayActivity;
import com.norvilin.mensfitness.myactivity.Week.SecondDayActivity;
import com.norvilin.mensfitness.myactivity.Week.SixthDayActivity;
import com.norvilin.mensfitness.myactivity.Week.ThirdDayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nl.dionsegijn.konfetti.KonfettiView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    @Test
    public void myActivityIconShowsEmptyPlanAndStartOpensWeekOneDayOne() throws Exception {
        Homepage home = TestSupport.start(Homepage.class);
        TestSupport.tap(home.findViewById(R.id.myActivity));
        MyPersonalActivity plan = TestSupport.next(home);
        // With no day keys set, none of the 24 days (4 week rows times 6 days) is done, which
        // gives 0% and 24 days left.
        assertEquals("0% Completed", text(plan, R.id.myProgressText));
        assertEquals("24 Days Left", text(plan, R.id.myDaysLeft));
        // The adapter has one row per week.
        assertEquals(4, plan.workoutList.getAdapter().getCount());
        // Row 0's first circle is week 0, day 1, and its black background marks a day not done.
        assertEquals(R.drawable.circlebuttonblack, background(row(plan, 0), R.id.button1));
        TestSupport.tap(plan.findViewById(R.id.startPlan));
        FirstDayActivity day = TestSupport.next(plan);
        // weekNumber is zero-based, so Start on an empty plan opens the first week as 0.
        assertEquals(0, day.weekNumber);
    }

    @Test
    public void dayCircleOpensThatDayOfItsWeekAndAllDoneCountsIt() throws Exception {
        MyPersonalActivity plan = TestSupport.start(MyPersonalActivity.class);
        // Row 1's second circle is week 1, day 2, so it opens SecondDayActivity with weekNumber 1,
        // and finishing it sets key "1_2".
        TestSupport.tap(row(plan, 1).findViewById(R.id.button2));
        SecondDayActivity day = TestSupport.next(plan);
        assertEquals(1, day.weekNumber);
        // This day lists 8 exercises, and finishDay must mark each of them done.
        assertEquals(8, day.excerciseList.getAdapter().getCount());
        Activity list = finishDay(day, "1_2");
        TestSupport.tap(list.findViewById(R.id.workoutBackBtn));
        plan = TestSupport.next(list);
        // One day of 24 is about 4.17%, shown as 4%, and 24 - 1 leaves 23 days.
        assertEquals("4% Completed", text(plan, R.id.myProgressText));
        assertEquals("23 Days Left", text(plan, R.id.myDaysLeft));
        assertEquals(R.drawable.circlebuttonred, background(row(plan, 1), R.id.button2));

        TestSupport.tap(row(plan, 2).findViewById(R.id.button3));
        ThirdDayActivity arms = TestSupport.next(plan);
        assertEquals(2, arms.weekNumber);
        // Position 1 of the third day's list should show parallel bar dips. It is checked by the
        // resource id its drawable was created from.
        ImageView dips = arms.excerciseList.getAdapter().getView(1, null, arms.excerciseList).findViewById(R.id.excerciseImage);
        assertEquals(R.drawable.parallelbardips, shadowOf(dips.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void startThenContinueOpenFirstUnfinishedDayAndNothingOnceAllDone() throws Exception {
        // Week 0 is fully done, plus days 1 and 3 of week 1, so the first unfinished day in order
        // is week 1, day 2.
        done("0_1", "0_2", "0_3", "0_4", "0_5", "0_6", "1_1", "1_3");
        MyPersonalActivity plan = TestSupport.start(MyPersonalActivity.class);
        // The label still reads Start even though days are done. Only after Start has been tapped
        // does a new plan screen read Continue.
        assertEquals("Start", text(plan, R.id.startPlan));
        TestSupport.tap(plan.findViewById(R.id.startPlan));
        SecondDayActivity day = TestSupport.next(plan);
        assertEquals(1, day.weekNumber);
        assertEquals("Continue", text(TestSupport.start(MyPersonalActivity.class), R.id.startPlan));
        // Sets all 24 keys, from "0_1" to "3_6".
        for (int w = 0; w < 4; w++) {
            for (int d = 1; d <= 6; d++) {
                done(w + "_" + d);
            }
        }
        plan = TestSupport.start(MyPersonalActivity.class);
        assertEquals("100% Completed", text(plan, R.id.myProgressText));
        TestSupport.tap(plan.findViewById(R.id.startPlan));
        // With every day done, Start opens no activity.
        assertNull(shadowOf(plan).getNextStartedActivity());
    }

    @Test
    public void sixthDayFinishesTheWeekWhichCelebratesOnce() throws Exception {
        // Week 0 lacks only day 6, so its flag is still grey and no dialog has been shown yet.
        done("0_1", "0_2", "0_3", "0_4", "0_5");
        MyPersonalActivity plan = TestSupport.start(MyPersonalActivity.class);
        assertEquals(R.drawable.flaggreyicon, background(row(plan, 0), R.id.imageFinish));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // Start goes to the first unfinished day, "0_6", which is SixthDayActivity.
        TestSupport.tap(plan.findViewById(R.id.startPlan));
        SixthDayActivity day = TestSupport.next(plan);
        Activity list = finishDay(day, "0_6");
        TestSupport.tap(list.findViewById(R.id.workoutBackBtn));
        plan = TestSupport.next(list);
        // Finishing the sixth day turns the week's flag red, starts the confetti and shows the
        // congratulation dialog.
        assertEquals(R.drawable.flagredicon, background(row(plan, 0), R.id.imageFinish));
        assertTrue(((KonfettiView) plan.findViewById(R.id.konfettiview)).isActive());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(TestSupport.find(dialog.getWindow().getDecorView(), plan.getString(R.string.congratulation)));
        press(dialog, "OK");
        TestSupport.start(MyPersonalActivity.class);
        // Reopening the plan adds no dialog, so the shown-dialog list still holds only the one,
        // and the finished week is celebrated once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void resetAsksThenClearsAllProgress() throws Exception {
        // Non-day keys are seeded too, so the check after Yes proves that every key is removed,
        // not just the day keys.
        done("0_1", "0_2", "0_3", "0_4", "0_5", "0_6", "PushUps_0", "is_Plan_Started");
        MyPersonalActivity plan = TestSupport.start(MyPersonalActivity.class);
        TestSupport.tap(plan.findViewById(R.id.reload));
        press(ShadowDialog.getLatestDialog(), plan.getString(R.string.dialog_no_button));
        // Pressing No leaves the stored progress unchanged.
        assertTrue(prefs().getBoolean("0_6", false));
        TestSupport.tap(plan.findViewById(R.id.reload));
        press(ShadowDialog.getLatestDialog(), plan.getString(R.string.dialog_yes_button));
        // Yes empties the whole preference file before the plan screen opens again.
        assertTrue(prefs().getAll().isEmpty());
        plan = TestSupport.next(plan);
        assertEquals("0% Completed", text(plan, R.id.myProgressText));
        assertEquals("Start", text(plan, R.id.startPlan));
        assertEquals(R.drawable.flaggreyicon, background(row(plan, 0), R.id.imageFinish));
    }

    @Test
    public void backGoesFromExerciseToItsDayToPlanToHomepage() throws Exception {
        // The day screen is opened directly with the "weekNumber" extra set to 2.
        FirstDayActivity day = TestSupport.start(FirstDayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FirstDayActivity.class).putExtra("weekNumber", 2));
        // Clicks position 0 with no view, which opens that exercise's screen.
        day.excerciseList.performItemClick(null, 0, 0);
        Activity exercise = TestSupport.next(day);
        TestSupport.tap(exercise.findViewById(R.id.btnback));
        day = TestSupport.next(exercise);
        assertEquals(2, day.weekNumber);
        // The exercise was only viewed, not marked done, so its tick stays GONE, and weekNumber 2
        // survives the round trip.
        assertEquals(View.GONE, day.excerciseList.getAdapter().getView(0, null, day.excerciseList).findViewById(R.id.completeImg).getVisibility());
        // Back goes from the day to the plan, and the plan's back button goes on to Homepage.
        day.onBackPressed();
        MyPersonalActivity plan = TestSupport.next(day);
        TestSupport.tap(plan.findViewById(R.id.myBackBtn));
        assertTrue(TestSupport.<Activity>next(plan) instanceof Homepage);
    }

    /** Marks every exercise of the day done on its exercise screen; the day counts only after the last. */
    private static Activity finishDay(Activity day, String dayKey) throws Exception {
        ListView list = day.findViewById(R.id.myActivity_dayList);
        for (int i = 0, n = list.getAdapter().getCount(); i < n; i++) {
            // The day key must stay false on every pass, because only the last exercise completes
            // the day.
            assertFalse(prefs().getBoolean(dayKey, false));
            // Marking the exercise done opens a new day screen, so the list is looked up again on
            // that instance, and the tick is read from there.
            list.performItemClick(null, i, i);
            Activity exercise = TestSupport.next(day);
            TestSupport.tap(exercise.findViewById(R.id.markAsDoneBtn));
            day = TestSupport.next(exercise);
            list = day.findViewById(R.id.myActivity_dayList);
            assertEquals(View.VISIBLE, list.getAdapter().getView(i, null, list).findViewById(R.id.completeImg).getVisibility());
        }
        // After the last exercise the day key is true.
        assertTrue(prefs().getBoolean(dayKey, false));
        return day;
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(MyPersonalActivity.MY_ACTIVITY_PREFERENCE, 0);
    }

    private static void done(String... keys) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.putBoolean(key, true);
        }
        // apply updates the in-memory preferences at once, so screens started right after see the
        // seeded keys.
        editor.apply();
    }

    private static View row(MyPersonalActivity plan, int week) {
        // A null convertView builds a fresh row, which reflects the adapter's current state.
        return plan.workoutList.getAdapter().getView(week, null, plan.workoutList);
    }

    private static int background(View row, int id) {
        // Returns the drawable resource id the background was loaded from, so it can be compared
        // with R.drawable ids.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void press(Dialog dialog, String text) {
        TestSupport.tap(TestSupport.find(dialog.getWindow().getDecorView(), text));
    }
}
