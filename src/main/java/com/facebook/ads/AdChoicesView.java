package com.facebook.ads;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.ads.internal.w.g;
import com.facebook.ads.internal.z.b.j;
import com.facebook.ads.internal.z.b.x;

@Deprecated
public class AdChoicesView extends RelativeLayout {

    private final NativeAdBase a;
    final float b;
    String e_3;
    TextView d;
/**
 * True while the label is shown; a tap then goes to the ad instead of expanding the view.
 */
boolean c_3 = false;

    @Deprecated
    public AdChoicesView(Context context, NativeAdBase nativeAd) {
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

        this.a = nativeAd;
        // Every dp-based size below is multiplied by this density factor.
        this.b = x.b;

        this.a.k().a(nativeAdLayout);
        // The view stays hidden when both checks hold, and then no label, image or touch handling
        // is set up.
        if (this.a.n() && !this.a.l().j()) {
            setVisibility(GONE);
        } else {
            this.e_3 = this.a.I();
            if (TextUtils.isEmpty(this.e_3)) {
                // A missing or empty label falls back to this fixed text.
                this.e_3 = "AdChoices";
            }
            g AdChoicesImage = this.a.k().o();

            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    boolean eventConsumed = false;
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // Once expanded, or when there was never an image to collapse to, a tap
                        // goes to the ad.
                        if (c_3) {
                            nativeAd.k().y();
                            eventConsumed = true;
                        } else {
                            // Widens the view by the measured label width plus 4dp.
                            Paint paint = new Paint();
                            paint.setTextSize(d.getTextSize());
                            // For example, an 80px measured label at density 2 gives 80 + 8 = 88px
                            // of extra width.
                            int textViewWidth = Math.round(paint.measureText(e_3) + (4 * b));
                            int startWidth = getWidth();
                            // This is set before the animation starts, so a second tap during
                            // expansion already goes to the ad.
                            c_3 = true;
                            Animation expandAnimation = new c$2(AdChoicesView.this, startWidth, startWidth + textViewWidth);
                            expandAnimation.setAnimationListener(new c$3(AdChoicesView.this));
                            expandAnimation.setDuration(300);
                            expandAnimation.setFillAfter(true);
                            startAnimation(expandAnimation);
                            eventConsumed = true;
                        }
                    }

                    return eventConsumed;
                }
            });

            d = new TextView(getContext());
            addView(d);
            RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );

            // Without the expandable option or an image, the label is shown at once and the view
            // is never expanded.
            if (!expandable || AdChoicesImage == null) {
                c_3 = true;
            } else {
                ImageView imageView = new ImageView(getContext());
                addView(imageView);

                LayoutParams imageParams = new LayoutParams(
                        Math.round((float) AdChoicesImage.b() * b),
                        Math.round((float) AdChoicesImage.c() * b));
                imageParams.addRule(ALIGN_PARENT_LEFT);
                imageParams.addRule(CENTER_VERTICAL, TRUE);
                imageParams.setMargins(Math.round(4f * b),
                        Math.round(2f * b),
                        Math.round(2f * b),
                        Math.round(2f * b));
                imageView.setLayoutParams(imageParams);

                com.facebook.ads.internal.w.e.a(AdChoicesImage, imageView);

                textViewParams.addRule(ALIGN_PARENT_RIGHT, imageView.getId());
                // A zero width hides the label until the expand animation widens the view.
                textViewParams.width = 0;

                // The view is sized to the image plus its 4dp left and 2dp vertical margins, e.g.
                // a 15x15 image at density 2 gives 38x34px.
                layoutParams.width = Math.round((AdChoicesImage.b() + 4) * b);
                layoutParams.height = Math.round((AdChoicesImage.c() + 2) * b);
            }

            setLayoutParams(layoutParams);

            textViewParams.addRule(CENTER_VERTICAL, TRUE);
            d.setLayoutParams(textViewParams);

            d.setSingleLine();
            d.setText(this.e_3);
            d.setTextSize(10);
            d.setTextColor(0xFFBDC1C9);

            j.a(this, j.INTERNAL_AD_CHOICES_ICON);
            j.a(d, j.INTERNAL_AD_CHOICES_ICON);
		}
	}
}
