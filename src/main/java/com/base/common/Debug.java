/*
 * Shows the banner in MainActivity when a network is present and hides it otherwise; the activity
 * passed in must be a MainActivity.
 */
package com.base.common;

import android.app.Activity;
import android.view.View;

import com.base.activity.MainActivity;
import com.base.utility.ConnectionDetector;

public class Debug {
    public final static boolean showAd=true;
    public static void setBannerAd(Activity activity) {
        if (ConnectionDetector.isNetworkPresent(activity)) {
            // The banner is set up again only if the last setup happened without a network.
            if (!MainActivity.bannerAdSeted)
                ((MainActivity) activity).setUpBannerAddview();
            ((MainActivity) activity).setBannerVisibility(View.VISIBLE);
        } else {
            ((MainActivity) activity).setBannerVisibility(View.GONE);
        }
    }
}
