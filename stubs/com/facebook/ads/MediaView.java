package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Audience Network's media view (the ad service is not rebuilt): a plain
 * FrameLayout; the stand-in's blank ads have no picture or video to put in it.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }

    public void a(NativeAdBase nativeAd, boolean isIcon) {
    }

    public void setListener(MediaViewListener listener) {
    }
}
