/*
 * Robolectric tests of the strong acceleration screen (AnimationActivity) and the phone cooling
 * screen (CoolingActivity), both opened from the home screen. Set-up installs two user apps and
 * one system app, gives consent and pauses the choreographer, so the animations only move when the
 * test steps the main looper. The acceleration test registers this class on EventBus to record the
 * CleanEvent it posts. The tests check which apps are listed, the row mark, rows sliding out, the
 * finish animation and result text, and that each screen ignores the other's event and closes from
 * its header or cancel button.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selnenia.wifitong.view.activity.AnimationActivity;
import com.selnenia.wifitong.view.activity.CoolingActivity;

import event.CleanEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Strong acceleration and phone cooling from the home screen's extra functions. */
@Config(qualifiers = "h800dp")
public class AccelerationCoolingTest extends AppTestBase {
    private final List<CleanEvent> posted = new ArrayList<>();

    @Subscribe
    public void onClean(CleanEvent e) {
        posted.add(e);
    }

    @Before
    public void setUp() {
        // With the choreographer paused, frames only come from idleFor, so the animation timing
        // below is driven step by step.
        ShadowChoreographer.setPaused(true);
        install("Alpha", 0);
        install("Beta", 0);
        // The system app must be missing from the acceleration list but present in the cooling
        // list.
        install("SystemThing", ApplicationInfo.FLAG_SYSTEM);
        giveConsent();
    }

    @After
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private void install(String label, int flags) {
        PackageInfo p = new PackageInfo();
        p.packageName = "org.example." + label;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        p.applicationInfo.nonLocalizedLabel = label;
        p.applicationInfo.flags = flags;
        shadowOf(app().getPackageManager()).installPackage(p);
    }

    /** ms of frames, one vsync at a time (the choreographer is paused). */
    static void frames(long ms) {
        // Steps of 16 ms, about one 60 Hz frame; ms is rounded up to whole steps, so frames(50)
        // runs t = 0, 16, 32, 48, four steps or 64 ms.
        for (long t = 0; t < ms; t += 16) idleFor(16);
    }

    private static void untilGone(LottieAnimationView v) {
        // Up to 250 frames, about 4 s; the loop itself never fails, the assertions after it show
        // whether the view went away.
        for (int i = 0; i < 250 && v.getVisibility() != View.GONE; i++) idleFor(16);
    }

    private Activity openFromHome(int entry) throws Exception {
        Activity main = startFromLauncher();
        // The tapped entry starts the next screen, follow launches it, and 50 ms of frames let its
        // first layout and animations begin.
        main.findViewById(entry).performClick();
        Activity screen = follow(main);
        frames(50);
        return screen;
    }

    private static List<String> labels(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only the rows currently laid out as children of the list, not the adapter's
            // whole data.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return out;
    }

    private static int mark(RecyclerView list, int row) {
        // The resource id the row's right-hand image was created from, which tells which mark it
        // shows.
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.ivRight)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void accelerateClearsTheUserAppsAndShowsHowManyWereCleared() throws Exception {
        AnimationActivity acc = (AnimationActivity) openFromHome(R.id.rl_strong_acceleration);
        RecyclerView list = acc.findViewById(R.id.mRecyclerView);
        List<String> shown = labels(list);
        assertTrue(shown.containsAll(Arrays.asList("Alpha", "Beta")));
        assertFalse(shown.contains("SystemThing"));
        int n = list.getAdapter().getItemCount();
        // The title count is the adapter's count, so it includes any user packages on the device
        // besides Alpha and Beta.
        assertEquals("发现 " + n + " 个应用正在运行", ((TextView) acc.findViewById(R.id.mTvTitle)).getText().toString());
        // The icon of the last row is loaded too, not only the first ones.
        assertTrue(((ImageView) list.getChildAt(n - 1).findViewById(R.id.ivIcon)).getDrawable() != null);

        int alpha = shown.indexOf("Alpha");
        assertEquals(R.drawable.ic_wifi_pwd_show, mark(list, alpha));
        // Each tap swaps the mark between the show and hint drawables, and a second tap restores
        // it.
        list.getChildAt(alpha).performClick();
        frames(50);
        assertEquals(R.drawable.ic_wifi_pwd_hint, mark(list, alpha));
        list.getChildAt(alpha).performClick();
        frames(50);
        assertEquals(R.drawable.ic_wifi_pwd_show, mark(list, alpha));

        // Registering only now means the recorded event can come only from the accelerate button.
        EventBus.getDefault().register(this);
        acc.findViewById(R.id.btn_accelerate).performClick();
        frames(150);
        // 150 ms after the tap the first row has started to slide out to the left.
        assertTrue(list.getChildAt(0).getTranslationX() < 0);
        // The wait grows by 50 ms for each row; by its end exactly one CleanEvent(2, n) has come,
        // the list is empty and the result panel stays hidden while the animation plays.
        frames(250 + 50 * n);
        assertEquals(Arrays.asList(new CleanEvent(2, n)), posted);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, acc.mFlResult.getVisibility());
        assertEquals(View.VISIBLE, acc.lottieAcc.getVisibility());

        untilGone(acc.lottieAcc);
        // Only after the animation has gone and another 500 ms passed does the result panel show
        // how many apps were cleared.
        frames(500);
        assertEquals(View.VISIBLE, acc.mFlResult.getVisibility());
        assertTrue(texts(acc.mFlResult).contains("已清理 " + n + " 个应用"));
    }

    @Test
    public void scanThenCoolShowsTheCoolingResult() throws Exception {
        CoolingActivity cool = (CoolingActivity) openFromHome(R.id.rl_mobile_phone_cooling);
        frames(450);
        // At 450 ms the scan animation is still running and the result header is still hidden.
        assertTrue(cool.lottieCoolingScan.isAnimating());
        assertEquals(View.GONE, cool.layScanResultHead.getVisibility());
        untilGone(cool.lottieCoolingScan);
        assertEquals(View.VISIBLE, cool.layScanResultHead.getVisibility());
        // The header appears faded and reaches full opacity within 350 ms, so it is faded in.
        assertTrue(cool.layScanResultHead.getAlpha() < 1f);
        frames(350);
        assertEquals(1f, cool.layScanResultHead.getAlpha(), 0.01f);

        RecyclerView list = cool.mFlScanResult.findViewById(R.id.mRecyclerView);
        List<String> shown = labels(list);
        // Unlike acceleration, cooling lists every package, the system app included.
        assertTrue(shown.containsAll(Arrays.asList("Alpha", "Beta", "SystemThing")));
        // Cooling rows hide the right-hand mark.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ivRight).getVisibility());

        cool.findViewById(R.id.btn_cooling).performClick();
        frames(150);
        assertTrue(list.getChildAt(0).getTranslationX() < 0);
        frames(250 + 50 * shown.size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, cool.mFlScanResult.getVisibility());
        assertEquals(View.VISIBLE, cool.lottieCooling.getVisibility());

        untilGone(cool.lottieCooling);
        frames(500);
        // After cooling the root background is switched to bg_propose_un_connect.
        assertEquals(R.drawable.bg_propose_un_connect, shadowOf(cool.mRootLay.getBackground()).getCreatedFromResId());
        assertTrue(texts(cool.findViewById(R.id.fl_result)).containsAll(Arrays.asList("降温完成", "手机温度已降低，运行更流畅")));
    }

    @Test
    public void eachScreenIgnoresTheOthersEventAndHeaderAndCancelClose() {
        AnimationActivity acc = launch(AnimationActivity.class);
        // A CleanEvent of type 1 leaves the acceleration screen on its result panel with no
        // animation.
        EventBus.getDefault().post(new CleanEvent(1, 0));
        idle();
        assertEquals(View.VISIBLE, acc.mFlResult.getVisibility());
        assertEquals(View.GONE, acc.lottieAcc.getVisibility());
        ((ViewGroup) acc.findViewById(R.id.tool_bar)).getChildAt(0).performClick();
        // The tap on the toolbar's first child above closes the screen.
        assertTrue(acc.isFinishing());

        CoolingActivity cool = launch(CoolingActivity.class);
        // Type 2, the type the acceleration screen posts, leaves the cooling screen's scan result
        // in place.
        EventBus.getDefault().post(new CleanEvent(2, 3));
        idle();
        assertEquals(View.VISIBLE, cool.mFlScanResult.getVisibility());
        assertEquals(View.GONE, cool.lottieCooling.getVisibility());
        ((ViewGroup) cool.findViewById(R.id.tool_bar)).getChildAt(0).performClick();
        assertTrue(cool.isFinishing());

        for (Activity a : Arrays.asList(launch(AnimationActivity.class), launch(CoolingActivity.class))) {
            // The cancel view closes both screens.
            a.findViewById(R.id.mTvCancel).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
