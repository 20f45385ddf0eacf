/*
 * Instantiate does no work, so calling it leaves the activity unchanged.
 */
package com.base.utility;

import android.app.Activity;

/**
 * Called as a story screen resumes; the screen builds all its views itself, so there is nothing
 * more to set up here.
 */
public class ViewInstantiate {
    public static void Instantiate(Activity activity) {
    }
}
