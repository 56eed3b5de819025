package com.facebook.ads.internal.n;

/**
 * Stand-in for the Audience Network's request timing record; it carries nothing here.
 */
public class d {
}
