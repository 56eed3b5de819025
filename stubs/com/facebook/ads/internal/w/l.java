package com.facebook.ads.internal.w;

/**
 * Stand-in for the Audience Network's video autoplay setting.
 */
public enum l {
    DEFAULT, ON, OFF
}
