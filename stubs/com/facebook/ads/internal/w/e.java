package com.facebook.ads.internal.w;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Audience Network's loaded ad (the ad service is not rebuilt): a blank ad whose
 * only picture is an AdChoices icon of a small fixed size, and the views registered for it. A tap
 * on a registered view goes to the ad, which the ad's listener hears as a click.
 */
public class e {
    private static final g AD_CHOICES_ICON = new g(null, 16, 16);

    private final Ad ad;
    private final List<View> registeredViews = new ArrayList<>();
    private com.facebook.ads.AdListener listener;
    private View.OnTouchListener touchListener;
    private Bundle dataBundle;

    public e(Ad ad) {
        this.ad = ad;
    }

    /**
     * "Loads" an image into the view: a plain grey placeholder, as nothing is fetched.
     */
    public static void a(g image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(0xFF9E9E9E));
    }

    public void a(com.facebook.ads.AdListener listener) {
        this.listener = listener;
    }

    public void a(View.OnTouchListener listener) {
        touchListener = listener;
        for (View view : registeredViews) {
            view.setOnTouchListener(listener);
        }
    }

    public void a(NativeAdLayout nativeAdLayout) {
        // The blank ad adds nothing of its own to the layout.
    }

    public void a(View container, MediaView mediaView) {
        a(container, mediaView, Collections.singletonList(container));
    }

    public void a(View container, MediaView mediaView, List<View> clickableViews) {
        L();
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    y();
                }
            });
            view.setOnTouchListener(touchListener);
            registeredViews.add(view);
        }
    }

    public void L() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
        }
        registeredViews.clear();
    }

    public void y() {
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    public g i() {
        return null;
    }

    public g j() {
        return null;
    }

    public g o() {
        return AD_CHOICES_ICON;
    }

    public String r() {
        return null;
    }

    public String s() {
        return null;
    }

    public l t() {
        return null;
    }

    public List<e> u() {
        return null;
    }

    public Bundle x() {
        return dataBundle;
    }

    public void a(Bundle dataBundle) {
        this.dataBundle = dataBundle;
    }
}
