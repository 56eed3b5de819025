/*
 * Runs the app's launch path under Robolectric. The splash screen is built, must have its
 * interstitial loaded and be finishing, and the intent it started is then used to build the start
 * screen. On creation, that screen must ask for storage-read and camera permission under the
 * helper's request code. Its visible view tree is then printed for inspection.
 */
package com.bribevo.facechanger;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevo.facechanger.Activity.pre_Splash_Activity;
import com.bribevo.facechanger.facechanger.PermissionHelper;
import com.bribevo.facechanger.facechanger.pre_openActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher, then the start screen, which it prints as a user would see it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLoadsInterstitialAndOpensStartScreenThatAsksForPermissions() {
        // setup() takes the activity through create, start and resume, so everything onCreate does
        // has happened before the next line runs.
        pre_Splash_Activity splash = Robolectric.buildActivity(pre_Splash_Activity.class).setup().get();
        assertTrue(pre_Splash_Activity.firstInterstitial.isAdLoaded());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(pre_openActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent, not a fresh one, builds the next screen, so the start screen
        // receives exactly what the splash sent it.
        pre_openActivity start = Robolectric.buildActivity(pre_openActivity.class, next).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(PermissionHelper.PERMISSION_REQUEST_CODE, request.requestCode);
        // containsAll allows the request to carry further permissions besides these two.
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)));

        System.out.println("Start screen:");
        print(start.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    /**
     * Prints one line per visible view, indented two more spaces per level of nesting; a view that
     * is not VISIBLE is skipped along with all of its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
