package com.facebook.ads;

/**
 * Adds two further callbacks to the listener set in RewardedVideoAdListener.
 */
public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    /**
     * Implementers must provide both callbacks, even when only one outcome matters to them.
     */
    void onRewardServerFailed();

    void onRewardServerSuccess();
}
