/*
 * Checks, through the real screens, how completion percentages are rounded and how completion is
 * stored. The first test writes ticks into shared preferences directly and reads the texts that
 * lists and categories show. The second marks the first exercise of every sub-workout done,
 * collecting the preference key each one should write. It then resets the categories one at a time
 * in order and checks that only the ones already reset lost their keys.
 */
package com.norvilin.mensfitness;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.norvilin.mensfitness.WorkoutsTest.answer;
import static com.norvilin.mensfitness.WorkoutsTest.open;
import static com.norvilin.mensfitness.WorkoutsTest.openRow;
import static com.norvilin.mensfitness.WorkoutsTest.row;
import static com.norvilin.mensfitness.WorkoutsTest.text;
import static com.norvilin.mensfitness.WorkoutsTest.ticked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the workout screens rest on: percentages, shared keys, resets. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutRulesTest {

    /**
     * The shared-preferences file the workout screens keep their ticks and progress in; mode 0 is
     * MODE_PRIVATE.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("main_exe_preferences", 0);

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    private static DetailCategory category(int position) {
        return TestSupport.start(DetailCategory.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailCategory.class).putExtra("position", position));
    }

    @Test
    public void listsTruncateLowerAbsRoundsCategoryAverageRounds() throws Exception {
        prefs.edit().putBoolean("Calfs_BodyweightCalfRaises", true).putBoolean("Calfs_SledCalfPress", true)
                .putBoolean("LowerAbs_HangingLegRaises", true).putBoolean("LowerAbs_Planks", true).apply();
        // Category 5 is Legs, whose third sub-workout is Calfs; two of its three exercises are
        // ticked, 66.7%, which the list shows cut down to 66.
        Activity calfs = open(category(5), R.id.image3);
        // Binding a row is what updates the list's percentage text, so it has to come before the
        // read.
        row(calfs, 0);
        assertEquals("66% Completed", text(calfs, R.id.overallExcerciseProgText));
        DetailCategory legs = open(calfs, R.id.backBtn);
        assertEquals("66% Completed", text(legs, R.id.progressPercentage3));
        // Legs averages its four sub-workouts: 66 plus three zeros over four is 16.5, shown
        // rounded as 17.
        assertEquals("17% Completed", text(legs, R.id.overallProgressText));
        Activity lowerAbs = open(category(1), R.id.image2);
        row(lowerAbs, 0);
        // Two of Lower Abs' seven exercises is 28.6%, shown rounded to 29, where the Calfs list
        // cut its value down.
        assertEquals("29% Completed", text(lowerAbs, R.id.overallExcerciseProgText));
    }

    @Test
    public void listExerciseAndResetsShareKeysAndEachResetClearsOnlyItsCategory() throws Exception {
        int[] images = {R.id.image1, R.id.image2, R.id.image3, R.id.image4};
        int[] labels = {R.id.textOfImage1, R.id.textOfImage2, R.id.textOfImage3, R.id.textOfImage4};
        List<List<String>> keys = new ArrayList<>();
        for (int c = 0; c < 8; c++) {
            DetailCategory category = category(c);
            List<String> own = new ArrayList<>();
            // Categories show up to four sub-workouts, and an empty label ends a category's list.
            for (int k = 0; k < 4 && !text(category, labels[k]).isEmpty(); k++) {
                String label = text(category, labels[k]);
                Activity exercise = openRow(open(category, images[k]), 0);
                // The key joins the sub-workout label and the exercise name, both without spaces,
                // with an underscore, as in Calfs_BodyweightCalfRaises.
                own.add(label.replace(" ", "") + "_" + text(exercise, R.id.excerciseText).replace(" ", ""));
                TestSupport.tap(exercise.findViewById(R.id.markAsDoneBtn));
                Activity list = TestSupport.next(exercise);
                assertTrue(label, ticked(list, 0));
                category = open(list, R.id.backBtn);
                // Back from the list must return to the same category position it came from.
                assertEquals(c, category.index);
            }
            keys.add(own);
        }
        // 24 is the total count of sub-workouts across the eight categories.
        assertEquals(24, keys.stream().mapToInt(List::size).sum());
        for (int c = 0; c < 8; c++) {
            DetailCategory category = category(c);
            TestSupport.tap(category.findViewById(R.id.reload));
            answer("Yes");
            assertEquals("0% Completed", text(TestSupport.next(category), R.id.overallProgressText));
            for (int other = 0; other < 8; other++) {
                for (String key : keys.get(other)) {
                    // Categories are reset in order, so after resetting c a key should still be
                    // set only when its category comes later.
                    assertEquals(key, other > c, prefs.getBoolean(key, false));
                }
            }
        }
    }
}
