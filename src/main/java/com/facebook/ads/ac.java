package com.facebook.ads;

public interface ac extends e {
    /**
     * Adds one callback to those of e, taking the same ad.
     */
    void c(b ad);
}
