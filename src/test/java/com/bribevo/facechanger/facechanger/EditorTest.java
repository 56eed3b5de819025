/*
 * Exercises the face editor under Robolectric with a plain blue 100x50 bitmap as the source face.
 * Before each test, the bitmap is put in ImageHolder and the editor activity is built, and its
 * image holder then first shows a FaceTransformView. The helpers synthesize multi-finger
 * MotionEvents, find the drawn face by colour, and drive the apply, warp, done and confirm-dialog
 * steps. Warp results are read back as the flat src and dst meshes that the done button puts into
 * the intent for the result screen. Two tests call PointerTracker and Vector2D directly.
 */
package com.bribevo.facechanger.facechanger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.bribevo.facechanger.R;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor: placing the face, applying it, warping it, and its toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private pre_MainActivity editor;
    private FrameLayout holder;

    /** A touch event; xy holds each finger's x and y, the finger's id being its index. */
    static MotionEvent touch(int action, float... xy) {
        return touchFrom(0, action, xy);
    }

    /** A touch event whose fingers' ids count up from firstId. */
    static MotionEvent touchFrom(int firstId, int action, float... xy) {
        // Two floats make one finger, and an odd trailing value is dropped by the integer
        // division; touch(ACTION_MOVE, 100, 100, 160, 100) gives two fingers with ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = firstId + i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Setting pointer ids explicitly lets a finger that stays down after another lifts keep
        // its id, as touchFrom(1, ...) does. The trailing arguments give no meta or button state,
        // a precision of 1 on both axes, and zero for device, edge flags, source and flags.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Before
    public void openEditor() {
        Bitmap face = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // Opaque blue fills the whole face, so faceBounds can find every drawn pixel of it by
        // colour alone.
        face.eraseColor(0xFF0000FF);
        ImageHolder.sourceBitmap = face;
        editor = Robolectric.buildActivity(pre_MainActivity.class).setup().get();
        holder = editor.findViewById(R.id.img_holder);
    }

    /** The bounds of the blue face as drawn: left, top, right, bottom. */
    private static int[] faceBounds(View view) {
        // Draws the view into a bitmap of its own size and scans every pixel. A pixel counts as
        // face when its blue channel is above 200 and its red below 60. Right and bottom are one
        // past the last match, so right minus left is the width in pixels; with no match, the
        // result stays {MAX_VALUE, MAX_VALUE, -1, -1}.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        int[] bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                int pixel = shot.getPixel(x, y);
                if ((pixel & 0xFF) > 200 && (pixel >> 16 & 0xFF) < 60) {
                    bounds[0] = Math.min(bounds[0], x);
                    bounds[1] = Math.min(bounds[1], y);
                    bounds[2] = Math.max(bounds[2], x + 1);
                    bounds[3] = Math.max(bounds[3], y + 1);
                }
            }
        }
        return bounds;
    }

    private static void assertNear(float expected, float actual) {
        // Three pixels of slack either way absorb rounding where the face's edges are drawn.
        assertEquals(expected, actual, 3);
    }

    @Test
    public void oneFingerDragsTheFaceAndTwoFingersScaleAndTurnIt() {
        View placing = holder.getChildAt(0);
        assertTrue(placing instanceof FaceTransformView);
        int[] start = faceBounds(placing);
        // The 100x50 face is first drawn at half size, 50 by 25.
        assertNear(50, start[2] - start[0]);
        assertNear(25, start[3] - start[1]);

        // A finger's first move only sets where it was before; the moves after it drag.
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 100));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 100));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 120, 100));
        int[] dragged = faceBounds(placing);
        // After the first move, two moves of 10 px give a 20 px drag to the right and none
        // downward.
        assertNear(start[0] + 20, dragged[0]);
        assertNear(start[1], dragged[1]);

        // The second finger moves from 40 px to 60 px away, then a quarter turn round the first.
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 140, 100));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 140, 100));
        // Going from 40 to 60 px between the fingers is a scale of 1.5. The next two moves swing
        // the second finger through 45 and then 90 degrees around the first, at that same distance
        // (42.4 on each axis is about 60 px).
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 160, 100));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 142.4f, 142.4f));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 160));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 100, 160));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
        int[] turned = faceBounds(placing);
        // After a 1.5 scale and a quarter turn, the width is 25 x 1.5 = 37.5 and the height 50 x
        // 1.5 = 75, and the horizontal centre must not move.
        assertNear(37.5f, turned[2] - turned[0]);
        assertNear(75, turned[3] - turned[1]);
        assertNear((dragged[0] + dragged[2]) / 2f, (turned[0] + turned[2]) / 2f);

        // Two fingers down, the first lifts, and the second drags on.
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 200));
        // ACTION_POINTER_UP with no index shift lifts pointer index 0, the first finger, leaving
        // id 1 down; later events carry only that finger, through touchFrom.
        placing.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 100, 100, 200, 200));
        placing.dispatchTouchEvent(touchFrom(1, MotionEvent.ACTION_MOVE, 200, 200));
        placing.dispatchTouchEvent(touchFrom(1, MotionEvent.ACTION_MOVE, 210, 200));
        placing.dispatchTouchEvent(touchFrom(1, MotionEvent.ACTION_MOVE, 220, 200));
        placing.dispatchTouchEvent(touchFrom(1, MotionEvent.ACTION_UP, 220, 200));
        int[] handedOn = faceBounds(placing);
        // The remaining finger's first move at its old spot only sets its start, and then 10 + 10
        // px gives the same 20 px drag to the right.
        assertNear(turned[0] + 20, handedOn[0]);
        assertNear(turned[1], handedOn[1]);
    }

    @Test
    public void applyTakesTheSnapshotIntoTheWarpViewAndShowsBothToolbars() {
        assertEquals(1, ((AdView) editor.findViewById(R.id.adView)).getChildCount());
        editor.findViewById(R.id.img_ok).performClick();

        // Idling runs whatever the click left on the main looper before the holder is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        View warp = holder.getChildAt(0);
        assertEquals(1, holder.getChildCount());
        assertTrue(warp.getClass().getName().endsWith("WarpView"));
        // editedBitmap is a snapshot the size of the holder, and the face in it keeps the 50 px
        // width it was drawn at, so the snapshot is taken at screen scale.
        assertEquals(holder.getWidth(), ImageHolder.editedBitmap.getWidth());
        assertEquals(holder.getHeight(), ImageHolder.editedBitmap.getHeight());
        int[] face = faceBounds(warp);
        assertNear(50, face[2] - face[0]);
        assertEquals(View.GONE, editor.findViewById(R.id.img_ok).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linear_buttonHolder).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lineaer_topHolder).getVisibility());
    }

    private void clickYes(int control) {
        editor.findViewById(control).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With the mode's button chosen, drags from the holder's middle 4 px right and down; returns src and dst. */
    private float[][] warp(int modeButton) {
        View button = editor.findViewById(modeButton);
        button.performClick();
        // A chosen mode button stays in the pressed state, which is how the toolbar marks the
        // current mode.
        assertTrue(button.isPressed());
        View warp = holder.getChildAt(0);
        // The stroke starts at the holder's centre and ends 4 px right of it and 4 px below, the
        // point that the mode tests measure from.
        float x = holder.getWidth() / 2f;
        float y = holder.getHeight() / 2f;
        warp.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        warp.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 4, y + 4));
        warp.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 4, y + 4));
        return sentMeshes();
    }

    /** Done: the src and dst meshes handed to the result screen. */
    private float[][] sentMeshes() {
        editor.findViewById(R.id.img_done).performClick();
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(pre_SecondActivity.class.getName(), result.getComponent().getClassName());
        // Cloning keeps each returned pair apart from the arrays held in the intent.
        return new float[][]{result.getFloatArrayExtra("src").clone(), result.getFloatArrayExtra("dst").clone()};
    }

    @Test
    public void eachBrushModeMovesTheMeshItsOwnWay() {
        editor.findViewById(R.id.img_ok).performClick();
        float tx = holder.getWidth() / 2f + 4;
        float ty = holder.getHeight() / 2f + 4;
        float[][] mesh = warp(R.id.img_move);
        // v is the even index of the source vertex nearest a point 12 px right of and 6 px below
        // the stroke's end, so v holds x and v + 1 holds y; the same vertex is checked under every
        // mode.
        int v = nearestVertex(mesh[0], tx + 12, ty + 6);
        assertTrue("drag", mesh[1][v] > mesh[0][v] + 0.5f && mesh[1][v + 1] > mesh[0][v + 1] + 0.5f);

        int[] modes = {R.id.img_ffpp, R.id.img_zome, R.id.img_link, R.id.img_dd};
        for (int mode : modes) {
            // Confirming the settings dialog returns the editor to face placement, as the toolbar
            // test shows, so apply is pressed again before each mode.
            clickYes(R.id.img_setting);
            editor.findViewById(R.id.img_ok).performClick();
            mesh = warp(mode);
            float before = distance(mesh[0][v] - tx, mesh[0][v + 1] - ty);
            float after = distance(mesh[1][v] - tx, mesh[1][v + 1] - ty);
            // turn is the cross product of the vertex's offset from the stroke end before the warp
            // and after it. Its sign gives the direction the vertex was swung, and a magnitude
            // above 10 rules out a near-zero turn.
            float turn = (mesh[0][v] - tx) * (mesh[1][v + 1] - ty) - (mesh[0][v + 1] - ty) * (mesh[1][v] - tx);
            if (mode == R.id.img_ffpp) {
                assertTrue("pull", after < before - 0.5f);
            } else if (mode == R.id.img_zome) {
                assertTrue("bulge", after > before + 0.5f);
            } else {
                // Both twirl modes must keep the vertex's distance to within 0.1 px, and they
                // differ only in the sign of turn: positive for img_link, negative for img_dd.
                assertEquals("twirl keeps the distance", before, after, 0.1f);
                assertTrue("twirl", mode == R.id.img_link ? turn > 10 : turn < -10);
            }
        }

        // Restore takes a pulled vertex back toward where it started.
        float[] pulled = warp(R.id.img_ffpp)[1];
        mesh = warp(R.id.img_remove);
        assertTrue("restore", distance(mesh[1][v] - mesh[0][v], mesh[1][v + 1] - mesh[0][v + 1])
                < distance(pulled[v] - mesh[0][v], pulled[v + 1] - mesh[0][v + 1]) - 0.5f);
        // Choosing another mode releases the pressed state of the previous one.
        assertFalse(editor.findViewById(R.id.img_ffpp).isPressed());

        ((SeekBar) editor.findViewById(R.id.seek_radius)).setProgress(3);
        // Progress 3 on the radius bar must set the shared brushRadius to 132 scaled by screen
        // density, truncated to an int.
        assertEquals((int) (132 * editor.getResources().getDisplayMetrics().density), pre_MainActivity.brushRadius);
    }

    @Test
    public void warpsAlongTheLowerEdgeKeepTheWholeBorderInPlace() {
        // Drag mode, which warps only on moves: straight down at the left, then straight across.
        editor.findViewById(R.id.img_ok).performClick();
        View warp = holder.getChildAt(0);
        // bottom is 4 px above the holder's lower edge, so both strokes run just inside the
        // border.
        float bottom = holder.getHeight() - 4;
        warp.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 4, bottom - 10));
        warp.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 4, bottom));
        warp.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, holder.getWidth() - 4, bottom));
        warp.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, holder.getWidth() - 4, bottom));
        float[][] mesh = sentMeshes();
        float[] src = mesh[0];
        float[] dst = mesh[1];
        assertTrue("the warp moved the mesh", !Arrays.equals(src, dst));
        // The mesh is 91 vertices across and 121 down, stored row by row as x, y pairs, so vertex
        // (row, column) starts at index (row * 91 + column) * 2. Border vertices must match
        // exactly, with zero tolerance.
        for (int row = 0; row <= 120; row++) {
            for (int column = 0; column <= 90; column++) {
                if (row == 0 || row == 120 || column == 0 || column == 90) {
                    int i = (row * 91 + column) * 2;
                    assertEquals("x of " + row + "," + column, src[i], dst[i], 0);
                    assertEquals("y of " + row + "," + column, src[i + 1], dst[i + 1], 0);
                }
            }
        }
    }

    private static float distance(float dx, float dy) {
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Returns the even array index of the vertex closest to (x, y); on a tie the earlier vertex is
     * kept, and an empty array gives 0.
     */
    private static int nearestVertex(float[] mesh, float x, float y) {
        int nearest = 0;
        for (int i = 0; i < mesh.length; i += 2) {
            if (distance(mesh[i] - x, mesh[i + 1] - y) < distance(mesh[nearest] - x, mesh[nearest + 1] - y)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Test
    public void toolbarEditsResetsAndGoesHome() throws InterruptedException {
        // Comparing the threads alive before and after apply isolates the new one, the warp view's
        // redraw thread, and exactly one must appear.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        editor.findViewById(R.id.img_ok).performClick();
        Set<Thread> redraw = new HashSet<>(Thread.getAllStackTraces().keySet());
        redraw.removeAll(before);
        assertEquals(1, redraw.size());
        View buttons = editor.findViewById(R.id.linear_buttonHolder);
        editor.findViewById(R.id.img_edit).performClick();
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.lineaer_topHolder).getVisibility());
        // The edit button toggles: the first click hides both toolbars, and the second shows the
        // bottom one again.
        editor.findViewById(R.id.img_edit).performClick();
        assertEquals(View.VISIBLE, buttons.getVisibility());

        clickYes(R.id.img_setting);
        Thread redrawThread = redraw.iterator().next();
        redrawThread.join(2000);
        assertFalse("the warp view's redraw loop ends with it", redrawThread.isAlive());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_ok).getVisibility());
        assertEquals(View.GONE, buttons.getVisibility());
        assertTrue(holder.getChildAt(0) instanceof FaceTransformView);

        clickYes(R.id.img_home);
        Intent home = shadowOf(editor).getNextStartedActivity();
        assertEquals(pre_openActivity.class.getName(), home.getComponent().getClassName());
        // Home must clear the activities above the start screen instead of stacking a new one on
        // top.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void pointerTrackerRecordsFirstSightingsIgnoresJumpsAndClearsOnUp() {
        PointerTracker tracker = new PointerTracker(2);
        tracker.updatePointers(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertEquals(1, tracker.activePointerCount());
        // The first sighting of a finger records its position but gives no movement.
        assertEquals(0, tracker.movementVector(0).length(), 0);

        tracker.updatePointers(touch(MotionEvent.ACTION_MOVE, 10, 10));
        tracker.updatePointers(touch(MotionEvent.ACTION_MOVE, 73, 10));
        // 73 - 10 = 63 px is under the jump limit, so the move counts.
        assertEquals(63, tracker.movementVector(0).getX(), 0.01f);
        // A jump of 64 px or more moves nothing, and the finger is followed on from where it landed.
        tracker.updatePointers(touch(MotionEvent.ACTION_MOVE, 137, 10));
        assertEquals(0, tracker.movementVector(0).length(), 0);
        tracker.updatePointers(touch(MotionEvent.ACTION_MOVE, 140, 10));
        assertEquals(3, tracker.movementVector(0).getX(), 0.01f);

        tracker.updatePointers(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 140, 10, 80, 40));
        assertEquals(2, tracker.activePointerCount());
        tracker.updatePointers(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 140, 10, 80, 40));
        assertFalse(tracker.isPointerDown(1));
        tracker.updatePointers(touch(MotionEvent.ACTION_UP, 140, 10));
        assertEquals(0, tracker.activePointerCount());
    }

    @Test
    public void angleBetweenIsTheUnwrappedTurnFromTheFirstVectorToTheSecond() {
        assertEquals(Math.PI / 2, Vector2D.angleBetween(new Vector2D(2, 0), new Vector2D(0, 3)), 1e-6);
        assertEquals(-Math.PI / 2, Vector2D.angleBetween(new Vector2D(0, 3), new Vector2D(2, 0)), 1e-6);
        // The first vector points at pi - 0.1 and the second at -pi + 0.1, so their angles differ
        // by -2pi + 0.2. angleBetween returns that difference as it is, without folding it to the
        // short 0.2 turn.
        assertEquals(-2 * Math.PI + 0.2, Vector2D.angleBetween(new Vector2D((float) Math.cos(Math.PI - 0.1), (float) Math.sin(Math.PI - 0.1)),
                new Vector2D((float) Math.cos(-Math.PI + 0.1), (float) Math.sin(-Math.PI + 0.1))), 1e-5);
    }
}
