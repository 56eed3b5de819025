package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.internal.b.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Audience Network's native ads loader (the ad service is not rebuilt): no
 * network; a load fills at once with the asked number of blank ads.
 */
public class b_2 {

    public interface a {
        void a(com.facebook.ads.internal.r.c adError);

        void a(List<l> ads);
    }

    private final int adCount;
    private a listener;

    public b_2(Context context, String placementId, com.facebook.ads.internal.r.g format, com.facebook.ads.AdSize adSize, int adCount) {
        this.adCount = adCount;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void a(String extraHints) {
        // Nothing is fetched, so no server takes the hints.
    }

    public void a() {
        List<l> ads = new ArrayList<>();
        for (int i = 0; i < adCount; i++) {
            ads.add(new l());
        }
        if (listener != null) {
            listener.a(ads);
        }
    }

    public void b() {
        // Holds no connection to release.
    }

    public void c() {
        // Nothing refreshes by itself.
    }
}
