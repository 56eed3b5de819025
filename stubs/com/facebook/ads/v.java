package com.facebook.ads;

/**
 * Stand-in for the Audience Network's listener of an ad shown full screen: displayed, dismissed.
 */
public interface v {
    void c(Ad ad);

    void d(Ad ad);
}
