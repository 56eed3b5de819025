package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner view (the ad service is not rebuilt): no network; a load fills the
 * view at once with one blank ad.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike AdMob, this needs no ad size or unit id set first.
     */
    public void loadAd(AdRequest adRequest) {
        removeAllViews();
        addView(new View(getContext()));
    }
}
