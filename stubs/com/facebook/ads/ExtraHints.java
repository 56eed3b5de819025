package com.facebook.ads;

/**
 * Stand-in for the Audience Network's extra hints handed to a rewarded video ad.
 */
public interface ExtraHints {
    String getHints();
}
