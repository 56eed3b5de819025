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
        manager.a(new NativeAdsManager.Listener() {
            public void a() { loads[0]++; }
            public void a(AdError adError) { }
        });
        assertNull(manager.c());
        manager.a();
        assertEquals(1, loads[0]);
        assertTrue(manager.d());
        assertEquals(3, manager.b());
        NativeAd first = manager.c();
        assertNotSame(first, manager.c());
        manager.c();
        NativeAd copy = manager.c();
        assertNotSame(first, copy);
        assertSame(first.k(), copy.k());

        // A negative count asks for no ads.
        NativeAdsManager none = new NativeAdsManager(context, "placement", -2);
        final int[] noneLoads = {0};
        none.a(new NativeAdsManager.Listener() {
            public void a() { noneLoads[0]++; }
            public void a(AdError adError) { }
        });
        none.a();
        assertEquals(1, noneLoads[0]);
        assertEquals(0, none.b());
        assertNull(none.c());
    }

    @Test
    public void adSizeFindsEachPredefinedSize() {
        assertSame(AdSize.a, AdSize.a(320, 50));
        assertSame(AdSize.b, AdSize.a(0, 0));
        assertSame(AdSize.c, AdSize.a(-1, 50));
        assertSame(AdSize.d, AdSize.a(-1, 90));
        assertSame(AdSize.e, AdSize.a(-1, 250));
        assertNull(AdSize.a(300, 250));
        assertEquals(new AdSize(320, 50), AdSize.a);
    }

    @Test
    public void nativeUiConfigurationFromUnreadableJsonGivesTheDefaults() {
        NativeAdViewAttributes fromJson = new NativeAdViewAttributes(new JSONObject());
        assertEquals(new NativeAdViewAttributes().c(), fromJson.c());
        assertEquals(new NativeAdViewAttributes().k(), fromJson.k());
    }

    @Test
    public void rewardedVideoLoadsReportsLoadedAndShowsOnce() {
        RewardedVideoAd ad = new RewardedVideoAd(context, "placement");
        final int[] events = {0, 0};
        ad.a(new RewardedVideoAdListener() {
            public void a(Ad loaded) { events[0]++; }
            public void a(Ad failed, AdError adError) { }
            public void b(Ad clicked) { }
            public void e(Ad shown) { events[1]++; }
            public void b() { }
            public void c() { }
        });
        assertFalse(ad.e());
        assertFalse(ad.d());
        ad.a();
        assertEquals(1, events[0]);
        assertTrue(ad.e());
        assertTrue(ad.d());
        assertEquals(1, events[1]);
        assertFalse(ad.e());
        assertFalse(ad.d());
        assertEquals("placement", ad.getPlacementId());
    }

    @Test
    public void autoplayStatesMapToTheirPublicValues() {
        assertEquals(VideoAutoplayBehavior.DEFAULT, VideoAutoplayBehavior.a(null));
        assertEquals(VideoAutoplayBehavior.DEFAULT, VideoAutoplayBehavior.a(com.facebook.ads.internal.w.l.DEFAULT));
        assertEquals(VideoAutoplayBehavior.ON, VideoAutoplayBehavior.a(com.facebook.ads.internal.w.l.ON));
        assertEquals(VideoAutoplayBehavior.OFF, VideoAutoplayBehavior.a(com.facebook.ads.internal.w.l.OFF));
    }
}
