/*
 * Robolectric tests of Homepage: cards and drawer header filled from preferences and the profile
 * database, the first-launch popup, the exit dialog and its banner, the bottom banner link, the
 * billing entries and the plans screen. Values are seeded into the files and database before
 * Homepage starts, then read back from views.
 */
package com.norvilin.mensfitness;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.norvilin.mensfitness.Managers.SharedPreferencesManager;
import com.norvilin.mensfitness.NavigationDrawerActivities.PlansActivity;
import com.norvilin.mensfitness.RoomDB.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /**
     * Measures and lays out at exactly 1080 × 1920 so list views create child rows that getChildAt
     * can return. The other test classes reuse it.
     */
    static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsCardsHeaderAndLoginPopupOnlyOnFirstLaunch() {
        // Seeded before start: legs progress 42.857, BMI status and activity progress. A profile
        // with id 1 then supplies the header name.
        app.getSharedPreferences("main_exe_preferences", 0).edit().putFloat("legsWorkout_Progress", 42.857f)
                .putString("BmiStatus", "Healthy").apply();
        app.getSharedPreferences("my_Activity_Preferences", 0).edit().putString("my_activity_progress", "25").apply();
        UserProfile profile = new UserProfile();
        profile.setUserid(1);
        profile.setNameOfUser("Sam");
        AppDatabase.getDatabase(app).myDao().addUserData(profile);

        Homepage home = TestSupport.start(Homepage.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(popup.findViewById(R.id.googleLoginBtn).isShown());
        RecyclerView cards = home.findViewById(R.id.recyclerViewShow);
        // The strip is sized 20000 pixels wide so all eight positions get view holders; at a
        // narrow size, later positions may have none and the lookup would return null.
        cards.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 20000, 1000);
        String[] names = {"Arms", "Abs", "Back", "Wings", "Chest", "Legs", "Shoulders", "Cardio"};
        String[] programs = {"3", "3", "3", "2", "3", "4", "3", "3"};
        for (int i = 0; i < 8; i++) {
            View card = cards.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], text(card, R.id.workoutName));
            assertEquals(programs[i] + " Programs", text(card, R.id.programs));
            // Only index 5, Legs, has stored progress, and 42.857 rounds to 43%.
            assertEquals(i == 5 ? "43%" : "0%", text(card, R.id.mainProgressPercent));
        }
        TestSupport.tap(home.findViewById(R.id.drawerImg));
        View header = home.navigationView.getHeaderView(0);
        assertEquals("Sam", text(header, R.id.userName));
        assertEquals("Healthy", text(header, R.id.bmiText));
        assertEquals("25", text(header, R.id.progressText));

        popup.dismiss();
        TestSupport.start(Homepage.class);
        // The latest dialog after a second start is still the old one, so no new popup was made.
        assertSame(popup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backShowsExitDialogWithAdCancelStaysRateUsOpensStoreYesCloses() {
        Homepage home = TestSupport.start(Homepage.class);
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // With ads on, the exit dialog's AdView has one child; paidAppShowsNoAds expects none.
        assertEquals(1, ((AdView) exit.findViewById(R.id.adView)).getChildCount());
        // Negative closes the dialog and keeps Homepage, neutral opens this app's own store page,
        // and positive finishes Homepage.
        TestSupport.tap(exit.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        TestSupport.tap(exit.getButton(AlertDialog.BUTTON_NEUTRAL));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        TestSupport.tap(exit.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
    }

    @Test
    public void bottomBannerOpensHomeWorkoutAppStorePage() {
        Homepage home = TestSupport.start(Homepage.class);
        // The banner is the last child of the drawer's main content; tapping it opens the store
        // page of a separate app.
        ViewGroup main = (ViewGroup) ((ViewGroup) home.findViewById(R.id.drawer)).getChildAt(0);
        TestSupport.tap(main.getChildAt(main.getChildCount() - 1));
        assertEquals("https://play.google.com/store/apps/details?id=com.innovidio.mensfitnesshome",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void premiumAndNoAdsStartBillingButNothingIsBoughtSoAdsStay() throws Exception {
        Homepage home = TestSupport.start(Homepage.class);
        View noAds = home.findViewById(R.id.No_Ads);
        assertTrue(noAds.isShown());
        // The connection list is read once and checked after each action, relying on it reflecting
        // later bindings.
        List<ServiceConnection> billing = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections();
        assertTrue(home.navigationView.getMenu().performIdentifierAction(R.id.getPremium, 0));
        // Premium binds one service connection from the com.anjlab.android.iab.v3 billing library.
        assertEquals(1, billing.size());
        assertTrue(billing.get(0).getClass().getName().startsWith("com.anjlab.android.iab.v3."));
        TestSupport.freshApp();
        TestSupport.tap(noAds);
        // No Ads binds a second connection, but no purchase completes, so the flag stays false and
        // the button stays visible.
        assertEquals(2, billing.size());
        assertFalse(SharedPreferencesManager.getInstance().getBoolean("IsAdsFree"));
        assertTrue(noAds.isShown());
    }

    @Test
    public void paidAppShowsNoAds() {
        // Setting the flag before start hides the No Ads button and leaves the exit dialog's
        // AdView empty.
        SharedPreferencesManager.getInstance().setBoolean("IsAdsFree", true);
        Homepage home = TestSupport.start(Homepage.class);
        assertFalse(home.findViewById(R.id.No_Ads).isShown());
        home.onBackPressed();
        assertEquals(0, ((AdView) ShadowDialog.getLatestDialog().findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void plansScreenRevealsItsLayout() {
        PlansActivity plans = TestSupport.start(PlansActivity.class);
        // The content is laid out and idled before the checks, so the reveal has run by the time
        // the heading and visibility are read.
        ViewGroup content = (ViewGroup) layout(plans.findViewById(android.R.id.content));
        TestSupport.idle();
        assertEquals("Workout Plans", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText());
        assertTrue(content.isShown());
    }
}
