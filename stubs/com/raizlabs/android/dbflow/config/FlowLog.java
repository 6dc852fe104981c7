// Stand-in for DBFlow 4 (not served here): only what this app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

/** Logs each SQL statement run, when its level is at or above the minimum. */
public final class FlowLog {

    /** In android.util.Log order, so ordinal() + Log.VERBOSE is the matching priority. */
    public enum Level {
        /**
         * No WTF level here, unlike DBFlow.
         */
        V, D, I, W, E
    }

    private static Level minimumLevel = Level.E;

    public static void setMinimumLoggingLevel(Level level) {
        minimumLevel = level;
    }

    public static void log(Level level, String message) {
        if (level.ordinal() >= minimumLevel.ordinal()) {
            Log.println(Log.VERBOSE + level.ordinal(), "FlowLog", message);
        }
    }
}
