package com.bribevo.facechanger.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.InterstitialAd;
import com.bribevo.facechanger.facechanger.pre_openActivity;

/**
 * Launcher: loads the Audience Network interstitial that the result screen shows later, then
 * opens the start screen.
 */
public class pre_Splash_Activity extends Activity {

    /**
     * Static so the ad outlives this activity, which finishes right after starting the load.
     */
    public static InterstitialAd firstInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstInterstitial = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Nothing waits for the load; the start screen opens at once.
        firstInterstitial.loadAd();
        startActivity(new Intent(this, pre_openActivity.class));
        finish();
    }
}
