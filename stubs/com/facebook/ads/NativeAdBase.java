/*
 * loadAd calls onAdLoaded at once on the caller's thread, unlike the real SDK, which fetches an ad
 * over the network and reports later; every text getter here returns null and isAdInvalidated
 * always returns false.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.w.e;
import com.facebook.ads.internal.w.j;

/**
 * Stand-in for the Audience Network's native ad base (the ad service is not rebuilt): no network;
 * a load fills at once with one blank ad, with no texts and no pictures, and calls back "loaded".
 */
public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        NONE, ALL
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            view.setTag(tag);
        }
    }

    private final String placementId;
    private final e adData;
    private final j uiConfiguration = new j();
    private NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
        this.adData = new e(this);
    }

    NativeAdBase(Context context, com.facebook.ads.internal.b.l placementData, com.facebook.ads.internal.n.d requestTime) {
        this(context, (String) null);
    }

    NativeAdBase(NativeAdBase nativeAd) {
        this.placementId = nativeAd.placementId;
        this.adData = nativeAd.adData;
    }

    NativeAdBase(e adData) {
        this.placementId = null;
        this.adData = adData;
    }

    void a(com.facebook.ads.internal.r.g format) {
        // Every format is served the same blank ad.
    }

    e k() {
        return adData;
    }

    boolean n() {
        return false;
    }

    j l() {
        return uiConfiguration;
    }

    String I() {
        return null;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
        adData.a(listener);
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        adData.a(listener);
    }

    @Override
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    @Override
    public void loadAdFromBid(String bidPayload) {
        loadAd();
    }

    @Override
    public boolean isAdInvalidated() {
        return false;
    }

    @Override
    public void destroy() {
        unregisterView();
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void unregisterView() {
        adData.L();
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
