package com.facebook.ads.internal.r;

/**
 * Stand-in for the Audience Network's ad formats.
 */
public enum g {
    NATIVE_UNKNOWN, NATIVE_BANNER
}
