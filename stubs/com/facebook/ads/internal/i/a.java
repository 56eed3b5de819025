package com.facebook.ads.internal.i;

/**
 * Stand-in for the Audience Network's media cache callback: cached, or failed.
 */
public interface a {
    void a();

    void b();
}
