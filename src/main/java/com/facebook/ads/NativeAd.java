/*
 * Public native ad that binds the caller's views to itself and answers questions about its
 * creative by reading, on every call, from the object returned by k(). The view-registration
 * overloads delegate to one another so that a four-argument form does the binding and passes the
 * container, with the clickable views when given, on to k(). The constructors taking a context
 * call a(...) with NATIVE_UNKNOWN, while the two wrapping constructors do not. Carousel children
 * from g() are built with the constructor that wraps one internal entry.
 */
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    /**
     * NativeAdsManager uses this constructor for each loaded ad, passing null as the third
     * argument.
     */
    protected NativeAd(Context context, com.facebook.ads.internal.b.l placementData, com.facebook.ads.internal.n.d requestTime) {
        super(context, placementData, requestTime);
        a(com.facebook.ads.internal.r.g.NATIVE_UNKNOWN);
    }

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
        a(com.facebook.ads.internal.r.g.NATIVE_UNKNOWN);
    }

    /*package*/ NativeAd(NativeAdBase nativeAd) {
        // Unlike the public constructors, no a(...) call follows. NativeAdsManager uses this
        // constructor for the copies it returns once every loaded ad has been handed out.
        super(nativeAd);
    }

    /**
     * g() builds one of these for each element of k().u().
     */
    NativeAd(com.facebook.ads.internal.w.e placementData) {
        super(placementData);
    }

    public void registerViewForInteraction(
            View container,
            final MediaView mediaView,
            @Nullable final AdIconView optionalIconView) {
        registerViewForInteraction(container, mediaView, optionalIconView, null);
    }

    public void registerViewForInteraction(
            View container,
            final MediaView mediaView,
            @Nullable final ImageView optionalAdIconImageView) {
        registerViewForInteraction(container, mediaView, optionalAdIconImageView, null);
    }

    /**
     * Loads the icon into the given image view, then registers the views without an icon view.
     */
    public void registerViewForInteraction(
            View container,
            final MediaView mediaView,
            @Nullable final ImageView optionalAdIconImageView,
            @Nullable List<View> clickableViews) {
        // Without an image view the icon step is skipped, but registration below still runs.
        if (optionalAdIconImageView != null) {
            com.facebook.ads.internal.w.e.a(k().i(), optionalAdIconImageView);
        }
        registerViewForInteraction(container, mediaView, (AdIconView)null, clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        // The cast picks the AdIconView overload, since a bare null would match several overloads
        // of registerViewForInteraction.
        registerViewForInteraction(view, mediaView, (AdIconView) null);
    }

    /**
     * Binds this ad to the media views and registers the container, with the clickable views if given.
     */
    public void registerViewForInteraction(
            View container,
            final MediaView mediaView,
            @Nullable final MediaView optionalImageView,
            @Nullable List<View> clickableViews) {
        // Both media views are optional; a null one is simply not bound.
        if (mediaView != null) {
            mediaView.setNativeAd(this);
        }
        if (optionalImageView != null) {
            optionalImageView.a(this, false);
        }
        // The branch depends on the list reference, not on its contents, so an empty list still
        // takes the three-argument call.
        if (clickableViews != null) {
            k().a(container, mediaView, clickableViews);
        } else {
            k().a(container, mediaView);
        }
    }

    public void registerViewForInteraction(View view, MediaView mediaView, @Nullable List<View> clickableViews) {
        registerViewForInteraction(view, mediaView, (AdIconView)null, clickableViews);
    }

    void a(ae.a adDataBundle) {
        k().a(adDataBundle.d());
    }

    String d() {
        return k().r();
    }

    String e() {
        return k().s();
    }

    VideoAutoplayBehavior f() {
        return VideoAutoplayBehavior.fromInternalAutoplayBehavior(k().t());
    }

    List<NativeAd> g() {
        List<NativeAd> carouselAds;
        // A null k().u() gives null rather than an empty list, while a non-null but empty u()
        // gives an empty list.
        if (k().u() == null) {
            carouselAds = null;
        } else {
            carouselAds = new ArrayList<>();
            for (com.facebook.ads.internal.w.e adapter: k().u()) {
                NativeAd ad = new NativeAd(adapter);
                carouselAds.add(ad);
            }
        }
        return carouselAds;
    }

    ae.a h() {
        // A null result of k().x() is passed through as null instead of being wrapped.
        return k().x() == null ? null : ae.a.a(k().x());
    }


    /**
     * Definition of native ad types.
     */
    public enum AdCreativeType {
        IMAGE,
        VIDEO,
        CAROUSEL,
        UNKNOWN
    }

    /**
     * The checks run in a fixed order and the first match wins. An ad with a non-empty k().r() is
     * VIDEO even if it also has carousel entries or an image. With an empty r() and two entries in
     * u(), the result is CAROUSEL.
     */
    public NativeAd.AdCreativeType getAdCreativeType() {
        if (!TextUtils.isEmpty(k().r())) {
            return NativeAd.AdCreativeType.VIDEO;
        }

        if (k().u() != null && !k().u().isEmpty()) {
            return NativeAd.AdCreativeType.CAROUSEL;
        }

        // IMAGE needs both a non-null k().j() and a non-empty string from its a(). A null j()
        // falls through to UNKNOWN.
        if (k().j() != null && !TextUtils.isEmpty(k().j().a())) {
            return NativeAd.AdCreativeType.IMAGE;
        }

        return NativeAd.AdCreativeType.UNKNOWN;
    }
}
