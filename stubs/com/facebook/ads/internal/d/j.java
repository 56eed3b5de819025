package com.facebook.ads.internal.d;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Stand-in for the Audience Network's rewarded video ad state: placement, listener, reward data
 * and state (0 none, 1 loaded, 2 shown).
 */
public class j {
    public final String b;
    public RewardedVideoAdListener c;
    public String d;
    public int h;

    public j(Context context, String placementId, Ad ad) {
        this.b = placementId;
    }
}
