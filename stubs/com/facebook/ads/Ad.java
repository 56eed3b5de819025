package com.facebook.ads;

/**
 * Stand-in for the Audience Network's ad interface (the ad service is not rebuilt).
 */
public interface Ad {
    void loadAd();

    void loadAdFromBid(String bidPayload);

    boolean isAdInvalidated();

    void destroy();

    String getPlacementId();
}
