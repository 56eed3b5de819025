package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener (the ad service is not rebuilt): onAdClosed() is called when a
 * shown ad is closed.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
