/*
 * Robolectric tests of the Homepage drawer items that leave the screen: settings, share, rate us
 * and the gym utilities link. select asserts the item was handled and returns the intent Homepage
 * started. The fallback cases are driven by registering resolvers with the shadow package manager.
 */
package com.norvilin.mensfitness;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.norvilin.mensfitness.NavigationDrawerActivities.Settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    private static Intent select(Homepage home, int item) {
        assertTrue(home.navigationView.getMenu().performIdentifierAction(item, 0));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homepageKeepsDeviceLanguageUntilSettingsStoresOne() throws Exception {
        Homepage home = TestSupport.start(Homepage.class);
        // With nothing stored under app_lang, Homepage keeps the device language, "en" here.
        assertEquals("en", home.getResources().getConfiguration().locale.getLanguage());
        assertTrue(home.navigationView.getMenu().performIdentifierAction(R.id.settings, 0));
        SettingsActivity settings = TestSupport.next(home);
        // The list is laid out first, because a ListView has no child rows before layout and
        // getChildAt would return null.
        ListView languages = (ListView) HomeTest.layout(settings.findViewById(R.id.languageList));
        assertEquals("Español", languages.getItemAtPosition(1));
        // Row 1 stores "es" in the "settings" file and starts a new Homepage, which then runs with
        // that locale.
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        assertEquals("es", app.getSharedPreferences("settings", 0).getString("app_lang", null));
        home = TestSupport.next(settings);
        assertEquals("es", home.getResources().getConfiguration().locale.getLanguage());

        assertTrue(home.navigationView.getMenu().performIdentifierAction(R.id.settings, 0));
        settings = TestSupport.next(home);
        // Back from settings finishes it and also starts Homepage rather than only returning.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertTrue(TestSupport.next(settings) instanceof Homepage);
    }

    @Test
    public void shareOffersTheAppLink() {
        Intent chooser = select(TestSupport.start(Homepage.class), R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the shared text is
        // read from the inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.innovidio.mensfitnesapp"));
    }

    @Test
    public void rateUsOpensStoreAppOrElseTheWebPage() {
        String page = "play.google.com/store/apps/details?id=com.innovidio.mensfitnesapp";
        Homepage home = TestSupport.start(Homepage.class);
        // By default Robolectric records any started intent, so the first tap shows the
        // market-scheme store intent.
        assertEquals("market://details?id=com.innovidio.mensfitnesapp", select(home, R.id.rateUs).getDataString());
        // With activity checking on, an intent nothing resolves cannot start. Only the http page
        // has a resolver, so the second tap must fall back to the web page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + page));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, resolved("browser"));
        assertEquals(web.getData(), select(home, R.id.rateUs).getData());
    }

    @Test
    public void gymUtilitiesOpensStorePageOrTheInstalledApp() {
        String gym = "com.iapp.gym.utilities";
        Homepage home = TestSupport.start(Homepage.class);
        // With the package not installed the item opens its store page; once a launcher activity
        // for it resolves, the item launches that app instead.
        assertEquals("http://play.google.com/store/apps/details?id=" + gym, select(home, R.id.GymUtilities).getDataString());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(gym);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolved(gym));
        assertEquals(gym, select(home, R.id.GymUtilities).getComponent().getPackageName());
    }

    /**
     * Builds the smallest ResolveInfo the package manager can return as a match, with an activity
     * class named after the package.
     */
    private static ResolveInfo resolved(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }
}
