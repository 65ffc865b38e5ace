/*
 * Reads and writes boolean flags in the private "app_preferences" file through one lazily created
 * instance. The SharedPreferences object is fetched from FitnessApp's context on every call.
 */
package com.norvilin.mensfitness.Managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvilin.mensfitness.FitnessApp;

/**
 * Class which keeps app flags in shared preferences. This is a singleton class.
 */
public class SharedPreferencesManager {
    private static final String PREFERENCES_NAME = "app_preferences";
    private static SharedPreferencesManager manager;

    public static SharedPreferencesManager getInstance() {
        if (manager == null) {
            manager = new SharedPreferencesManager();
        }
        return manager;
    }

    private SharedPreferencesManager() {

    }

    private SharedPreferences getPreferences() {
        return FitnessApp.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key that was never written reads as false, so an absent "IsAdsFree" means ads are shown.
     */
    public boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a
     * getBoolean right after sees the new value.
     */
    public void setBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
