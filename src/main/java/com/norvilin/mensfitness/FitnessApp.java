package com.norvilin.mensfitness;

import android.app.Application;
import android.content.Context;

/**
 * Application class. Its instance is set on construction, so it is available as soon as the app starts.
 */
public class FitnessApp extends Application {
    private static FitnessApp instance;
    private UserProfile userProfile;

    public FitnessApp() {
        instance = this;
    }

    public static FitnessApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
