/*
 * Lazily creates one shared wrapper around the Firebase Analytics client, which it gets from the
 * application context, and logs events through it. Each call to sendAnalytics logs one event named
 * by the action string. The event carries a bundle with the content type and the same action under
 * an app-defined key.
 */
package com.norvilin.mensfitness.Managers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvilin.mensfitness.FitnessApp;
import com.norvilin.mensfitness.helpers.AppConstants;

/**
 * Class which handles analytics tracking. This is a singleton class.
 */
public class AnalyticsManager {
    private FirebaseAnalytics firebaseAnalytics;
    private static AnalyticsManager manager;

    public static AnalyticsManager getInstance() {
        if (manager == null) {
            manager = new AnalyticsManager();
        }
        return manager;
    }

    private AnalyticsManager() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(FitnessApp.getContext());
    }

    /**
     * The action string is used twice: once as the Firebase event name, and once as a bundle
     * value. Callers therefore choose the event name when they choose the action.
     */
    public void sendAnalytics(String content, String action) {

        Bundle firAnalyticsBundle = new Bundle();
        firAnalyticsBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content);
        firAnalyticsBundle.putString(AppConstants.ACTION_TYPE, action);
        // Send to firebase
        firebaseAnalytics.logEvent(action, firAnalyticsBundle);

    }

}
