package com.facebook.ads;

/**
 * Adds two further callbacks to the listener set in RewardedVideoAdListener.
 */
public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    void d();

    void e();
}
