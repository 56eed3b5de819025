/*
 * Static slots that pass the source and edited bitmaps between screens.
 */
package com.bribevo.facechanger.facechanger;

import android.graphics.Bitmap;

public class ImageHolder {
    public static Bitmap sourceBitmap;
    public static Bitmap editedBitmap;
}
