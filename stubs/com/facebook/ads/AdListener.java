package com.facebook.ads;

/**
 * Stand-in for the Audience Network's ad listener: loaded, failed, clicked, impression logged.
 */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
