/*
 * Stand-in for the Google Mobile Ads SDK: no ad server is reached; every load succeeds with a plain
 * placeholder ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
