package com.facebook.ads.internal.b;

import com.facebook.ads.internal.w.g;

/**
 * Stand-in for the Audience Network's loaded ad record: a blank ad, with no icon, image or video.
 */
public class l {

    public g o() {
        return null;
    }

    public g p() {
        return null;
    }

    public String w() {
        return null;
    }
}
