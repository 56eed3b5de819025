package com.facebook.ads;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Changes the AdChoicesView's width from the start width to the end width; the label gets the
 * width beyond the narrower of the two.
 */
class c$2 extends Animation {
    final AdChoicesView val$a;
    private final int startWidth;
    private final int endWidth;

    c$2(AdChoicesView adChoicesView, int startWidth, int endWidth) {
        this.val$a = adChoicesView;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int width = (int) (startWidth + (endWidth - startWidth) * interpolatedTime);
        val$a.getLayoutParams().width = width;
        val$a.d.getLayoutParams().width = width - Math.min(startWidth, endWidth);
        val$a.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
