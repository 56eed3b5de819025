package com.facebook.ads;

/**
 * Stand-in for the Audience Network's reward data handed to a rewarded video ad.
 */
public interface p {
    String a();
}
