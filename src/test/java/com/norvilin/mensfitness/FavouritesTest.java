/*
 * Robolectric tests of the favourites flow: an exercise is saved by its heart icon, listed from
 * the drawer's favourites screen, opened in detail and deleted. The heart state, the list rows and
 * the empty message are all checked against rows stored earlier in the same test, across
 * separately started activities.
 */
package com.norvilin.mensfitness;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvilin.mensfitness.NavigationDrawerActivities.Favourites.FavouritesActivity;
import com.norvilin.mensfitness.NavigationDrawerActivities.Favourites.FavouritesExercisesActivity;
import com.norvilin.mensfitness.excercises.arm.BicepExcercise;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /**
     * A new Homepage is started each time, so the returned favourites screen is freshly created.
     */
    private static FavouritesActivity openFromDrawer() throws Exception {
        Homepage home = TestSupport.start(Homepage.class);
        assertTrue(home.navigationView.getMenu().performIdentifierAction(R.id.favourite, 0));
        return TestSupport.next(home);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource the heart image was created from, which tells the red saved heart from
     * the grey unsaved one.
     */
    private static int heart(BicepExcercise exercise) {
        return shadowOf(((ImageView) exercise.findViewById(R.id.favouriteImg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void emptyListShowsMessageAndBackGoesHome() throws Exception {
        FavouritesActivity favourites = openFromDrawer();
        // With no rows saved the empty message shows; back finishes the screen and starts
        // Homepage.
        assertTrue(favourites.findViewById(R.id.NoFavouritesAddedMsgLayout).isShown());
        TestSupport.tap(favourites.backBtn);
        assertTrue(favourites.isFinishing());
        assertTrue(TestSupport.next(favourites) instanceof Homepage);
    }

    @Test
    public void savedFavouriteOpensWithItsVideoAndDeleteRemovesItUntilItsGreyHeartIsTapped() throws Exception {
        BicepExcercise exercise = TestSupport.start(BicepExcercise.class);
        // One tap saves the exercise and turns its heart red.
        TestSupport.tap(exercise.findViewById(R.id.favouriteImg));
        assertEquals(R.drawable.favouritered, heart(exercise));

        FavouritesActivity favourites = openFromDrawer();
        assertFalse(favourites.findViewById(R.id.NoFavouritesAddedMsgLayout).isShown());
        // Laid out before reading rows, since a ListView has no children until layout.
        ListView list = (ListView) HomeTest.layout(favourites.findViewById(R.id.favouriteList));
        View row = list.getChildAt(0);
        assertEquals(1, list.getChildCount());
        assertEquals("Barbell Curls", text(row, R.id.exerciseName));
        assertEquals("Biceps", text(row, R.id.subWorkoutName));
        list.performItemClick(row, 0, 0);
        FavouritesExercisesActivity shown = TestSupport.next(favourites);
        View screen = shown.getWindow().getDecorView();
        assertEquals("Biceps", text(screen, R.id.workoutText));
        assertEquals("Barbell Curls", text(screen, R.id.excerciseText));
        assertEquals(shown.getString(R.string.barbell_curls_description), text(screen, R.id.descriptionText));
        // The video view's first child is expected to hold the saved video id as its text.
        assertEquals("LY1V6UbRHFM", ((TextView) ((ViewGroup) shown.findViewById(R.id.videoView)).getChildAt(0)).getText());
        assertFalse(shown.findViewById(R.id.favouriteImg).isShown());

        TestSupport.tap(shown.findViewById(R.id.btnback));
        favourites = TestSupport.next(shown);
        list = (ListView) HomeTest.layout(favourites.findViewById(R.id.favouriteList));
        TestSupport.tap(list.getChildAt(0).findViewById(R.id.deleteFavouriteIcon));
        // Laid out again after deletion so the child count reflects the adapter's new contents.
        HomeTest.layout(list);
        assertEquals(0, list.getChildCount());
        assertTrue(favourites.findViewById(R.id.NoFavouritesAddedMsgLayout).isShown());
        // A newly started exercise screen shows the grey heart, confirming the row is gone, and
        // one tap then stores exactly one new row.
        exercise = TestSupport.start(BicepExcercise.class);
        assertEquals(R.drawable.addtofavourites, heart(exercise));
        assertEquals(0, ((ListView) openFromDrawer().findViewById(R.id.favouriteList)).getCount());
        TestSupport.tap(exercise.findViewById(R.id.favouriteImg));
        assertEquals(1, ((ListView) openFromDrawer().findViewById(R.id.favouriteList)).getCount());
    }
}
