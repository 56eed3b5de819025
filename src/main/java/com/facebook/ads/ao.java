package com.facebook.ads;

/**
 * Combines both extended listener interfaces into one type.
 */
public interface ao extends am,
        ap {
}
