package com.facebook.ads.internal.z.b;

import android.view.View;

/**
 * Stand-in for the Audience Network's internal view tags: a view is tagged with what it is.
 */
public enum j {
    INTERNAL_AD_OPTIONS_VIEW, INTERNAL_AD_CHOICES_ICON;

    public static void a(View view, j tag) {
        view.setTag(tag);
    }
}
