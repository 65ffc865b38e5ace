package com.norvilin.mensfitness;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.norvilin.mensfitness.Managers.AdsManager;
import com.norvilin.mensfitness.Managers.AnalyticsManager;
import com.norvilin.mensfitness.Managers.InAppBillingManager;
import com.norvilin.mensfitness.RoomDB.AppDatabase;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app's singletons outlive a Robolectric test, so each test starts
 * them anew; and a user's way from one screen to the next.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Call before each test: forgets the singletons that hold the previous test's app. */
    public static void freshApp() throws Exception {
        for (Class<?> type : new Class<?>[]{AppDatabase.class, FavouritesDatabase.class}) {
            clear(type, "instance");
        }
        for (Class<?> type : new Class<?>[]{AdsManager.class, AnalyticsManager.class, InAppBillingManager.class}) {
            clear(type, "manager");
        }
        FirebaseAuth.getInstance().signOut();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts an activity as the system does, and lets its posted work run. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Starts the activity that {@code from} asked for last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Taps a view and lets what it posted run. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The first view under {@code view} that shows {@code text}, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
