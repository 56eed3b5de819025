/*
 * Loads a batch of native ads for one placement and hands them out one at a time. Each loadAds
 * call calls b() on any earlier loader, builds a new one with the stored hints and the
 * auto-refresh flag, and starts it. On success the media may be cached first; then the stored list
 * is replaced, the cursor is reset to 0 and onAdsLoaded fires. On error only onAdError fires.
 * Hints must be set before loadAds, because they are read when the loader is built. The listener
 * is read only when a callback fires.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.ads.internal.b_2;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    private static final String TAG = NativeAdsManager.class.getSimpleName();

    public interface Listener {
        void onAdsLoaded();
        void onAdError(AdError adError);
    }

    private final List<NativeAd> nativeAds;
    private final Context context;
    private final String placementId;
    /**
     * The constructor clamps negative counts to 0, so -3 becomes 0, and that value also sizes the
     * list.
     */
    private final int adCount;
    private Listener listener;
    private b_2 loader;
    private String extraHints;

    /**
     * This stays -1 until the first successful load sets it to 0. Before that, nextNativeAd
     * returns null because the list is empty.
     */
    private int position;
    private boolean loaded;
    private boolean autoRefreshDisabled;

    public NativeAdsManager(Context context, String placementId, int adCount) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context;
        this.placementId = placementId;
        this.adCount = Math.max(adCount, 0);
        this.nativeAds = new ArrayList<>(this.adCount);
        this.position = -1;
        this.loaded = false;
        this.autoRefreshDisabled = false;

        try {
            // Set up the cookie store before any ad request
            CookieManager.getInstance();
            // CookieSyncManager is created only below Lollipop. Failures here are logged, not
            // thrown, so construction still completes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context);
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to initialize CookieManager.", e);
        }
    }

    public void loadAds() {
        loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }

    public void loadAds(final NativeAdBase.MediaCacheFlag mediaCachePolicy) {
        final com.facebook.ads.internal.r.g requestedFormat = com.facebook.ads.internal.r.g.NATIVE_UNKNOWN;
        final int adCount = this.adCount;

        // Each call replaces the loader. b() is called on the old one first, and every setting is
        // then applied to the new one.
        if (loader != null) {
            loader.b();
        }

        loader = new b_2(context, this.placementId, requestedFormat, null, adCount);
        // The flag set by disableAutoRefresh() is applied again to every new loader, so it holds
        // even when it ran before this load.
        if (autoRefreshDisabled) {
            loader.c();
        }
        // The extra hints are passed on even when they were never set, in which case they are null.
        loader.a(extraHints);

        loader.a(new b_2.a() {
            @Override
            public void a(com.facebook.ads.internal.r.c adError) {
                // With no listener set, the error is dropped.
                if (NativeAdsManager.this.listener != null) {
                    NativeAdsManager.this.listener.onAdError(AdError.getAdErrorFromWrapper(adError));
                }
            }

            @Override
            public void a(final List<com.facebook.ads.internal.b.l> list) {
                // Cache the media of the loaded ads
                com.facebook.ads.internal.i.b cacheHelper = new com.facebook.ads.internal.i.b(NativeAdsManager.this.context);
                // Under any policy other than ALL nothing is queued, but the ads are still stored
                // only through the cacheHelper callback registered below.
                for (com.facebook.ads.internal.b.l adData : list) {
                    // Media is only cached when the policy is ALL
                    if (mediaCachePolicy.equals(NativeAdBase.MediaCacheFlag.ALL)) {
                        if (adData.o() != null) {
                            cacheHelper.a(adData.o().a(), adData.o().c(), adData.o().b());
                        }
                        if (adData.p() != null) {
                            cacheHelper.a(adData.p().a(), adData.p().c(), adData.p().b());
                        }
                        if (!TextUtils.isEmpty(adData.w())) {
                            cacheHelper.a(adData.w());
                        }
                    }
                }
                // Either outcome of caching finishes the load
                cacheHelper.a(new com.facebook.ads.internal.i.a() {
                    @Override
                    public void a() {
                        c();
                    }

                    @Override
                    public void b() {
                        c();
                    }

                    // Replaces the stored ads with the loaded ones and notifies the listener
                    private void c() {
                        // Once set, loaded stays true. A later failed load neither resets it nor
                        // clears the stored ads.
                        NativeAdsManager.this.loaded = true;
                        NativeAdsManager.this.nativeAds.clear();
                        // Resetting the cursor to 0 restarts the hand-out, so the new batch's own
                        // objects are returned before any copies.
                        NativeAdsManager.this.position = 0;
                        for (com.facebook.ads.internal.b.l adData : list) {
                            // Create wrapper instances for each ad
                            NativeAdsManager.this.nativeAds.add(new NativeAd(NativeAdsManager.this.context, adData, null));
                        }

                        if (NativeAdsManager.this.listener != null) {
                            NativeAdsManager.this.listener.onAdsLoaded();
                        }
                    }
                });
            }

        });

        loader.a();
    }

    public void setExtraHints(String extraHints) {
        this.extraHints = extraHints;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getUniqueNativeAdCount() {
        return nativeAds.size();
    }

    /**
     * Returns the loaded ads in turn; once all were handed out, copies of them are returned.
     */
    public NativeAd nextNativeAd() {
        if (nativeAds.size() == 0) {
            return null;
        }
        // The old value picks the ad, wrapped by the list size. With three ads, calls one to three
        // use indexes 0, 1 and 2 and return the stored objects. Call four uses index 3, which
        // wraps to the first ad, and returns a new NativeAd wrapping it.
        int index = position++;
        NativeAd ad = nativeAds.get(index % nativeAds.size());
        if (index < nativeAds.size()) {
            return ad;
        } else {
            return new NativeAd(ad);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void disableAutoRefresh() {
        // The flag reaches future loaders in loadAds, and c() is also called on the current
        // loader, so this works before or after loading.
        autoRefreshDisabled = true;
        if (loader != null) {
            loader.c();
        }
    }

}
