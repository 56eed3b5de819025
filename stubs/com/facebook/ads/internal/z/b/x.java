package com.facebook.ads.internal.z.b;

import android.content.res.Resources;

/**
 * Stand-in for the Audience Network's screen metrics: the display density.
 */
public class x {
    public static final float b = Resources.getSystem().getDisplayMetrics().density;
}
