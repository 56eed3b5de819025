package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

/**
 * Passes NATIVE_BANNER to a() right after the base constructor, before any view can be registered.
 */
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
        a(com.facebook.ads.internal.r.g.NATIVE_BANNER);
    }

    /**
     * Binds this ad to the banner view and registers the container, with the clickable views if given.
     */
    public void registerViewForInteraction(
            View container,
            final MediaView customFitSizeBannerView,
            @Nullable List<View> clickableViews) {
        // A null banner view skips binding here but is still passed on to k().a below.
        if (customFitSizeBannerView != null) {
            // Here true is passed to the view, where NativeAd passes false for its optional image view.
            customFitSizeBannerView.a(this, true);
        }
        // Without clickable views, the container is registered through the two-argument call
        // instead of an empty list.
        if (clickableViews != null) {
            k().a(container, customFitSizeBannerView, clickableViews);
        } else {
            k().a(container, customFitSizeBannerView);
        }

    }

    /**
     * Same as the three-argument form with no clickable views, so the two-argument registration is
     * used.
     */
    public void registerViewForInteraction(View view, MediaView bannerView) {
        registerViewForInteraction(view, bannerView, null);
    }

    void a(ai.a adDataBundle) {
        k().a(adDataBundle.d());
    }
    ai.a d() {
        // Null when no data bundle is present, rather than a bundle wrapping null.
        return k().x() == null ? null : ai.a.a(k().x());
    }
}
