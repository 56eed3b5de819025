package com.facebook.ads;

/**
 * Adds a single callback to the listener set in RewardedVideoAdListener.
 */
public interface RewardedVideoAdExtendedListener extends RewardedVideoAdListener {
    /**
     * The plain listener does not declare this method, so only extended listeners can receive it.
     */
    void onRewardedVideoActivityDestroyed();
}
