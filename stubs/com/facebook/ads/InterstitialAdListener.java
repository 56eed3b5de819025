package com.facebook.ads;

/**
 * Stand-in for the Audience Network's listener of an ad shown full screen: displayed, dismissed.
 */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
