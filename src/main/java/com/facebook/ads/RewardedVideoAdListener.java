package com.facebook.ads;

/**
 * Listener for this ad type; e(b) narrows the inherited callback to this ad.
 */
public interface RewardedVideoAdListener extends AdListener {
   
    void b();
    

    void c();

    @Override
    void e(Ad ad);
}
