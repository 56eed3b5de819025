/*
 * Runs the face editor in two stages inside imageHolder. First a FaceTransformView shows
 * ImageHolder.sourceBitmap for dragging, pinch-scaling and rotating. The ok button's ApplyListener
 * then captures imageHolder as a bitmap, stores it in ImageHolder.editedBitmap and swaps in a
 * WarpView that distorts it through a bitmap mesh. The mode buttons set the static selectedModeId
 * that warpAt reads, and the seek bar sets brushRadius. Reset brings the transform view back, and
 * done sends both static meshes to pre_SecondActivity.
 */
package com.bribevo.facechanger.facechanger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bribevo.facechanger.R;

public class pre_MainActivity extends Activity {

    /**
     * VLINES_COUNT is the mesh width in cells and HLINES_COUNT its height. Each mesh therefore
     * holds 91 × 121 = 11011 vertices, or 22022 floats, as drawBitmapMesh needs.
     */
    static final int VLINES_COUNT = 90;
    static final int HLINES_COUNT = 120;
    /**
     * originalMesh keeps the undistorted grid and warpedMesh is the one drawn. Both are static,
     * shared by every WarpView and sent on to pre_SecondActivity.
     */
    private static final float[] originalMesh = new float[(VLINES_COUNT + 1) * (HLINES_COUNT + 1) * 2];
    private static final float[] warpedMesh = new float[(VLINES_COUNT + 1) * (HLINES_COUNT + 1) * 2];

    /**
     * Brush radius in pixels; 66 is the density-free default that bindViews scales.
     */
    static int brushRadius = 66;

    LinearLayout buttonHolder, topHolder;
    ImageView faceImage, okButton;
    FrameLayout imageHolder;
    View warpView;
    FaceTransformView transformView;

    SeekBar radiusSeekBar;
    boolean editMode;
    /**
     * Id of the pressed mode button. warpAt compares against it, and img_setMode uses it to
     * unpress the old button.
     */
    static int selectedModeId = 0;

    ImageView dragButton;
    ImageView restoreButton;
    ImageView twirlButton;
    ImageView bulgeButton;
    ImageView pullButton;
    ImageView untwirlButton;

    Animation slideLeftAnim;
    Animation slideRightAnim;
    Animation slideUpAnim;
    Animation slideDownAnim;
    private com.google.android.gms.ads.AdView adView;
    /**
     * A fallback used until bindViews reads the real display density.
     */
    float density = 1.5f;

    /**
     * Returns to the positioning stage, with only the ok button and face image visible.
     */
    private void showFaceEditor() {
        okButton.setVisibility(View.VISIBLE);
        buttonHolder.setVisibility(View.GONE);
        topHolder.setVisibility(View.GONE);
        faceImage.setVisibility(View.VISIBLE);
    }

    private void hideConfirmControls() {
        okButton.setVisibility(View.GONE);
        faceImage.setVisibility(View.GONE);
    }

    private void bindViews() {
        imageHolder = findViewById(R.id.img_holder);
        faceImage = findViewById(R.id.img_face);
        okButton = findViewById(R.id.img_ok);
        // ImageHolder.sourceBitmap must be set before this activity starts. Index 0 places the
        // view beneath the holder's other children.
        transformView = new FaceTransformView(this, ImageHolder.sourceBitmap);
        imageHolder.addView(transformView, 0);
        buttonHolder = findViewById(R.id.linear_buttonHolder);
        topHolder = findViewById(R.id.lineaer_topHolder);
        radiusSeekBar = findViewById(R.id.seek_radius);
        // This runs before the seek-bar listener exists, so no callback fires. brushRadius below
        // uses the same value that progress 1 gives.
        radiusSeekBar.setProgress(1);
        density = getResources().getDisplayMetrics().density;
        // Example: density 2 gives 132 px.
        brushRadius = (int) (66.0f * density);

        dragButton = findViewById(R.id.img_move);
        restoreButton = findViewById(R.id.img_remove);
        pullButton = findViewById(R.id.img_ffpp);
        untwirlButton = findViewById(R.id.img_dd);
        bulgeButton = findViewById(R.id.img_zome);
        twirlButton = findViewById(R.id.img_link);
        // Move mode is the default, but its button is not shown pressed until the user picks a
        // mode.
        selectedModeId = R.id.img_move;

        slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.moveleft);
        slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.moveright);
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.moveupback);
        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.movedownback);
    }

    private void setupListeners() {
        okButton.setOnClickListener(new ApplyListener());
    }

    private void openSecondActivity() {
        // Started from img_done. The meshes hold whatever warpAt has applied so far, or zeros if
        // no WarpView was ever built.
        Intent intent = new Intent(this, pre_SecondActivity.class);
        intent.putExtra("src", originalMesh);
        intent.putExtra("dst", warpedMesh);
        startActivity(intent);
    }

    public void img_setMode(View view) {
        // Unpresses the previous mode's button first, so only the new one stays pressed; unknown
        // ids are ignored.
        switch (selectedModeId) {
            case R.id.img_move:
                dragButton.setPressed(false);
                break;

            case R.id.img_zome:
                bulgeButton.setPressed(false);
                break;

            case R.id.img_remove:
                restoreButton.setPressed(false);
                break;

            case R.id.img_link:
                twirlButton.setPressed(false);
                break;

            case R.id.img_dd:
                untwirlButton.setPressed(false);
                break;

            case R.id.img_ffpp:
                pullButton.setPressed(false);
                break;

            default:
                break;
        }
        switch (view.getId()) {
            case R.id.img_move:
                dragButton.setPressed(true);
                break;

            case R.id.img_zome:
                bulgeButton.setPressed(true);
                break;

            case R.id.img_remove:
                restoreButton.setPressed(true);
                break;

            case R.id.img_link:
                twirlButton.setPressed(true);
                break;

            case R.id.img_dd:
                untwirlButton.setPressed(true);
                break;

            case R.id.img_ffpp:
                pullButton.setPressed(true);
                break;

            default:
                break;
        }
        // Stored even for ids not listed. In warpAt, any id it doesn't match, img_ffpp included,
        // takes the final branch that pulls vertices toward the touch point.
        selectedModeId = view.getId();
    }

    public void img_utilMode(View view) {
        // Any id other than the three listed opens the home dialog.
        switch (view.getId()) {
            case R.id.img_setting:
                AlertDialog resetDialog = new AlertDialog.Builder(this).setMessage("Are you sure you want to reset?")
                        .setPositiveButton("Yes", new ResetListener()).setNegativeButton("No", new CancelListener()).setCancelable(true).create();
                resetDialog.show();
                break;

            case R.id.img_edit:
                // Toggles the toolbars; editMode records whether they are shown.
                if (editMode) {

                    // Hiding starts the slide-out animations before setting GONE.
                    buttonHolder.startAnimation(slideDownAnim);
                    topHolder.startAnimation(slideUpAnim);
                    buttonHolder.setVisibility(View.GONE);
                    topHolder.setVisibility(View.GONE);
                    editMode = false;
                }
                else {

                    buttonHolder.setVisibility(View.VISIBLE);
                    topHolder.setVisibility(View.VISIBLE);
                    buttonHolder.startAnimation(slideLeftAnim);
                    topHolder.startAnimation(slideRightAnim);
                    editMode = true;
                }
                break;

            case R.id.img_done:
                openSecondActivity();
                break;

            default:
                AlertDialog homeDialog = new AlertDialog.Builder(this).setMessage("Are you sure you want to go to Home Screen?")
                        .setPositiveButton("Yes", new HomeListener()).setNegativeButton("No", new StayListener()).setCancelable(true).create();
                homeDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // bindViews must run first because the listeners below use the views it finds.
        bindViews();
        setupListeners();
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusChangeListener());

        //	Ad_Mob
        adView = findViewById(R.id.adView);
        // A default ad request, loaded into the banner from the layout.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    /**
     * Returns to positioning. Removing all children detaches the WarpView, whose
     * onDetachedFromWindow stops its redraw thread. The same transformView is re-added with its
     * drag, scale and rotation kept. The meshes keep their warp until the next WarpView rebuilds
     * them.
     */
    class ResetListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            showFaceEditor();
            editMode = false;

            imageHolder.removeAllViews();
            imageHolder.addView(transformView, 0);
        }
    }

    class StayListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    class HomeListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent homeIntent = new Intent(getApplicationContext(), pre_openActivity.class);
            // With CLEAR_TOP, if pre_openActivity is already in the task, the activities above it,
            // this one included, are finished.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        }
    }

    /**
     * Ends the positioning stage: it freezes the transformed face into one bitmap and switches to
     * warping with the toolbars shown.
     */
    class ApplyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The controls are hidden before the capture.
            hideConfirmControls();
            // The drawing cache renders imageHolder, with the face as transformed, into a bitmap.
            // The bitmap is made from it before the cache is disabled.
            imageHolder.setDrawingCacheEnabled(true);
            Bitmap sourceImage = Bitmap.createBitmap(imageHolder.getDrawingCache());
            warpView = new WarpView(getApplicationContext(), sourceImage);
            imageHolder.setDrawingCacheEnabled(false);
            // The capture serves as both the WarpView's source and the edited image other screens
            // read.
            ImageHolder.editedBitmap = sourceImage;
            imageHolder.removeAllViews();
            imageHolder.addView(warpView, 0);
            buttonHolder.setVisibility(View.VISIBLE);
            topHolder.setVisibility(View.VISIBLE);
            buttonHolder.startAnimation(slideLeftAnim);
            topHolder.startAnimation(slideRightAnim);
            editMode = true;
        }
    }

    class RadiusChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress p gives (33 + 33p) dp: p = 3 at density 2 gives 264 px.
            brushRadius = (int) ((33 + 33 * progress) * density);
            Log.v("ip_rad=", String.valueOf(brushRadius));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Draws the captured bitmap through warpedMesh and distorts that mesh where it is touched. The
     * constructor resets both meshes to a uniform grid, so each new WarpView starts undistorted.
     */
    private class WarpView extends View {
        private boolean touching;
        private float touchX, touchY;
        /**
         * -9999 marks no touch yet; ACTION_DOWN overwrites it before any move-mode warp in the
         * gesture.
         */
        private float lastTouchX = -9999, lastTouchY;
        Paint paint = new Paint();
        Runnable redrawTask;
        private Thread redrawThread;
        private final Bitmap bitmap;

        public WarpView(Context context, Bitmap bitmapIn) {
            super(context);
            setFocusable(true);
            setBackgroundColor(0x00000000);

            bitmap = bitmapIn;
            paint.setColor(0xffff0000);
            redrawTask = new RedrawLoop();
            redrawThread = new Thread(redrawTask);
            // The thread starts in the constructor and runs until the view is detached.
            redrawThread.start();

            float w = bitmap.getWidth();
            float h = bitmap.getHeight();

            int i = 0;
            // Rows of 91 vertices run from top to bottom. The vertex at (row, col) sits at
            // (col·w/90, row·h/120), so its index is i = row·91 + col.
            for (int vline = 0; vline <= HLINES_COUNT; ++vline) {
                float y = vline * h / HLINES_COUNT;
                for (int hline = 0; hline <= VLINES_COUNT; ++hline) {
                    float x = hline * w / VLINES_COUNT;
                    setMeshPoint(warpedMesh, i, x, y);
                    setMeshPoint(originalMesh, i, x, y);
                    i++;
                }
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // A warp view leaves the window for good (reset or the editor's end); its loop ends.
            redrawThread.interrupt();
        }

        private void setMeshPoint(float[] mesh, int i, float x, float y) {
            mesh[i * 2 + 0] = x;
            mesh[i * 2 + 1] = y;
        }

        class RedrawLoop implements Runnable {
            @Override
            public void run() {
                try {
                    while (true) {
                        // While a finger is held in a non-move mode, the warp repeats every 80 ms,
                        // about 12 times a second, so holding still keeps deepening the effect.
                        // postInvalidate is used because this loop runs off the UI thread.
                        if (touching) {
                            warpAt(touchX, touchY);
                            postInvalidate();
                        }
                        Thread.sleep(80);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Copies the original positions back onto every border vertex so the image edges never
         * move.
         */
        public void syncBorderMesh() {
            // Rows run to HLINES_COUNT down the left and right edges; the top and bottom rows
            // hold VLINES_COUNT + 1 vertices.
            for (int i = 0; i <= HLINES_COUNT; i++) {
                if (i <= VLINES_COUNT) {
                    // Top row: vertex i.
                    warpedMesh[i * 2] = originalMesh[i * 2];
                    warpedMesh[i * 2 + 1] = originalMesh[i * 2 + 1];
                }
                // Left column, first vertex of row i. The next pair is the last vertex of row i:
                // for row 0, index 180 is vertex 90.
                warpedMesh[i * (VLINES_COUNT + 1) * 2] = originalMesh[i * (VLINES_COUNT + 1) * 2];
                warpedMesh[i * (VLINES_COUNT + 1) * 2 + 1] = originalMesh[i * (VLINES_COUNT + 1) * 2 + 1];
                warpedMesh[(i + 1) * (VLINES_COUNT + 1) * 2 - 2] = originalMesh[(i + 1) * (VLINES_COUNT + 1) * 2 - 2];
                warpedMesh[(i + 1) * (VLINES_COUNT + 1) * 2 - 1] = originalMesh[(i + 1) * (VLINES_COUNT + 1) * 2 - 1];
                if (i <= VLINES_COUNT) {
                    // Bottom row: vertex i of row 120.
                    warpedMesh[i * 2 + HLINES_COUNT * (VLINES_COUNT + 1) * 2] = originalMesh[i * 2 + HLINES_COUNT * (VLINES_COUNT + 1) * 2];
                    warpedMesh[i * 2 + HLINES_COUNT * (VLINES_COUNT + 1) * 2 + 1] = originalMesh[i * 2 + HLINES_COUNT * (VLINES_COUNT + 1) * 2 + 1];
                }
            }
        }

        private void warpAt(float x, float y) {
            // Only points past the right or bottom edge are skipped.
            if (x > bitmap.getWidth() || y > bitmap.getHeight())
                return;
            float[] src = originalMesh;
            float[] dst = warpedMesh;
            for (int i = 0; i < dst.length; i += 2) {
                float dstX = dst[i + 0];
                float dstY = dst[i + 1];
                float dx = x - dstX;

                float dy = y - dstY;
                // dx and dy point from the vertex to the touch point, and r is their distance.
                float r = (float) Math.sqrt(dx * dx + dy * dy);
                float s;
                // The twirl modes use a linear falloff that reaches zero at brushRadius: s = (R −
                // r)/(72·√R). With R = 132 and r = 0, s ≈ 0.16 radians.
                if (selectedModeId == R.id.img_link || selectedModeId == R.id.img_dd)
                {
                    if (r < brushRadius) {
                        s = (float) (Math.sqrt(brushRadius) - r / Math.sqrt(brushRadius)) / 72.0f;
                        if (s < 0)
                            s = 0;
                    } else {
                        s = 0;
                    }
                }
                else {
                    // Other modes use a Gaussian: s is 0.1 at the touch point, about 0.037 at R/2
                    // and about 0.0018 at R, and never exactly zero.
                    s = (float) Math.pow(Math.E, -Math.pow((2.0 * r / brushRadius), 2.0)) / 10.0f;
                }

                // The Gaussian s never exceeds 0.1, so only the twirl formula gets here, and only
                // when brushRadius is at least 5184.
                if (s >= 1) {
                    dst[i + 0] = x;
                    dst[i + 1] = y;
                    if (selectedModeId == R.id.img_remove) {
                        dst[i + 0] = src[i + 0];
                        dst[i + 1] = src[i + 1];
                    }
                } else {
                    if (selectedModeId == R.id.img_zome)
                    {
                        // img_zome pushes the vertex away from the touch point by s times their
                        // distance.
                        dst[i + 0] = dstX - s * dx;
                        dst[i + 1] = dstY - s * dy;
                    }
                    else if (selectedModeId == R.id.img_link)
                    {
                        // at2 is the vertex's angle around the touch point. img_link turns the
                        // vertex by +s radians at the same radius, and img_dd below by −s.
                        float at2 = (float) Math.atan2(-dy, -dx);
                        dst[i + 0] = (float) (x + r * Math.cos(at2 + s));
                        dst[i + 1] = (float) (y + r * Math.sin(at2 + s));                    }
                    else if (selectedModeId == R.id.img_dd)
                    {
                        float at2 = (float) Math.atan2(-dy, -dx);
                        dst[i + 0] = (float) (x + r * Math.cos(at2 - s));
                        dst[i + 1] = (float) (y + r * Math.sin(at2 - s));
                    }
                    else if (selectedModeId == R.id.img_remove)
                    {
                        // Moves the vertex 20·s of the way back toward its original spot: at r =
                        // R/2, s ≈ 0.037 closes about 74% of the gap.
                        float dxF = src[i + 0] - dst[i + 0];
                        float dyF = src[i + 1] - dst[i + 1];
                        dst[i + 0] += 20.0f * (dxF * s);
                        dst[i + 1] += s * dyF * 20.0f;
                    }
                    else if (selectedModeId == R.id.img_move)
                    {
                        // The shift is 5·s times the drag since the last event. A 10 px drag right
                        // moves a vertex under the finger 5 px right; with no drag, nothing
                        // changes.
                        float touchDx = x - lastTouchX;
                        float touchDy = y - lastTouchY;
                        if (touchDy != 0 || touchDx != 0) {
                            float at2 = (float) Math.atan2(touchDy, touchDx);
                            float rMag = (float) Math.sqrt(touchDx * touchDx + touchDy * touchDy);
                            dst[i + 0] = (float) (dstX + 5.0 * (rMag * Math.cos(at2) * s));
                            dst[i + 1] = (float) (rMag * Math.sin(at2) * s * 5.0 + dstY);
                        }
                    }
                    else {
                        // The remaining modes, img_ffpp included, pull the vertex toward the touch
                        // point by s times their distance.
                        dst[i + 0] = dstX + s * dx;
                        dst[i + 1] = dstY + s * dy;
                    }
                }
            }
            // Runs after every pass so the edges stay pinned.
            syncBorderMesh();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The mesh size must match the arrays' (VLINES_COUNT+1) × (HLINES_COUNT+1) vertices.
            canvas.drawBitmapMesh(bitmap, VLINES_COUNT, HLINES_COUNT, warpedMesh, 0, null, 0, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            touchX = event.getX();
            touchY = event.getY();
            // In move mode (img_move) the redraw loop stays off; warping follows only the drag direction.
            if (selectedModeId != R.id.img_move) {
                // touching drives RedrawLoop. The raw getAction is compared, so only the first
                // finger going down and the last finger lifting toggle it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        touching = false;
                        break;
                    default:
                }
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Sets the drag reference for move mode.
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    break;
                case MotionEvent.ACTION_UP:
                    // One last warp at the lift point; in move mode it uses the drag since the
                    // last MOVE.
                    warpAt(touchX, touchY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    warpAt(touchX, touchY);
                    // Updated after warpAt, so the next move measures only the new drag.
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    break;
                default:
            }

            invalidate();

            return true;
        }
    }

}
