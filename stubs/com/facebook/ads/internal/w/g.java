package com.facebook.ads.internal.w;

/**
 * Stand-in for the Audience Network's ad image record: url, width and height.
 */
public class g {
    private final String url;
    private final int width;
    private final int height;

    public g(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String a() {
        return url;
    }

    public int b() {
        return width;
    }

    public int c() {
        return height;
    }
}
