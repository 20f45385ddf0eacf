/*
 * Stand-in for the Google Mobile Ads SDK: no ad server is reached; every load succeeds with a plain
 * placeholder ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
