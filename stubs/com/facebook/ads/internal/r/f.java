/*
 * Fixed widths and heights; a(width, height) returns null when nothing matches.
 */
package com.facebook.ads.internal.r;

/**
 * Stand-in for the Audience Network's internal ad sizes; a width of -1 fills the parent.
 */
public enum f {
    BANNER_320_50(320, 50),
    INTERSTITIAL(0, 0),
    BANNER_HEIGHT_50(-1, 50),
    BANNER_HEIGHT_90(-1, 90),
    RECTANGLE_HEIGHT_250(-1, 250);

    private final int width;
    private final int height;

    f(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }

    public static f a(int width, int height) {
        for (f size : values()) {
            if (size.width == width && size.height == height) {
                return size;
            }
        }
        return null;
    }
}
