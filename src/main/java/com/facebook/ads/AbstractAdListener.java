package com.facebook.ads;

/**
 * Empty implementations of the callbacks of {@link AdListener} and {@link InterstitialAdListener},
 * so that subclasses override only the callbacks they care about.
 */
public abstract class AbstractAdListener implements AdListener, InterstitialAdListener {
    /**
     * Every callback here is a no-op, so any event a subclass does not override is silently
     * ignored.
     */
    @Override
    public void onAdLoaded(Ad ad) {
    }

    /**
     * Errors are ignored too unless overridden, so a subclass handling only onAdLoaded gets no
     * signal when loading fails.
     */
    @Override
    public void onError(Ad ad, AdError data) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
