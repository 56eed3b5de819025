/*
 * Tests how the start screen takes in a photo under Robolectric. Each JPEG is the same 160x80
 * picture, red on its left half and blue on its right, written to external storage. Gallery and
 * camera requests are answered through the activity's shadow. ImageHolder.sourceBitmap is cleared
 * first, so a non-null value afterwards proves the load. The static loadScaledBitmap is also
 * called directly, to check how file size and the EXIF orientation tag change the decoded size and
 * turn.
 */
package com.bribevo.facechanger.facechanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bribevo.facechanger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo intake: the gallery and camera pick, and the decode rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class IntakeTest {

    /** A 160x80 picture, red on its left half and blue on its right. */
    static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888);
        // The whole picture starts blue, and then the left 80 columns are painted red.
        bitmap.eraseColor(0xFF0000FF);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 80; y++) {
                bitmap.setPixel(x, y, 0xFFFF0000);
            }
        }
        return bitmap;
    }

    static void writeJpeg(OutputStream out) throws IOException {
        // The stream is closed after the write, so callers hand over a fresh stream and do not
        // close it themselves.
        picture().compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
    }

    private static File jpegFile(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        writeJpeg(new FileOutputStream(file));
        return file;
    }

    @Test
    public void galleryPickDecodesThePictureAndOpensTheEditorThroughTheInterstitialThenDirectly() throws IOException {
        pre_openActivity start = Robolectric.buildActivity(pre_openActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        for (int pick = 0; pick < 2; pick++) {
            ImageHolder.sourceBitmap = null;
            start.findViewById(R.id.btn_gallery).performClick();
            // The recorded gallery request is answered below as if an image had been picked.
            ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
            assertEquals("image/*", request.intent.getType());
            assertEquals(pre_openActivity.GALLERY_REQUEST, request.requestCode);

            Uri picked = Uri.fromFile(jpegFile("picked.jpg"));
            // receiveResult delivers the result to the activity with the original request code,
            // the way a returning picker would.
            shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));

            assertEquals(160, ImageHolder.sourceBitmap.getWidth());
            assertEquals(80, ImageHolder.sourceBitmap.getHeight());
            // The first pick shows the loaded interstitial, whose close opens the editor; the
            // interstitial is used up then, so the second pick opens the editor directly.
            assertEquals(pre_MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void galleryPickKeepsTheExifTurnAndLeavesAFileThatIsNoPictureAlone() throws IOException {
        pre_openActivity start = Robolectric.buildActivity(pre_openActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        File turned = jpegFile("turned.jpg");
        ExifInterface exif = new ExifInterface(turned.getPath());
        // Orientation 6 is a quarter turn, so the 160x80 picture must come out 80 wide and 160
        // high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        File text = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("no picture".getBytes());
        }

        ImageHolder.sourceBitmap = null;
        start.findViewById(R.id.btn_gallery).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(turned)));
        assertEquals(80, ImageHolder.sourceBitmap.getWidth());
        assertEquals(160, ImageHolder.sourceBitmap.getHeight());
        assertEquals(pre_MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        ImageHolder.sourceBitmap = null;
        start.findViewById(R.id.btn_gallery).performClick();
        // A file that does not decode as an image must leave sourceBitmap null and start nothing
        // new.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertNull(ImageHolder.sourceBitmap);
        // The last screen started is still the gallery: no editor opens.
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void cameraWritesPhotoThroughTheProviderAndItsResultIsLoaded() throws IOException {
        pre_openActivity start = Robolectric.buildActivity(pre_openActivity.class).setup().get();
        ImageHolder.sourceBitmap = null;
        start.findViewById(R.id.btn_camera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        assertEquals(224, request.requestCode);
        // The photo URI handed to the camera is a content URI from the app's provider, not a file
        // path.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.bribevo.facechanger.provider", output.getAuthority());

        // The camera writes its photo to the URI it was given.
        writeJpeg(start.getContentResolver().openOutputStream(output));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "photo.jpg").isFile());
        // The camera's result intent is null, so the photo must be found through the file written
        // above, not through the result data.
        shadowOf(start).receiveResult(request.intent, Activity.RESULT_OK, null);

        assertEquals(160, ImageHolder.sourceBitmap.getWidth());
        assertEquals(pre_MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadScaledBitmapPicksTheSampleSizeFromTheFileSize() throws IOException {
        File file = jpegFile("sized.jpg");
        // Each pair is a target file size in bytes and the expected width, with 0 keeping the file
        // as written. Growing the file halves the expected width from 160 to 80, 40 and 20, and
        // the height is always half the width.
        int[][] sizes = {{0, 160}, {1258292, 80}, {2306868, 40}, {3670016, 20}};
        for (int[] size : sizes) {
            if (size[0] > 0) {
                // Bytes after the end of the JPEG data grow the file without changing the picture.
                try (FileOutputStream out = new FileOutputStream(file, true)) {
                    // Appends zeros up to the target size; since the same file is reused, it grows
                    // step by step across the iterations.
                    out.write(new byte[(int) (size[0] - file.length())]);
                }
            }
            Bitmap bitmap = pre_openActivity.loadScaledBitmap(file.getPath());
            assertEquals(size[1], bitmap.getWidth());
            assertEquals(size[1] / 2, bitmap.getHeight());
        }
    }

    @Test
    public void loadScaledBitmapTurnsThePictureByItsExifOrientation() throws IOException {
        // Orientation, then where the red left half ends up: x and y of a pixel that must be red.
        int[][] cases = {{1, 10, 40, 160}, {3, 150, 40, 160}, {6, 40, 10, 80}, {8, 40, 150, 80}};
        for (int[] c : cases) {
            File file = jpegFile("turned.jpg");
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(c[0]));
            exif.saveAttributes();
            Bitmap bitmap = pre_openActivity.loadScaledBitmap(file.getPath());
            assertEquals(c[3], bitmap.getWidth());
            int pixel = bitmap.getPixel(c[1], c[2]);
            // A red pixel has a red channel above 200 and a blue channel below 60.
            assertTrue("orientation " + c[0], (pixel >> 16 & 0xFF) > 200 && (pixel & 0xFF) < 60);
        }
    }
}
