package com.facebook.ads.internal.z.c;

import android.graphics.Bitmap;

/**
 * Stand-in for the Audience Network's icon store: each icon is a plain placeholder square of its
 * own colour.
 */
public class c {

    public static Bitmap a(b icon) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(icon == b.INFO_ICON ? 0xFF1565C0 : 0xFF2E7D32);
        return bitmap;
    }
}
