package com.facebook.ads.internal.d;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardData;

/**
 * Stand-in for the Audience Network's rewarded video controller (the ad service is not rebuilt):
 * no network; a load fills at once with one blank ad and calls back "loaded"; a show uses it up,
 * displays nothing and reports the impression.
 */
public class i {
    private final j ad;

    public i(j ad) {
        this.ad = ad;
    }

    public void a(Ad ad, String adId, boolean loadsTagsImmediately) {
        this.ad.h = 1;
        if (this.ad.c != null) {
            this.ad.c.onAdLoaded(ad);
        }
    }

    public void a(RewardData sessionData) {
        // No server takes the session data.
    }

    public boolean a(Ad ad, int state) {
        if (!f()) {
            return false;
        }
        this.ad.h = 2;
        if (this.ad.c != null) {
            this.ad.c.onLoggingImpression(ad);
        }
        return true;
    }

    public boolean f() {
        return ad.h == 1;
    }

    public boolean g() {
        return false;
    }

    public void d() {
        ad.h = 0;
    }

    public void e() {
        // Holds nothing to release.
    }
}
