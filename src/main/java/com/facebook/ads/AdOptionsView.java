/*
 * Shows an info icon and an ad-choices icon side by side or stacked, as the orientation asks, both
 * tinted one colour and sized as equal squares no smaller than a minimum. The view is hidden when
 * n() is true and l().j() is false. Otherwise a click anywhere on it is passed to
 * nativeAd.k().y(). Whatever layout params are set, it always wraps its content.
 */
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.facebook.ads.internal.z.b.j;
import com.facebook.ads.internal.z.b.x;

public class AdOptionsView extends LinearLayout {
    /**
     * The minimum icon size
     */
    private static final int MIN_ICON_SIZE = (int) (23 * x.b);

    /**
     * The padding size
     */
    private static final int ICON_PADDING = (int) (4 * x.b);

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private final ImageView infoIcon;
    private final ImageView adChoicesIcon;

    public AdOptionsView(Context context, NativeAdBase nativeAd,
                         @Nullable NativeAdLayout nativeAdLayout) {
        // 23 dp is also the minimum size, so by default the icons are exactly the minimum.
        this(context, nativeAd, nativeAdLayout,
                Orientation.HORIZONTAL, 23);
    }

    public AdOptionsView(Context context, final NativeAdBase nativeAd,
                         @Nullable NativeAdLayout nativeAdLayout, Orientation orientation,
                         int iconSizeDp) {
        super(context);

        this.infoIcon = new ImageView(context);
        this.infoIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.infoIcon.setPadding(AdOptionsView.ICON_PADDING,
                AdOptionsView.ICON_PADDING, AdOptionsView.ICON_PADDING,
                AdOptionsView.ICON_PADDING);
        this.infoIcon.setImageBitmap(com.facebook.ads.internal.z.c.c.a(com.facebook.ads.internal.z.c.b.INFO_ICON));

        this.adChoicesIcon = new ImageView(context);
        this.adChoicesIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.adChoicesIcon.setPadding(AdOptionsView.ICON_PADDING,
                AdOptionsView.ICON_PADDING, AdOptionsView.ICON_PADDING,
                AdOptionsView.ICON_PADDING);
        this.adChoicesIcon
                .setImageBitmap(com.facebook.ads.internal.z.c.c.a(com.facebook.ads.internal.z.c.b.AD_CHOICES_ICON));

        setOrientation(orientation == Orientation.HORIZONTAL ? HORIZONTAL
                : VERTICAL);

        // Gives the default tint; setIconColor can replace it later.
        setIconColor(0xFF606770);

        // Size according to icon size
        int iconSize = Math.max(AdOptionsView.MIN_ICON_SIZE,
                (int) (x.b * iconSizeDp));
        // iconSizeDp 10 with x.b 2 gives 20, below the minimum of 46, so 46 px squares are used;
        // the int cast truncates instead of rounding.
        LinearLayout.LayoutParams iconLayoutParams = new LayoutParams(
                iconSize, iconSize);

        // Both icons share this one params object.
        addView(this.infoIcon, iconLayoutParams);
        addView(this.adChoicesIcon, iconLayoutParams);

        // Done before the visibility check, so it also runs when the view ends up hidden.
        nativeAd.k().a(nativeAdLayout);
        if (nativeAd.n()
                && !nativeAd.l().j()) {
            // When hidden, no click listener or tag is set.
            setVisibility(GONE);
        } else {
            // A click is passed on to the ad
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeAd.k().y();
                }
            });

            j.a(this,
                    j.INTERNAL_AD_OPTIONS_VIEW);
        }
    }

    public void setIconColor(int color) {
        // setColorFilter(int) uses SRC_ATOP, so the icons are drawn entirely in this colour.
        this.infoIcon.setColorFilter(color);
        this.adChoicesIcon.setColorFilter(color);
    }

    /**
     * Always wraps content, whatever width and height are requested.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Overwrites the caller's params object in place before passing it on.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        super.setLayoutParams(params);
    }
}
