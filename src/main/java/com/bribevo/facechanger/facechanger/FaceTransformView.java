/*
 * Shows a bitmap that one finger drags and two fingers scale and rotate, with touch markers drawn
 * on top. onTouch feeds each MotionEvent to a two-slot PointerTracker, updates center, scale and
 * rotation from the tracked positions and invalidates. onDraw rebuilds a Matrix from those three
 * fields on every frame. The touch and prevTouch fields carry the last event's points from onTouch
 * to onDraw for the markers.
 */
package com.bribevo.facechanger.facechanger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class FaceTransformView extends View implements View.OnTouchListener {
    /**
     * Angle in radians; toDegrees converts it only when the matrix is built.
     */
    private float rotation = 0;
    private boolean centerInitialized = false;
    Paint paint = new Paint();
    /**
     * View-space point where the bitmap's middle is drawn; the placeholder is replaced on the
     * first draw.
     */
    private Vector2D center = new Vector2D(1,1);
    private final Bitmap bitmap;
    private final int bitmapWidth;
    private final int bitmapHeight;
    /**
     * Starts at half size and is multiplied by each pinch ratio, with no upper or lower bound.
     */
    private float scale = 0.5f;
    /**
     * Two slots, so only the first two pointer ids are tracked.
     */
    private PointerTracker pointerTracker = new PointerTracker(2);
    private Matrix matrix = new Matrix();

    private static float toDegrees(float rads) { return (float)(180.0 * rads / Math.PI); }

    public FaceTransformView(Context context, Bitmap bitmapIn) {
        super(context);
        bitmap = bitmapIn;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        setOnTouchListener(this);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Done here rather than in the constructor because getWidth and getHeight are zero until
        // the view has been laid out.
        if(!centerInitialized) {
            center.set(getWidth() / 2, getHeight() / 2);
            centerInitialized = true;
        }
        // The order matters with post-concatenation: the bitmap's middle goes to the origin, then
        // it rotates and scales about that point, and only then moves to center. Translating first
        // would rotate around the view's corner.
        matrix.reset();
        matrix.postTranslate(
                -bitmapWidth / 2.0f,
                -bitmapHeight / 2.0f
        );
        matrix.postRotate(toDegrees(rotation));
        matrix.postScale(scale, scale);
        matrix.postTranslate(
                center.getX(),
                center.getY()
        );
        canvas.drawBitmap(bitmap, matrix, paint);

        // Drawing runs in order and stops at the first null vector. With one finger only the
        // touch1 circle appears because touch2 is null, and the lines need all four points.
        try {
            float bsize = 20;

            // Draw circles
            paint.setColor(0xff007f00);
            canvas.drawCircle(touch1.getX(), touch1.getY(), bsize, paint);
            paint.setColor(0xff7f0000);
            canvas.drawCircle(touch2.getX(), touch2.getY(), bsize, paint);

            // Draw red line between previous touch1 and touch2
            paint.setColor(0xffff0000);
            canvas.drawLine(prevTouch1.getX(), prevTouch1.getY(), prevTouch2.getX(), prevTouch2.getY(), paint);

            // Draw green line between touch1 and touch2
            paint.setColor(0xff00ff00);
            canvas.drawLine(touch1.getX(), touch1.getY(), touch2.getX(), touch2.getY(), paint);
        }
        catch(NullPointerException npe) {
            // ignore. meh.
        }
    }

    private Vector2D touch1 = null;
    private Vector2D touch2 = null;
    private Vector2D prevTouch1 = null;
    private Vector2D prevTouch2 = null;

    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        // Cleared on every event so the markers show only this event; after the last finger lifts
        // they stay null and no markers are drawn.
        touch1 = null;
        touch2 = null;
        prevTouch1 = null;
        prevTouch2 = null;
        try {
            pointerTracker.updatePointers(motionEvent);
            if(pointerTracker.activePointerCount() == 1) {
                // The finger still down may be the second one, once the first has lifted.
                int p = pointerTracker.isPointerDown(0) ? 0 : 1;
                touch1 = pointerTracker.currentPosition(p);
                prevTouch1 = pointerTracker.previousPosition(p);
                // movementVector is current minus previous, so the image follows the finger: a
                // move from (100,100) to (110,95) shifts center by (10,-5).
                center.add(pointerTracker.movementVector(p));
            }
            else if(pointerTracker.activePointerCount() == 2) {
                touch1 = pointerTracker.currentPosition(0);
                prevTouch1 = pointerTracker.previousPosition(0);
                touch2 = pointerTracker.currentPosition(1);
                prevTouch2 = pointerTracker.previousPosition(1);

                Vector2D vector = pointerTracker.currentVectorBetween(0, 1);
                Vector2D prevVector = pointerTracker.vectorBetween(0, 1);
                float mag = vector.length();
                float prevMag = prevVector.length();
                // Ratio of finger spans: 100 px then 120 px takes scale from 0.5 to 0.6. A zero
                // previous span leaves scale unchanged.
                if(prevMag != 0) scale *= mag / prevMag;
                float angDiff = Vector2D.angleBetween(vector, prevVector);

                // angleBetween gives the angle of prevVector minus that of vector, so subtracting
                // it adds the fingers' turn since the last event.
                rotation -= angDiff;
            }
            invalidate();
        }
        catch(Throwable t) {
            // ignore. meh.
        }
        // Returning true keeps this view receiving the rest of the gesture, including after a
        // caught exception.
        return true;
    }

}
