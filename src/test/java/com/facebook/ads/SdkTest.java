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
        ag manager = new ag(context, "placement", 3);
        final int[] loads = {0};
        manager.a(new ag.a() {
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
        ag none = new ag(context, "placement", -2);
        final int[] noneLoads = {0};
        none.a(new ag.a() {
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
        assertSame(h.a, h.a(320, 50));
        assertSame(h.b, h.a(0, 0));
        assertSame(h.c, h.a(-1, 50));
        assertSame(h.d, h.a(-1, 90));
        assertSame(h.e, h.a(-1, 250));
        assertNull(h.a(300, 250));
        assertEquals(new h(320, 50), h.a);
    }

    @Test
    public void nativeUiConfigurationFromUnreadableJsonGivesTheDefaults() {
        af fromJson = new af(new JSONObject());
        assertEquals(new af().c(), fromJson.c());
        assertEquals(new af().k(), fromJson.k());
    }

    @Test
    public void rewardedVideoLoadsReportsLoadedAndShowsOnce() {
        al ad = new al(context, "placement");
        final int[] events = {0, 0};
        ad.a(new an() {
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
        assertEquals(aq.DEFAULT, aq.a(null));
        assertEquals(aq.DEFAULT, aq.a(com.facebook.ads.internal.w.l.DEFAULT));
        assertEquals(aq.ON, aq.a(com.facebook.ads.internal.w.l.ON));
        assertEquals(aq.OFF, aq.a(com.facebook.ads.internal.w.l.OFF));
    }
}
