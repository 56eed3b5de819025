/*
 * Combines both rewarded-video listener extensions into one interface for implementers.
 */
package com.facebook.ads;

public interface S2SRewardedVideoAdExtendedListener extends RewardedVideoAdExtendedListener,
        S2SRewardedVideoAdListener {
}
