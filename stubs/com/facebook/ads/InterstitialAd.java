package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network's interstitial (the ad service is not rebuilt): no network; a
 * load fills at once with one blank ad, and a show uses it up and displays nothing.
 */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }
}
