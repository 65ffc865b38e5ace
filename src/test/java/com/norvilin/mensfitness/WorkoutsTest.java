/*
 * Walks the workout screens as a user would, from a Homepage card to a DetailCategory, its
 * sub-workout list and an exercise, and checks the titles, pictures, ticks and percentages each
 * one shows. Progress is seeded either by writing shared-preferences keys directly or by tapping
 * mark-as-done. Each screen is reached with category, open or openRow, which tap a view and then
 * start the activity the tapped screen asked for. WorkoutRulesTest imports these static helpers,
 * so changing them changes both tests.
 */
package com.norvilin.mensfitness;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From a home card through the category, the sub-workout list and the exercise. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {

    /**
     * Values are written before the first screen starts, so the screens read them when they are
     * created.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("main_exe_preferences", 0);

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    static View card(Homepage home, int position) {
        RecyclerView cards = home.findViewById(R.id.recyclerViewShow);
        // Measuring and laying out by hand in a 20000 by 1000 px box gives the cards room to be
        // bound; a position that is not laid out gives null from findViewHolderForAdapterPosition,
        // and the next call fails.
        cards.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 20000, 1000);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    static DetailCategory category(int position) throws Exception {
        Homepage home = TestSupport.start(Homepage.class);
        // Tapping the card's image is what starts the category.
        TestSupport.tap(card(home, position).findViewById(R.id.cardImg));
        return TestSupport.next(home);
    }

    static <T extends Activity> T open(Activity from, int id) throws Exception {
        TestSupport.tap(from.findViewById(id));
        return TestSupport.next(from);
    }

    /** Binds list row i as the list draws it (which also sets the list's "N% Completed"). */
    static View row(Activity list, int i) {
        ListView rows = list.findViewById(R.id.excerciseList);
        // A null convertView makes the adapter inflate a fresh row on each call, so every call
        // binds anew from the adapter's current state.
        return rows.getAdapter().getView(i, null, rows);
    }

    static <T extends Activity> T openRow(Activity list, int i) throws Exception {
        ((ListView) list.findViewById(R.id.excerciseList)).performItemClick(row(list, i), i, i);
        return TestSupport.next(list);
    }

    static boolean ticked(Activity list, int i) {
        // A row counts as done only when its completion image is VISIBLE; INVISIBLE and GONE both
        // count as not done.
        return row(list, i).findViewById(R.id.completeImg).getVisibility() == View.VISIBLE;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static int picture(View image) {
        // Gives the drawable resource the image was created from, to compare with R.drawable
        // values.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Taps the button with this text in the dialog showing last. */
    static void answer(String button) {
        // find matches the whole button text; if no view shows it, tap gets null and throws.
        TestSupport.tap(TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    @Test
    public void cardOpensItsCategoryWithTheRoundedAverage() throws Exception {
        // Calfs at 100 and the other three leg sub-workouts at 0 average to 25.
        prefs.edit().putFloat("calfsExercise_progress", 100f).apply();
        DetailCategory legs = category(5);
        assertEquals("Legs Workout", text(legs, R.id.headingText));
        assertEquals(R.drawable.legsheader, picture(legs.findViewById(R.id.headerImage)));
        assertEquals("Front Thighs", text(legs, R.id.textOfImage1));
        assertEquals("Hips", text(legs, R.id.textOfImage4));
        assertEquals("100% Completed", text(legs, R.id.progressPercentage3));
        assertEquals("25% Completed", text(legs, R.id.overallProgressText));
        // DetailCategory's back button has the id backbtn, while the lists use backBtn.
        Homepage home = open(legs, R.id.backbtn);
        // The Homepage card shows the same category average, without the word Completed.
        assertEquals("25%", text(card(home, 5), R.id.mainProgressPercent));
    }

    @Test
    public void categoryResetAsksThenClearsItsWorkouts() throws Exception {
        prefs.edit().putBoolean("Biceps_BarbellCurls", true).putFloat("bicepExercise_progress", 50f).apply();
        DetailCategory arms = category(0);
        // Arms has three sub-workouts, so 50 over three is 16.7, shown rounded as 17.
        assertEquals("17% Completed", text(arms, R.id.overallProgressText));
        TestSupport.tap(arms.findViewById(R.id.reload));
        answer("No");
        // No closes the dialog and leaves the screen and its ticks as they were.
        assertFalse(arms.isFinishing());
        assertTrue(prefs.getBoolean("Biceps_BarbellCurls", false));
        TestSupport.tap(arms.findViewById(R.id.reload));
        answer("Yes");
        // Yes restarts the category as a new activity, which TestSupport.next picks up.
        arms = TestSupport.next(arms);
        assertEquals("Arms Workout", text(arms, R.id.headingText));
        assertEquals("0% Completed", text(arms, R.id.progressPercentage1));
        assertEquals("0% Completed", text(arms, R.id.overallProgressText));
        // The reset cleared the Biceps tick as well as the stored progress.
        assertFalse(ticked(open(arms, R.id.image1), 0));
    }

    @Test
    public void subWorkoutListShowsPicturesTicksAndPercent() throws Exception {
        prefs.edit().putBoolean("MiddleChest_Butterflies", true).apply();
        Activity list = open(category(4), R.id.image2);
        // Row 1 is Butterflies, whose key MiddleChest_Butterflies was set above; row 0 was not
        // ticked.
        View butterflies = row(list, 1);
        assertEquals("Butterflies", text(butterflies, R.id.excerciseName));
        assertEquals(R.drawable.butterflies, picture(butterflies.findViewById(R.id.excerciseImage)));
        assertEquals(View.VISIBLE, butterflies.findViewById(R.id.completeImg).getVisibility());
        assertFalse(ticked(list, 0));
        // One of seven done is 14.3%, shown as 14.
        assertEquals("14% Completed", text(list, R.id.overallExcerciseProgText));
        DetailCategory chest = open(list, R.id.backBtn);
        assertEquals("Chest Workout", text(chest, R.id.headingText));
        // The category shows the same 14 for this sub-workout as the list.
        assertEquals("14% Completed", text(chest, R.id.progressPercentage2));
    }

    @Test
    public void subWorkoutResetAsksThenClearsTheList() throws Exception {
        prefs.edit().putBoolean("Calfs_BodyweightCalfRaises", true).apply();
        Activity calfs = open(category(5), R.id.image3);
        assertTrue(ticked(calfs, 0));
        // One of three done is 33.3%, shown as 33.
        assertEquals("33% Completed", text(calfs, R.id.overallExcerciseProgText));
        TestSupport.tap(calfs.findViewById(R.id.reload));
        answer("No");
        assertFalse(calfs.isFinishing());
        assertTrue(ticked(calfs, 0));
        TestSupport.tap(calfs.findViewById(R.id.reload));
        answer("Yes");
        calfs = TestSupport.next(calfs);
        assertFalse(ticked(calfs, 0));
        assertEquals("0% Completed", text(calfs, R.id.overallExcerciseProgText));
    }

    @Test
    public void exerciseShowsItsTextsAndVideo() throws Exception {
        // Category 0 is Arms, its second sub-workout list is Triceps, and row 3 is the exercise
        // checked.
        Activity exercise = openRow(open(category(0), R.id.image2), 3);
        assertEquals("Triceps", text(exercise, R.id.workoutText));
        assertEquals("Seated Overhead Dumbbell Extension", text(exercise, R.id.excerciseText));
        assertEquals(exercise.getString(R.string.seated_overhead_dumbbell_description), text(exercise, R.id.descriptionText));
        YouTubePlayerView player = exercise.findViewById(R.id.videoView);
        // The player's first child is read as a TextView holding the exercise's video id.
        assertEquals("YbX7Wd8jQ-Q", ((TextView) player.getChildAt(0)).getText().toString());
        // Back from the exercise starts the Triceps list again.
        assertEquals(Triceps.class, open(exercise, R.id.btnback).getClass());
    }

    @Test
    public void markAsDoneTicksTheRowAndTheCategoryAndCardFollow() throws Exception {
        Activity list = open(category(1), R.id.image2);
        for (int i = 0; i < 7; i++) {
            // Mark as done starts the list anew, so list is replaced by that new activity each
            // round.
            Activity exercise = openRow(list, i);
            TestSupport.tap(exercise.findViewById(R.id.markAsDoneBtn));
            list = TestSupport.next(exercise);
            assertTrue(ticked(list, i));
            if (i == 0) {
                assertEquals("14% Completed", text(list, R.id.overallExcerciseProgText));
            }
        }
        assertEquals("100% Completed", text(list, R.id.overallExcerciseProgText));
        DetailCategory abs = open(list, R.id.backBtn);
        assertEquals("Abs Workout", text(abs, R.id.headingText));
        assertEquals("100% Completed", text(abs, R.id.progressPercentage2));
        // Lower Abs full and the other two abs sub-workouts empty: 100 over three is 33.3, shown
        // as 33.
        assertEquals("33% Completed", text(abs, R.id.overallProgressText));
        assertEquals("33%", text(card(open(abs, R.id.backbtn), 1), R.id.mainProgressPercent));
    }

    @Test
    public void heartSavesTheFavouriteOnceAndStaysRed() throws Exception {
        Activity exercise = openRow(open(category(7), R.id.image3), 0);
        TestSupport.tap(exercise.findViewById(R.id.favouriteImg));
        assertEquals("Exercise added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favouritered, picture(exercise.findViewById(R.id.favouriteImg)));
        List<Favourites> saved = FavouritesDatabase.getFavDataBase(exercise).favouritesDao().getAllFavouritesExercises();
        assertEquals(1, saved.size());
        assertEquals("Yoga", saved.get(0).getWorkoutName());
        assertEquals("Planks", saved.get(0).getExerciseName());
        assertEquals("pSHjTRCQxIw", saved.get(0).getYoutubeUrl());
        // Back from the exercise starts its list again, and the next line opens row 0 from that
        // new list.
        exercise.onBackPressed();
        exercise = openRow(TestSupport.next(exercise), 0);
        assertEquals(R.drawable.favouritered, picture(exercise.findViewById(R.id.favouriteImg)));
        TestSupport.tap(exercise.findViewById(R.id.favouriteImg));
        // A second tap on a red heart adds no duplicate row.
        assertEquals(1, FavouritesDatabase.getFavDataBase(exercise).favouritesDao().getAllFavouritesExercises().size());
    }
}
