package com.facebook.ads;

import android.view.animation.Animation;

/**
 * Clears the expanded flag once the collapse ends, so the next tap expands the view again.
 */
class c$5 implements Animation.AnimationListener {
    final AdChoicesView val$a;

    c$5(AdChoicesView adChoicesView) {
        this.val$a = adChoicesView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        val$a.c_3 = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
