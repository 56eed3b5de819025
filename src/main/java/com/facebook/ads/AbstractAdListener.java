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
    public void a(Ad ad) {
    }

    @Override
    public void a(Ad ad, AdError data) {
    }

    @Override
    public void b(Ad ad) {
    }

    @Override
    public void c(Ad ad) {
    }

    @Override
    public void d(Ad ad) {
    }

    @Override
    public void e(Ad ad) {
    }
}
