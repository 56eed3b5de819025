package com.facebook.ads;

/**
 * Adds a single callback to the listener set in an.
 */
public interface am extends an {
    void a();
}
