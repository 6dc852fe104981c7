/*
 * Wraps one private SharedPreferences file for boolean flags; getInstance makes a new wrapper on
 * each call, but every wrapper reads and writes the same file.
 */
package org.sylalin.suaraburung.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's flags in a SharedPreferences file named after the package.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while the in-memory value is visible to reads at
        // once.
        preferences.edit().putBoolean(key, value).apply();
    }

}
