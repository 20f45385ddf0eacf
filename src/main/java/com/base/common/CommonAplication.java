/*
 * Stores the application context in a static field at startup, so code without a Context can reach
 * it.
 */
package com.base.common;

import android.app.Application;
import android.content.Context;

public class CommonAplication extends Application {
    private static Context context;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
