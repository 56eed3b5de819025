package com.facebook.ads;

/**
 * Adds two further callbacks to the listener set in an.
 */
public interface ap extends an {
    void d();

    void e();
}
