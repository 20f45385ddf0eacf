/*
 * Fixed flags and timings read by the activity and the ad code.
 */
package com.base.common;

public class CommonConstants {
    public static final String APP_MAIN_PACKAGE = "com.fieldbuzz.base";

    public static final boolean SHOW_PROFILER_IMAGE = false;
    public static final int AD_WAIT_IN_MINUTE =1;
}
