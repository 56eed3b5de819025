/*
 * Robolectric tests of the result screen. Setup puts a red 90×120 bitmap in ImageHolder, builds
 * the splash activity, then opens pre_SecondActivity with a mesh that moves every point 30 px
 * right. Each test then draws the mesh view, or clicks save, share or rate and checks the toast,
 * the PNG written under SAVE_DIR or the started intent. Teardown deletes what the tests left in
 * that folder and its parent, so each test starts with no saved files.
 */
package com.bribevo.facechanger.facechanger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.bribevo.facechanger.Activity.pre_Splash_Activity;
import com.bribevo.facechanger.R;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The result screen: the warped picture, save, share and rate.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    private static final File SAVE_DIR = new File("/sdcard/Face Effect/");
    private pre_SecondActivity result;

    @Before
    public void openResult() {
        // A solid opaque red picture, so any pixel the warp covers reads 0xFFFF0000 and any pixel
        // it leaves uncovered reads 0.
        Bitmap edited = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        edited.eraseColor(0xFFFF0000);
        ImageHolder.editedBitmap = edited;
        // The warp moved the whole picture 30 px to the right.
        float[] src = new float[91 * 121 * 2];
        float[] dst = new float[src.length];
        // Points form a 91×121 grid of x,y pairs; for pair k = i/2, x = k % 91 and y = k / 91, so
        // k = 95 gives (4, 1) in src and (34, 1) in dst.
        for (int i = 0; i < src.length; i += 2) {
            src[i] = (i / 2) % 91;
            src[i + 1] = (i / 2) / 91;
            dst[i] = src[i] + 30;
            dst[i + 1] = src[i + 1];
        }
        // The splash is set up first because the first test checks
        // pre_Splash_Activity.firstInterstitial, a static field, after the result screen opens.
        Robolectric.buildActivity(pre_Splash_Activity.class).setup();
        Intent intent = new Intent().putExtra("src", src).putExtra("dst", dst);
        result = Robolectric.buildActivity(pre_SecondActivity.class, intent).setup().get();
    }

    @After
    public void removeSavedFiles() {
        // listFiles gives null when the folder is missing or is the plain file made by the
        // unwritable-folder test; the loop is then skipped and delete removes that file itself.
        File[] saved = SAVE_DIR.listFiles();
        for (File file : saved == null ? new File[0] : saved) {
            file.delete();
        }
        SAVE_DIR.delete();
        SAVE_DIR.getParentFile().delete();
    }

    @Test
    public void showsTheWarpedPictureLoadsTheBannerAndShowsTheInterstitial() {
        View meshView = ((ViewGroup) result.findViewById(R.id.linear_final)).getChildAt(0);
        Bitmap shot = Bitmap.createBitmap(meshView.getWidth(), meshView.getHeight(), Bitmap.Config.ARGB_8888);
        meshView.draw(new Canvas(shot));
        // With x 0..90 moved to 30..120, column 10 lies left of the picture, columns 40 and 115
        // lie inside it, and column 125 lies past its right edge.
        assertEquals(0, shot.getPixel(10, 60));
        assertEquals(0xFFFF0000, shot.getPixel(40, 60));
        assertEquals(0xFFFF0000, shot.getPixel(115, 60));
        assertEquals(0, shot.getPixel(125, 60));

        assertEquals(1, ((AdView) result.findViewById(R.id.adView)).getChildCount());
        assertFalse("the interstitial was shown and used up", pre_Splash_Activity.firstInterstitial.isAdLoaded());
    }

    /**
     * Save and share both write into SAVE_DIR, so this checks that it holds exactly one file named
     * image-<digits>.png and returns it.
     */
    private static File savedFile() {
        File[] saved = SAVE_DIR.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("image-\\d+\\.png"));
        return saved[0];
    }

    @Test
    public void saveWritesThePngAndSaysWhere() {
        result.findViewById(R.id.btn_save).performClick();
        File saved = savedFile();
        assertEquals("Image saved as /sdcard/Face Effect/" + saved.getName(), ShadowToast.getTextOfLatestToast());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The PNG is expected to be as wide as the screen, yet columns 10 and 40 read as they do
        // on the view.
        assertEquals(result.getResources().getDisplayMetrics().widthPixels, png.getWidth());
        assertEquals(0xFFFF0000, png.getPixel(40, 60));
        assertEquals(0, png.getPixel(10, 60));
    }

    @Test
    public void shareSendsThePngThroughTheProvider() throws IOException {
        result.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bribevo.facechanger.provider", stream.getAuthority());

        // Reading the URI back through the content resolver must give the file's bytes, so the
        // shared URI names the saved file.
        byte[] written = Files.readAllBytes(savedFile().toPath());
        try (InputStream in = result.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(written, in.readAllBytes());
        }
    }

    @Test
    public void shareStillSendsThePngWhenTheFolderCannotBeWritten() throws IOException {
        // A file where the folder should be, so the share file cannot be opened there.
        SAVE_DIR.getParentFile().mkdirs();
        // createNewFile succeeding shows no folder existed; share must still send a PNG readable
        // through the provider.
        assertTrue(SAVE_DIR.createNewFile());
        result.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bribevo.facechanger.provider", stream.getAuthority());
        try (InputStream in = result.getContentResolver().openInputStream(stream)) {
            assertEquals(0xFFFF0000, BitmapFactory.decodeStream(in).getPixel(40, 60));
        }
    }

    @Test
    public void rateOpensTheStorePageOfTheApp() {
        result.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.bribevo.facechanger", store.getDataString());
    }
}
