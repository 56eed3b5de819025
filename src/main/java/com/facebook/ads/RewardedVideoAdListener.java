package com.facebook.ads;

/**
 * Listener for this ad type; onLoggingImpression narrows the inherited callback to this ad.
 */
public interface RewardedVideoAdListener extends AdListener {
   
    void onRewardedVideoCompleted();
    

    void onRewardedVideoClosed();

    /**
     * Same signature as in AdListener, so the parameter stays the general Ad type.
     */
    @Override
    void onLoggingImpression(Ad ad);
}
