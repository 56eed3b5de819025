package com.facebook.ads.internal.z.c;

/**
 * Stand-in for the Audience Network's built-in icons.
 */
public enum b {
    INFO_ICON, AD_CHOICES_ICON
}
