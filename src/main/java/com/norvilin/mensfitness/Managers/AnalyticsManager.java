package com.norvilin.mensfitness.Managers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvilin.mensfitness.FitnessApp;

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

    public void sendAnalytics(String Content, String Action) {

        Bundle firAnalyticsBundle = new Bundle();
        firAnalyticsBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, Content);
        firAnalyticsBundle.putString("action_type", Action);
        // Send to firebase
        firebaseAnalytics.logEvent(Action, firAnalyticsBundle);

    }

}
