package com.facebook.ads;

import android.os.Handler;
import android.graphics.Paint;
import android.view.animation.Animation;

class c$3 implements Animation.AnimationListener {
    final AdChoicesView val$a;

c$3(AdChoicesView adChoicesView) {
        this.val$a = adChoicesView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Three seconds later, shrinks the view back if the label is still shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A tap in the meantime leaves the flag set, so the view always shrinks after the
                // delay.
                if (val$a.c_3) {
                    Paint paint = new Paint();
                    paint.setTextSize(val$a.d.getTextSize());
                    // The same width formula as the expansion is used, so the view returns to its
                    // start width when the text size is unchanged.
                    int textViewWidth = Math.round(paint.measureText(val$a.e_3) + (4 * val$a.b));
                    int startWidth = val$a.getWidth();
                    Animation collapseAnimation = new c$4(val$a, startWidth, startWidth - textViewWidth);
                    collapseAnimation.setAnimationListener(new c$5(val$a));
                    collapseAnimation.setDuration(300);
                    collapseAnimation.setFillAfter(true);
                    val$a.startAnimation(collapseAnimation);
                }
            }
        }, 3000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
