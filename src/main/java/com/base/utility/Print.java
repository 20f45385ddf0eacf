/*
 * Logs an error tagged with the caller's class name; caller must not be null.
 */
package com.base.utility;

import android.util.Log;

public class Print {
    public static void e(Object caller, String message) {
        Log.e(caller.getClass().getName(), message);
    }
}
