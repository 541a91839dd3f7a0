/*
 * Robolectric tests of WifiOptimizeActivity on a first visit, on leaving just before the result
 * and on a repeat visit to the same SSID. Setup clears the static connectedWifiNames so each test
 * starts on a first visit, and pauses the Choreographer so animation frames advance only when the
 * test steps the clock. The helpers step time in frame-sized slices, find the result fragment in
 * fl_result (null until the run ends), and wait for a Lottie composition to load.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.view.View;
import com.airbnb.lottie.LottieAnimationView;
import com.selnenia.wifitong.view.activity.WifiOptimizeActivity;
import com.selnenia.wifitong.view.fragment.CommonCleanResultFragment;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Wi-Fi optimize, first visit per SSID and repeat visit. */
public class WifiOptimizeTest extends AppTestBase {
    @Before
    public void connected() {
        WifiOptimizeActivity.connectedWifiNames.clear();
        ShadowChoreographer.setPaused(true);
        giveConsent();
        connect("Home", -60, "192.168.1.23");
    }

    @Test
    public void firstVisitRotatesIconsThenShowsOptimizedPercentage() throws Exception {
        Activity main = startFromLauncher();
        main.findViewById(R.id.btn_speedup_or_open).performClick();
        var opt = (WifiOptimizeActivity) follow(main);
        LottieAnimationView lottie = opt.findViewById(R.id.lottie_wifi_opt);
        awaitComposition(lottie);
        assertTrue(lottie.isAnimating());
        assertNotNull(opt.findViewById(R.id.iv_status1).getAnimation());
        assertNotNull(opt.findViewById(R.id.iv_status2).getAnimation());
        assertNull(result(opt));
        frames(6000);
        assertEquals("WiFi优化完成", result(opt).mTvTitle.getText().toString());
        var sub = result(opt).mTvSubTitle.getText().toString();
        // Accepts a two-digit gain from 70% to 99%, such as 85%.
        assertTrue(sub, sub.matches("网络速度提升 [789]\\d%"));
    }

    @Test
    public void leavingJustBeforeTheResultDoesNotCrashAndKeepsIt() throws Exception {
        ActivityController<WifiOptimizeActivity> c = Robolectric.buildActivity(WifiOptimizeActivity.class).setup();
        ImageView icon = c.get().findViewById(R.id.iv_status2);
        // Steps 16 ms at a time until iv_status2 shows the finished drawable, giving up after 6000
        // ms, so the activity is left just before the result appears.
        for (int t = 0; t < 6000 && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.ic_wifi_opt_finished; t += 16) idleFor(16);
        // Pausing, saving state and stopping mimic the user leaving; the result must still be
        // added 600 ms later.
        c.pause().saveInstanceState(new Bundle()).stop();
        frames(600);
        assertNotNull(result(c.get()));
        c.destroy();
    }

    @Test
    public void repeatVisitPlaysFinishAnimationThenAlreadyOptimized() throws Exception {
        launch(WifiOptimizeActivity.class);
        // A second launch on the same SSID takes the already-optimized path.
        var again = launch(WifiOptimizeActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.lay_finsh).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.lay_tips).getVisibility());
        assertNull(again.findViewById(R.id.iv_status2).getAnimation());
        LottieAnimationView finish = again.findViewById(R.id.lottie_finish);
        awaitComposition(finish);
        frames(100);
        assertTrue(finish.isAnimating());
        assertNull(result(again));
        frames(1400);
        assertEquals("网络已是最佳状态", result(again).mTvTitle.getText().toString());
        assertEquals("刚刚已优化过，无需重复优化", result(again).mTvSubTitle.getText().toString());

        // A different SSID counts as a first visit again, so the rotating icons return.
        connect("Office", -60, "192.168.1.24");
        var other = launch(WifiOptimizeActivity.class);
        assertEquals(View.GONE, other.findViewById(R.id.lay_finsh).getVisibility());
        assertNotNull(other.findViewById(R.id.iv_status2).getAnimation());
    }

    private static void frames(long millis) {
        // Each 16 ms step is about one 60 Hz frame, so 6000 ms is 375 steps.
        for (long t = 0; t < millis; t += 16) idleFor(16);
    }

    private static CommonCleanResultFragment result(WifiOptimizeActivity opt) {
        return (CommonCleanResultFragment) opt.getSupportFragmentManager().findFragmentById(R.id.fl_result);
    }

    private static void awaitComposition(LottieAnimationView view) throws InterruptedException {
        // Alternates a real 10 ms sleep with idleFor(1) until the view has a composition and is
        // attached, giving up after 500 rounds (about 5 s).
        for (int i = 0; i < 500 && (view.getComposition() == null || !view.isAttachedToWindow()); i++) {
            Thread.sleep(10);
            idleFor(1);
        }
    }
}
