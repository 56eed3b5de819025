package com.facebook.ads;

public interface NativeAdListener extends e {
    /**
     * Adds one callback to those of e, taking the same ad.
     */
    void c(Ad ad);
}
