/*
 * Reads and writes int values in the app's default preferences through one shared instance.
 */
package com.base.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesHelper {
    private static PreferencesHelper instance;
    private SharedPreferences prefs;

    private PreferencesHelper(Context context) {
        // Uses the application context, so the instance does not keep an activity alive.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The first caller's context builds the instance; contexts passed later are ignored.
     */
    public static synchronized PreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesHelper(context);
        }
        return instance;
    }

    public int GetInt(String key) {
        // A missing key reads as 0, the same as a stored 0.
        return prefs.getInt(key, 0);
    }

    public void SetInt(String key, int value) {
        // commit writes synchronously before returning.
        prefs.edit().putInt(key, value).commit();
    }
}
