package com.facebook.ads;

/**
 * Stand-in for the Audience Network's ad interface (the ad service is not rebuilt).
 */
public interface Ad {
    void a();

    void a(String bidPayload);

    boolean b();

    void c();

    String getPlacementId();
}
