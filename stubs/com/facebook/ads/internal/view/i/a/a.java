package com.facebook.ads.internal.view.i.a;

/**
 * Stand-in for the Audience Network's video start states.
 */
public enum a {
    NOT_STARTED, USER_STARTED, AUTO_STARTED
}
