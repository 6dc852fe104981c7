/*
 * Initialises the DBFlow framework with this application when the app is created, then sets DBFlow
 * logging to its most verbose level.
 */
package org.sylalin.suaraburung.base;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 *
 * Base Application
 *
 */

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V);
    }

}
