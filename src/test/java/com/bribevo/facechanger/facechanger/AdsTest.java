/*
 * Checks the start screen's two Audience Network placements under Robolectric. With the default
 * connectivity, the native ad card and the native banner are both built, their views are tagged,
 * and the clickable views are registered. With the active network cleared, neither container gets
 * a child. A third test swaps in its own listener on the activity's native ad to count clicks. It
 * then taps the AdChoices view while advancing the main looper's clock, to show how the view's
 * width and click handling change over time.
 */
package com.bribevo.facechanger.facechanger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevo.facechanger.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdBase.NativeComponentTag;
import com.facebook.ads.NativeAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start screen's Audience Network ads, run through the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void withANetworkTheNativeAdAndTheBannerLoadAndAreBound() {
        pre_openActivity start = Robolectric.buildActivity(pre_openActivity.class).setup().get();
        ViewGroup card = start.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The card holds the inflated layout, whose root is a CardView, and the AdChoices view
        // sits inside its own container.
        assertTrue(card.getChildAt(0) instanceof android.support.v7.widget.CardView);
        assertTrue(((ViewGroup) card.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // The call-to-action is still invisible and the title empty, while the tags below show
        // that each view has been bound to its component.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertEquals("", ((TextView) card.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(NativeComponentTag.AD_ICON, card.findViewById(R.id.native_ad_icon).getTag());
        assertEquals(NativeComponentTag.AD_TITLE, card.findViewById(R.id.native_ad_title).getTag());
        assertEquals(NativeComponentTag.AD_BODY, card.findViewById(R.id.native_ad_body).getTag());
        assertEquals(NativeComponentTag.AD_SOCIAL_CONTEXT, card.findViewById(R.id.native_ad_social_context).getTag());
        assertEquals(NativeComponentTag.AD_CALL_TO_ACTION, card.findViewById(R.id.native_ad_call_to_action).getTag());
        // Only these three views are registered as clickable for the card; the title is checked
        // separately to show that it was left out.
        int[] registered = {R.id.native_ad_icon, R.id.native_ad_media, R.id.native_ad_call_to_action};
        for (int id : registered) {
            assertTrue(card.findViewById(id).hasOnClickListeners());
        }
        assertFalse(card.findViewById(R.id.native_ad_title).hasOnClickListeners());

        ViewGroup banner = start.findViewById(R.id.native_banner_ad_container);
        // The banner holds a single inflated layout with an AdOptionsView, and its clickable set
        // differs from the card's: the title and call-to-action are clickable, the social context
        // is not.
        assertEquals(1, banner.getChildCount());
        assertTrue(((ViewGroup) banner.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
        assertTrue(banner.findViewById(R.id.native_ad_title).hasOnClickListeners());
        assertTrue(banner.findViewById(R.id.native_ad_call_to_action).hasOnClickListeners());
        assertFalse(banner.findViewById(R.id.native_ad_social_context).hasOnClickListeners());
    }

    @Test
    public void withoutANetworkNeitherAdIsRequested() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before setup makes the activity find no connection, so both
        // containers stay empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pre_openActivity start = Robolectric.buildActivity(pre_openActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.native_banner_ad_container)).getChildCount());
    }

    @Test
    public void adChoicesWidensOnATapNarrowsBackAndThenATapGoesToTheAd() {
        pre_openActivity start = Robolectric.buildActivity(pre_openActivity.class).setup().get();
        final int[] clicks = {0};
        // Replacing the listener after setup means only clicks made during this test are counted.
        start.nativeAd.setAdListener(new NativeAdListener() {
            public void onAdLoaded(Ad ad) { }
            public void onError(Ad ad, AdError adError) { }
            public void onAdClicked(Ad ad) { clicks[0]++; }
            public void onMediaDownloaded(Ad ad) { }
            public void onLoggingImpression(Ad ad) { }
        });
        AdChoicesView adChoices = start.adChoicesView;
        // The width right after setup is the collapsed size that each later wait must return to.
        int narrow = adChoices.getWidth();
        assertTrue(narrow > 0);

        // In round 0, a tap on the collapsed view only widens it and counts no click. In round 1,
        // a second tap while the view is wide counts exactly one click and leaves the width
        // unchanged. After each round, 3400 ms more of idle time brings the width back to its
        // starting value.
        for (int round = 0; round < 2; round++) {
            tap(adChoices);
            idle(400);
            int wide = adChoices.getWidth();
            assertTrue(wide > narrow);
            if (round == 1) {
                tap(adChoices);
                assertEquals(1, clicks[0]);
                assertEquals(wide, adChoices.getWidth());
            }
            idle(3400);
            assertEquals(narrow, adChoices.getWidth());
        }
        assertEquals(1, clicks[0]);
    }

    /**
     * Sends a lone ACTION_DOWN at (5, 5) inside the view; no up event follows, so whatever the
     * view does here is triggered by the down alone.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    /**
     * Advances the paused main looper's clock by the given time, running each message and delayed
     * post that falls due within it.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
