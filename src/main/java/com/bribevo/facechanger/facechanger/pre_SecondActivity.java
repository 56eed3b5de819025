/*
 * Shows the edited bitmap from ImageHolder warped through a vertex mesh whose source and
 * destination points arrive as float intent extras, and lets the user save or share the warped
 * image. onCreate builds the FaceMeshView before inflating the layout, because readIntentData
 * inserts it into the final layout and points mesh at a copy of the destination points. The mesh
 * array is state shared by everything here. FaceMeshView.onDraw, save_image and share_Imgage all
 * draw sourceBitmap through whatever mesh holds at that moment, and run() may change it from a
 * background thread started by startAnimation. Save and share write a screen-sized PNG under
 * /sdcard/Face Effect/, and sharing falls back to the app cache when that file cannot be written.
 */
package com.bribevo.facechanger.facechanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.bribevo.facechanger.Activity.pre_Splash_Activity;
import com.bribevo.facechanger.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public class pre_SecondActivity extends Activity implements Runnable {

    /**
     * Created in onCreate and inserted into linear_final at index 0 by readIntentData.
     */
    View meshView;
    LinearLayout finalLayout;
    /**
     * Current vertex array of x,y pairs, read by FaceMeshView and by save and share; run() writes
     * it from its own thread and asks for redraws with postInvalidate.
     */
    float[] mesh;

    Bitmap sourceBitmap;

    RelativeLayout animLayout;
    Thread animThread;
    final int midFrame = 50;
    /**
     * Number of steps the source-minus-destination distance is split into; a point at 100 in src
     * and 50 in dst moves by (100 - 50) / 50 = 1 per step.
     */
    final int frameSteps = 50;
    /**
     * Set to true when run() starts; the loop continues only while it stays true.
     */
    boolean animating = false;
    /**
     * Mesh vertices from the "src" and "dst" extras; they need the same length as mesh, since
     * run() indexes all three with one counter.
     */
    float srcPoints[];
    float dstPoints[];
    int frame = 0;

    /**
     * Starts run() on a new thread after resetting mesh to a copy of srcPoints and frame to 0;
     * each call makes another thread working on the same mesh and frame fields.
     */
    private void startAnimation() {
        animThread = new Thread(this);
        mesh = srcPoints.clone();
        frame = 0;
        animThread.start();
    }

    @SuppressLint("SimpleDateFormat")
    private String buildTimestamp() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero based, so January gives 00. Fields are zero padded and end in
        // milliseconds, so different times, even within one second, give different names.
        String timeStamp = String.format("%d%02d%02d%02d%02d%02d%03d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND));
        return timeStamp;
    }

    private void clearAnimation() {

    }

    /**
     * Both extras must be present, because getFloatArrayExtra returns null for a missing key and
     * clone is then called on it; setContentView must already have run and meshView must already
     * exist.
     */
    private void readIntentData() {

        // Reads intent data and sets views accordingly

        Intent i = getIntent();
        srcPoints = i.getFloatArrayExtra("src");
        dstPoints = i.getFloatArrayExtra("dst");
        // Display starts from a copy of the destination points, so editing mesh leaves the arrays
        // from the intent unchanged.
        mesh = dstPoints.clone();

        animLayout = findViewById(R.id.animLayout);
        finalLayout = findViewById(R.id.linear_final);
        finalLayout.addView(meshView, 0);
    }

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before readIntentData, which adds this view to the layout.
        meshView = new FaceMeshView(this);

        setContentView(R.layout.second_layout);

        readIntentData();

        // Initializes the Mobile Ads SDK before the banner request below.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        try {
            // The interstitial is a static field loaded by the splash activity and is shown only
            // once it has finished loading; any exception from it is printed and setup carries on.
            if (pre_Splash_Activity.firstInterstitial != null && pre_Splash_Activity.firstInterstitial.isAdLoaded()) {
                pre_Splash_Activity.firstInterstitial.show();
            } else if (pre_Splash_Activity.firstInterstitial != null) {
                pre_Splash_Activity.firstInterstitial.isAdLoaded();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void rateImg(View view) {
        // The store link is built from getPackageName(), so it opens this app's own listing.
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())
        ));
    }

    @Override
    public void run() {
        animating = true;

        //Animates mesh by itself once it's started
        while (frame++ < frameSteps * 2 + 1 && animating) {
            // frame is incremented on each loop check, and up to frameSteps nothing changes for a
            // non-empty mesh. At frame 51 each point moves one step toward srcPoints. Mesh is then
            // replaced by a copy of srcPoints and held for one second, and frame goes back to 0,
            // so the cycle repeats while animating stays true.
            if (frame >= frameSteps) {
                if (frame > frameSteps && frame < frameSteps * 2) {
                    for (int i = 0; i < mesh.length; i++) {
                        mesh[i] += (srcPoints[i] - dstPoints[i]) / frameSteps;
                    }
                    // postInvalidate is used because this code runs off the UI thread; the redraw
                    // happens later on the UI thread.
                    meshView.postInvalidate();
                    if (frame == frameSteps) {
                        mesh = dstPoints.clone();
                        meshView.postInvalidate();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (frame != 100) {
                        mesh = srcPoints.clone();
                        meshView.postInvalidate();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        frame = 0;
                    }
                }
            } else if (mesh.length <= 0) {
                meshView.postInvalidate();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mesh[0] += (dstPoints[0] - srcPoints[0]) / frameSteps;
            }
        }

    }


    /**
     * An inner class, so onDraw reads the outer mesh field on each draw; its constructor also sets
     * the outer sourceBitmap, which save and share then use.
     */
    class FaceMeshView extends View {

        // This view shows the bitmap with its mesh

        public FaceMeshView(Context context) {
            super(context);
            sourceBitmap = ImageHolder.editedBitmap;

        }


        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // drawBitmapMesh needs at least (VLINES_COUNT + 1) * (HLINES_COUNT + 1) * 2 floats in
            // mesh; a 10 by 10 grid would need 242.
            canvas.drawBitmapMesh(sourceBitmap, pre_MainActivity.VLINES_COUNT, pre_MainActivity.HLINES_COUNT, mesh, 0, null, 0, null);
        }

    }

    @SuppressLint("SdCardPath")
    public void save_image(View view) {
        // The bitmap is screen-sized because mesh coordinates are in view pixels; areas the mesh
        // does not cover stay transparent in the ARGB_8888 bitmap.
        Bitmap resultBitmap = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(resultBitmap);
        c.drawBitmapMesh(sourceBitmap, pre_MainActivity.VLINES_COUNT, pre_MainActivity.HLINES_COUNT, mesh, 0, null, 0, null);
        File dir = new File("/sdcard/Face Effect/");
        dir.mkdirs();
        // Because the name comes from buildTimestamp, saves made at different milliseconds write
        // separate files.
        String fileName = "image-" + buildTimestamp() + ".png";
        File outFile = new File("/sdcard/Face Effect/" + fileName);
        try {
            // An exception during compress skips close and leaves the stream open. Failures print
            // a stack trace and say the image was not saved.
            FileOutputStream out = new FileOutputStream(outFile);
            // PNG is lossless, so the quality value has no effect on the output.
            resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            Toast.makeText(getApplicationContext(), "Image saved as /sdcard/Face Effect/" + fileName, Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SdCardPath")
    public void share_Imgage(View view) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;

        // this is share_img code

        Bitmap resultBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(resultBitmap);
        // Same rendering as save_image, so the shared image matches what the view shows.
        c.drawBitmapMesh(sourceBitmap, pre_MainActivity.VLINES_COUNT, pre_MainActivity.HLINES_COUNT, mesh, 0, null, 0, null);
        File dir = new File("/sdcard/Face Effect/");
        dir.mkdirs();
        // Where the image goes when the share file can't be written: the app's own cache, which
        // needs no storage permission.
        File fallbackFile = new File(getCacheDir(), "image-" + buildTimestamp() + ".png");
        FileOutputStream fallbackOut = null;
        try {
            // FileNotFoundException is caught before IOException because it is a subclass. The
            // outer try catches IOExceptions thrown inside these catch blocks, and nothing is
            // shared in that case.
            try {
                // buildTimestamp is called again here, so this name can differ from the fallback
                // file's name by a few milliseconds.
                File file = new File("/sdcard/Face Effect/" + "image-" + buildTimestamp() + ".png");
                FileOutputStream fOut = new FileOutputStream(file);
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                fOut.flush();
                fOut.close();

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/png");
                Uri fileUri;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    fileUri = Uri.fromFile(file);
                } else {
                    fileUri = FileProvider.getUriForFile(pre_SecondActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                }
                i.putExtra(Intent.EXTRA_STREAM, fileUri);
                startActivity(Intent.createChooser(i, "Share Image"));
                // Returning here skips the cache fallback below.
                return;
            } catch (FileNotFoundException e) {
                // Reached when the file cannot be opened; the image is shared from the cache.
                OutputStream fOut1 = new FileOutputStream(fallbackFile);
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut1);
                fOut1.flush();
                fOut1.close();
                Intent i1 = new Intent(Intent.ACTION_SEND);
                i1.setType("image/png");
                // The fallback always uses FileProvider, whatever the API level.
                i1.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(pre_SecondActivity.this, getApplicationContext().getPackageName() + ".provider", fallbackFile));
                startActivity(Intent.createChooser(i1, "Share Image"));
                return;
            } catch (IOException e) {
                e.printStackTrace();
                // Any other write error opens the cache file here and leaves the try, so the code
                // after it writes and shares the image.
                fallbackOut = new FileOutputStream(fallbackFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when writing the share file failed; the image is shared from the cache.
        OutputStream fOut2 = fallbackOut;
        resultBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut2);
        // Flush and close failures are each printed separately, so the share still starts.
        try {
            fOut2.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent i2 = new Intent(Intent.ACTION_SEND);
        i2.setType("image/png");
        i2.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(pre_SecondActivity.this, getApplicationContext().getPackageName() + ".provider", fallbackFile));
        startActivity(Intent.createChooser(i2, "Share Image"));
    }
}
