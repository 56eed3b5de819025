package com.facebook.ads;

/**
 * Stand-in for the Audience Network's ad listener: loaded, failed, clicked, impression logged.
 */
public interface AdListener {
    void a(Ad ad);

    void a(Ad ad, AdError adError);

    void b(Ad ad);

    void e(Ad ad);
}
