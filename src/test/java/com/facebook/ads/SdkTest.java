/*
 * Robolectric tests of ad classes that run with no network: a native ads manager that loads a
 * count of ads and hands them out, AdSize lookup by width and height, native UI attributes built
 * from empty JSON, a rewarded video's load and one-time show, and the mapping of internal autoplay
 * states. Listeners count their calls in one-element int arrays, which the anonymous classes can
 * change.
 */
package com.facebook.ads;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The first commit's other Audience Network classes, run through the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void nativeAdsManagerLoadsItsCountAndHandsTheAdsOutInTurnThenCopies() {
        NativeAdsManager manager = new NativeAdsManager(context, "placement", 3);
        final int[] loads = {0};
        manager.setListener(new NativeAdsManager.Listener() {
            public void onAdsLoaded() { loads[0]++; }
            public void onAdError(AdError adError) { }
        });
        // Before loadAds nothing is held, so nextNativeAd gives null.
        assertNull(manager.nextNativeAd());
        manager.loadAds();
        // onAdsLoaded has already run once when loadAds returns, so the load finishes
        // synchronously.
        assertEquals(1, loads[0]);
        assertTrue(manager.isLoaded());
        assertEquals(3, manager.getUniqueNativeAdCount());
        // Ads come out in turn: calls one to three give three different ads, and the fourth gives
        // a new NativeAd sharing the first one's data from k(), not the same object.
        NativeAd first = manager.nextNativeAd();
        assertNotSame(first, manager.nextNativeAd());
        manager.nextNativeAd();
        NativeAd copy = manager.nextNativeAd();
        assertNotSame(first, copy);
        assertSame(first.k(), copy.k());

        // A negative count asks for no ads.
        NativeAdsManager none = new NativeAdsManager(context, "placement", -2);
        final int[] noneLoads = {0};
        none.setListener(new NativeAdsManager.Listener() {
            public void onAdsLoaded() { noneLoads[0]++; }
            public void onAdError(AdError adError) { }
        });
        none.loadAds();
        // Even with no ads the listener hears one load, and the count reads 0, not -2.
        assertEquals(1, noneLoads[0]);
        assertEquals(0, none.getUniqueNativeAdCount());
        assertNull(none.nextNativeAd());
    }

    @Test
    public void adSizeFindsEachPredefinedSize() {
        // A width of -1 picks the sizes named only by height; 300×250 matches no predefined size
        // and gives null.
        assertSame(AdSize.BANNER_320_50, AdSize.fromWidthAndHeight(320, 50));
        assertSame(AdSize.INTERSTITIAL, AdSize.fromWidthAndHeight(0, 0));
        assertSame(AdSize.BANNER_HEIGHT_50, AdSize.fromWidthAndHeight(-1, 50));
        assertSame(AdSize.BANNER_HEIGHT_90, AdSize.fromWidthAndHeight(-1, 90));
        assertSame(AdSize.RECTANGLE_HEIGHT_250, AdSize.fromWidthAndHeight(-1, 250));
        assertNull(AdSize.fromWidthAndHeight(300, 250));
        // A new AdSize with the same width and height equals the constant.
        assertEquals(new AdSize(320, 50), AdSize.BANNER_320_50);
    }

    @Test
    public void nativeUiConfigurationFromUnreadableJsonGivesTheDefaults() {
        // An empty JSONObject lacks every key, yet c() and k() must still match an instance built
        // with the no-argument constructor.
        NativeAdViewAttributes fromJson = new NativeAdViewAttributes(new JSONObject());
        assertEquals(new NativeAdViewAttributes().c(), fromJson.c());
        assertEquals(new NativeAdViewAttributes().k(), fromJson.k());
    }

    @Test
    public void rewardedVideoLoadsReportsLoadedAndShowsOnce() {
        RewardedVideoAd ad = new RewardedVideoAd(context, "placement");
        // events[0] counts loads and events[1] counts impressions.
        final int[] events = {0, 0};
        ad.setAdListener(new RewardedVideoAdListener() {
            public void onAdLoaded(Ad loaded) { events[0]++; }
            public void onError(Ad failed, AdError adError) { }
            public void onAdClicked(Ad clicked) { }
            public void onLoggingImpression(Ad shown) { events[1]++; }
            public void onRewardedVideoCompleted() { }
            public void onRewardedVideoClosed() { }
        });
        assertFalse(ad.isAdLoaded());
        assertFalse(ad.show());
        ad.loadAd();
        assertEquals(1, events[0]);
        assertTrue(ad.isAdLoaded());
        assertTrue(ad.show());
        assertEquals(1, events[1]);
        // A show uses the ad up: it is no longer loaded and a second show fails.
        assertFalse(ad.isAdLoaded());
        assertFalse(ad.show());
        assertEquals("placement", ad.getPlacementId());
    }

    @Test
    public void autoplayStatesMapToTheirPublicValues() {
        // null maps to DEFAULT, the same as the internal DEFAULT state.
        assertEquals(VideoAutoplayBehavior.DEFAULT, VideoAutoplayBehavior.fromInternalAutoplayBehavior(null));
        assertEquals(VideoAutoplayBehavior.DEFAULT, VideoAutoplayBehavior.fromInternalAutoplayBehavior(com.facebook.ads.internal.w.l.DEFAULT));
        assertEquals(VideoAutoplayBehavior.ON, VideoAutoplayBehavior.fromInternalAutoplayBehavior(com.facebook.ads.internal.w.l.ON));
        assertEquals(VideoAutoplayBehavior.OFF, VideoAutoplayBehavior.fromInternalAutoplayBehavior(com.facebook.ads.internal.w.l.OFF));
    }
}
