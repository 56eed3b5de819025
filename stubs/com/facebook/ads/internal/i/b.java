package com.facebook.ads.internal.i;

import android.content.Context;

/**
 * Stand-in for the Audience Network's media cache (the ad service is not rebuilt): there is no
 * network to fetch from, so caching ends at once.
 */
public class b {

    public b(Context context) {
    }

    public void a(String imageUrl, int height, int width) {
    }

    public void a(String videoUrl) {
    }

    public void a(a callback) {
        callback.a();
    }
}
