/*
 * Lets a screen ask its activity to show an ad.
 */
package com.ui;

public interface IAdView {
    void show();
}
