package com.facebook.ads;

/**
 * Native listeners must also implement every AdListener callback.
 */
public interface NativeAdListener extends AdListener {
    /**
     * Adds one callback to those of AdListener, taking the same ad.
     */
    void onMediaDownloaded(Ad ad);
}
