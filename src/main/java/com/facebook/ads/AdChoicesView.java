/*
 * Builds a small tappable badge for a native ad that shows a label, taken from the ad or
 * "AdChoices" when that is empty, and, in expandable mode, an icon beside it. When expandable and
 * an icon exists, the view starts icon-sized with a zero-width label. The first tap animates the
 * width out to fit the label, and three seconds after that animation ends the view animates back
 * and clears the flag. While the flag is set, a tap goes to nativeAd.k().y() instead. The nested
 * animation and listener classes read and write the expanded, label, labelText and density fields,
 * and the view is hidden when n() is true and l().j() is false.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.ads.internal.w.g;
import com.facebook.ads.internal.z.b.j;
import com.facebook.ads.internal.z.b.x;

@Deprecated
public class AdChoicesView extends RelativeLayout {

    private final NativeAdBase nativeAd;
    /**
     * Taken from x.b and multiplied into every size used here, such as margins, icon dimensions
     * and the 4 added to the label width.
     */
    final float density;
    String labelText;
    /**
     * Created only when the view is not hidden, so it stays null in the GONE case; the touch
     * listener and both animations read it.
     */
    TextView label;
/**
 * True while the label is shown; a tap then goes to the ad instead of expanding the view.
 */
boolean expanded = false;

    @Deprecated
    public AdChoicesView(Context context, NativeAdBase nativeAd) {
      // With expandable false the flag starts true, so the label is always shown and every tap
      // goes to the ad.
      this(context, nativeAd, false);
    }

    @Deprecated
    public AdChoicesView(
        Context context,
        NativeAdBase nativeAd,
        @Nullable NativeAdLayout nativeAdLayout) {
      this(context, nativeAd, false, nativeAdLayout);
    }

    @Deprecated
    public AdChoicesView(
        Context context,
        NativeAdBase nativeAd,
        boolean expandable) {
      this(context, nativeAd, expandable, null);
    }

    @Deprecated
    public AdChoicesView(
        Context context,
        final NativeAdBase nativeAd,
        boolean expandable,
        @Nullable NativeAdLayout nativeAdLayout) {
        super(context);

        this.nativeAd = nativeAd;
        this.density = x.b;

        // Runs before the visibility check, so the layout, possibly null, is handed over even when
        // the view ends up hidden.
        this.nativeAd.k().a(nativeAdLayout);
        // In the hidden branch no listener, label or icon is set up, and labelText and label stay
        // null.
        if (this.nativeAd.n() && !this.nativeAd.l().j()) {
            setVisibility(GONE);
        } else {
            this.labelText = this.nativeAd.I();
            // isEmpty treats both null and "" from I() as empty.
            if (TextUtils.isEmpty(this.labelText)) {
                this.labelText = "AdChoices";
            }
            g adChoicesImage = this.nativeAd.k().o();

            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    boolean eventConsumed = false;
                    // Only ACTION_DOWN is consumed; every other action returns false.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (expanded) {
                            nativeAd.k().y();
                            eventConsumed = true;
                        } else {
                            // Widens the view by the measured label width plus 4dp.
                            Paint paint = new Paint();
                            paint.setTextSize(label.getTextSize());
                            // With density 2 and a label that measures 40 px, this is round(40 +
                            // 8) = 48, so a 60 px view grows to 108 px.
                            int textViewWidth = Math.round(paint.measureText(labelText) + (4 * density));
                            int startWidth = getWidth();
                            // Set before the animation starts, so a second tap during the 300 ms
                            // expansion goes to the ad instead of starting another expansion.
                            expanded = true;
                            Animation expandAnimation = new WidthAnimation(AdChoicesView.this, startWidth, startWidth + textViewWidth);
                            expandAnimation.setAnimationListener(new ExpandEndListener(AdChoicesView.this));
                            expandAnimation.setDuration(300);
                            expandAnimation.setFillAfter(true);
                            startAnimation(expandAnimation);
                            eventConsumed = true;
                        }
                    }

                    return eventConsumed;
                }
            });

            label = new TextView(getContext());
            addView(label);
            RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );

            // Without the expandable flag or an icon, the label keeps its wrap_content width and
            // the flag stays true, so no animation ever runs.
            if (!expandable || adChoicesImage == null) {
                expanded = true;
            } else {
                ImageView imageView = new ImageView(getContext());
                addView(imageView);

                LayoutParams imageParams = new LayoutParams(
                        Math.round((float) adChoicesImage.b() * density),
                        Math.round((float) adChoicesImage.c() * density));
                imageParams.addRule(ALIGN_PARENT_LEFT);
                imageParams.addRule(CENTER_VERTICAL, TRUE);
                imageParams.setMargins(Math.round(4f * density),
                        Math.round(2f * density),
                        Math.round(2f * density),
                        Math.round(2f * density));
                imageView.setLayoutParams(imageParams);

                com.facebook.ads.internal.w.e.a(adChoicesImage, imageView);

                textViewParams.addRule(ALIGN_PARENT_RIGHT, imageView.getId());
                // The zero width keeps the label hidden until WidthAnimation widens it.
                textViewParams.width = 0;

                // A 16 by 16 image at density 2 gives round(20 * 2) = 40 by round(18 * 2) = 36 px.
                layoutParams.width = Math.round((adChoicesImage.b() + 4) * density);
                layoutParams.height = Math.round((adChoicesImage.c() + 2) * density);
            }

            // WidthAnimation later writes widths straight into this params object through
            // getLayoutParams().
            setLayoutParams(layoutParams);

            textViewParams.addRule(CENTER_VERTICAL, TRUE);
            label.setLayoutParams(textViewParams);

            label.setSingleLine();
            label.setText(this.labelText);
            // TextView.setTextSize(float) takes sp; the tap handler reads the size back in pixels
            // with getTextSize(), so its measurement matches what is drawn.
            label.setTextSize(10);
            label.setTextColor(0xFFBDC1C9);

            j.a(this, j.INTERNAL_AD_CHOICES_ICON);
            j.a(label, j.INTERNAL_AD_CHOICES_ICON);
		}
	}

    /**
     * Changes the AdChoicesView's width from the start width to the end width; the label gets the
     * width beyond the narrower of the two.
     */
    static class WidthAnimation extends Animation {
        final AdChoicesView adChoicesView;
        private final int startWidth;
        private final int endWidth;

        WidthAnimation(AdChoicesView adChoicesView, int startWidth, int endWidth) {
            this.adChoicesView = adChoicesView;
            this.startWidth = startWidth;
            this.endWidth = endWidth;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Going from 60 to 108 at time 0.5 gives width 84 and label width 84 - 60 = 24; a
            // collapse from 108 to 60 shrinks the label from 48 to 0.
            int width = (int) (startWidth + (endWidth - startWidth) * interpolatedTime);
            adChoicesView.getLayoutParams().width = width;
            adChoicesView.label.getLayoutParams().width = width - Math.min(startWidth, endWidth);
            // Changing layout params alone does not re-lay the view, so each step asks for a new
            // layout.
            adChoicesView.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    static class ExpandEndListener implements Animation.AnimationListener {
        final AdChoicesView adChoicesView;

        ExpandEndListener(AdChoicesView adChoicesView) {
            this.adChoicesView = adChoicesView;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        /**
         * new Handler() binds to the calling thread's looper, so the delayed collapse runs on the
         * same thread as this callback.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            // Three seconds later, shrinks the view back if the label is still shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adChoicesView.expanded) {
                        Paint paint = new Paint();
                        paint.setTextSize(adChoicesView.label.getTextSize());
                        // Recomputes the same step as the tap handler, so 108 - 48 brings the view
                        // back to 60, as long as text size and density are unchanged.
                        int textViewWidth = Math.round(paint.measureText(adChoicesView.labelText) + (4 * adChoicesView.density));
                        int startWidth = adChoicesView.getWidth();
                        Animation collapseAnimation = new CollapseAnimation(adChoicesView, startWidth, startWidth - textViewWidth);
                        collapseAnimation.setAnimationListener(new CollapseEndListener(adChoicesView));
                        collapseAnimation.setDuration(300);
                        collapseAnimation.setFillAfter(true);
                        adChoicesView.startAnimation(collapseAnimation);
                    }
                }
            }, 3000);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

    /**
     * The collapse of the AdChoicesView: the same width change as the expansion, back to the start
     * width.
     */
    static class CollapseAnimation extends WidthAnimation {

        CollapseAnimation(AdChoicesView adChoicesView, int startWidth, int endWidth) {
            super(adChoicesView, startWidth, endWidth);
        }
    }

    /**
     * Clears the expanded flag once the collapse ends, so the next tap expands the view again.
     */
    static class CollapseEndListener implements Animation.AnimationListener {
        final AdChoicesView adChoicesView;

        CollapseEndListener(AdChoicesView adChoicesView) {
            this.adChoicesView = adChoicesView;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The only place the flag is cleared, so a tap between the end of the expansion and
            // the end of the collapse still goes to the ad.
            adChoicesView.expanded = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
