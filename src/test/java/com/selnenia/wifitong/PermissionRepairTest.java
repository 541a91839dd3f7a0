/*
 * Covers the permission repair screen: its description dialog, its repair button and its back
 * icon. Choreographer frames are paused before each test, so every animation advances only through
 * AccelerationCoolingTest.frames. The dialog's scale and offset can therefore be read at a known
 * point partway through its closing animation. The helpers open the description dialog and then
 * check that closing it, by the close button or by back, shrinks it before it goes.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.dialog.ScaleOutDialog;
import com.selnenia.wifitong.view.activity.MobilePermissionRepairActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The permission repair screen from the home header's permission icon. */
public class PermissionRepairTest extends AppTestBase {
    @Before
    public void pauseFrames() {
        // Without the pause, animations would run on their own clock and the mid-animation scale
        // check would not be repeatable.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs 50 frames so the dialog's opening finishes before the test looks for it.
     */
    private static ScaleOutDialog openDescription(Activity repair) {
        repair.findViewById(R.id.v_permission_desc).performClick();
        AccelerationCoolingTest.frames(50);
        ScaleOutDialog d = (ScaleOutDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * After 150 frames the dialog is still showing, scaled to about half (0.5 ± 0.1), moved right
     * and up. After 200 more frames it is gone.
     */
    private static void assertShrinksThenCloses(ScaleOutDialog d) {
        View root = d.findViewById(R.id.dialog_root);
        AccelerationCoolingTest.frames(150);
        assertTrue(d.isShowing());
        assertEquals(0.5f, root.getScaleX(), 0.1f);
        assertTrue(root.getTranslationX() > 0 && root.getTranslationY() < 0);
        AccelerationCoolingTest.frames(200);
        assertFalse(d.isShowing());
    }

    @Test
    public void descriptionDialogShrinksAwayAndRepairClosesTheScreen() throws Exception {
        giveConsent();
        Activity main = startFromLauncher();
        main.findViewById(R.id.iv_permissions).performClick();
        MobilePermissionRepairActivity repair = (MobilePermissionRepairActivity) follow(main);
        AccelerationCoolingTest.frames(50);

        ScaleOutDialog d = openDescription(repair);
        d.findViewById(R.id.btn_dialog_close).performClick();
        assertShrinksThenCloses(d);

        d = openDescription(repair);
        // Back triggers the same shrinking exit as the close button.
        d.onBackPressed();
        assertShrinksThenCloses(d);

        repair.findViewById(R.id.v_one_repair).performClick();
        assertTrue(repair.isFinishing());
    }

    @Test
    public void backIconClosesTheScreen() {
        // Launched directly, without going through the home screen, to check only the back icon.
        MobilePermissionRepairActivity repair = launch(MobilePermissionRepairActivity.class);
        repair.findViewById(R.id.go_back).performClick();
        assertTrue(repair.isFinishing());
    }
}
