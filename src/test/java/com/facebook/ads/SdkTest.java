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
    public void nativeUiConfigurationSetsAndReadsItsAttributes() {
        af ui = new af().a(1).b(2).c(3).d(4).e(5).f(6).a(false).b(true);
        assertEquals(1, ui.c());
        assertEquals(2, ui.d());
        assertEquals(3, ui.e());
        assertEquals(4, ui.f());
        assertEquals(5, ui.g());
        assertEquals(6, ui.h());
        assertFalse(ui.k());
        assertTrue(ui.l());
        // Unreadable JSON gives the defaults.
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
    public void autoplayAndVideoStatesMapToTheirPublicValues() {
        assertEquals(aq.DEFAULT, aq.a(null));
        assertEquals(aq.DEFAULT, aq.a(com.facebook.ads.internal.w.l.DEFAULT));
        assertEquals(aq.ON, aq.a(com.facebook.ads.internal.w.l.ON));
        assertEquals(aq.OFF, aq.a(com.facebook.ads.internal.w.l.OFF));
        assertEquals(com.facebook.ads.internal.view.i.a.a.NOT_STARTED, ar.NOT_STARTED.a());
        assertEquals(com.facebook.ads.internal.view.i.a.a.USER_STARTED, ar.USER_STARTED.a());
        assertEquals(com.facebook.ads.internal.view.i.a.a.AUTO_STARTED, ar.AUTO_STARTED.a());
    }
}
