/*
 * Checks that the launch intent opens SplashScreen, that the splash waits between 1.8 and 2
 * seconds before starting anything and then finishes, and that the Homepage it starts lists eight
 * cards.
 */
package com.norvilin.mensfitness;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    @Test
    public void launcherOpensSplashThenHomepageWithEightCards() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Taking the time before the start makes the wait below end exactly 1800 ms after it,
        // whatever looper time the start itself used.
        long started = SystemClock.uptimeMillis();
        SplashScreen splash = TestSupport.start(SplashScreen.class, launch);
        ShadowLooper.idleMainLooper(started + 1800 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // TestSupport.next fails here if the splash started nothing.
        Homepage home = TestSupport.next(splash);
        RecyclerView cards = home.findViewById(R.id.recyclerViewShow);
        assertEquals(8, cards.getAdapter().getItemCount());
    }
}
