/*
 * Shared base for the app's Robolectric tests: it steps the main looper, sets Wi-Fi state through
 * the shadow WifiManager and WifiInfo, and launches activities. Each activity opened through
 * launch is recorded and torn down, newest first, after every test. startFromLauncher and follow
 * chain screens by taking the intent the previous activity started and launching it, as the system
 * would.
 */
package com.selnenia.wifitong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.AppUtil;
import com.selnenia.wifitong.view.activity.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

/** Shared set-up for the app's tests: the launcher start, Wi-Fi state through the shadows, looper steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Controllers in launch order; closeActivities walks them backwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        // idle runs the main-thread tasks that are due now without moving the clock, while idleFor
        // also moves the clock forward by the given time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void giveConsent() {
        AppUtil.setConsentGiven(app());
    }

    protected void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    protected WifiManager wifiManager() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /** Wi-Fi on and connected to ssid with the given RSSI and IPv4 address (a.b.c.d). */
    protected void connect(String ssid, int rssi, String ip) {
        wifiManager().setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID(ssid);
        shadow.setBSSID("02:00:00:00:00:01");
        shadow.setRssi(rssi);
        shadow.setLinkSpeed(72);
        // A network id other than -1 makes WifiHelper.currentWifi count the network as connected.
        shadow.setNetworkId(1);
        try {
            // getByName with an address literal does no name lookup; a malformed string ends as an
            // IllegalArgumentException naming it.
            shadow.setInetAddress(java.net.InetAddress.getByName(ip));
        } catch (java.net.UnknownHostException e) {
            throw new IllegalArgumentException(ip, e);
        }
        shadowOf(wifiManager()).setConnectionInfo(info);
    }

    protected static ScanResult scanResult(String ssid, String bssid, String capabilities, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.capabilities = capabilities;
        r.level = level;
        // 2437 MHz, a channel in the 2.4 GHz band.
        r.frequency = 2437;
        return r;
    }

    protected void scanResults(ScanResult... results) {
        shadowOf(wifiManager()).setScanResults(Arrays.asList(results));
    }

    /** Builds, creates, starts and resumes an activity; the test's end destroys it. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup creates, starts and resumes the activity and makes it visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        // idle then runs work the activity posted to the main thread, such as the scan start of
        // WifiScanTask.execute.
        idle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** Starts the app from the launcher: the splash, its 1.5 s, then the activity it opens. */
    protected Activity startFromLauncher() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // 1.5 s is the delay after which SplashFinishTask opens the home screen and closes the
        // splash.
        idleFor(1500);
        return follow(splash);
    }

    /** Opens the next activity that from started, as the system would. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Activity from) throws Exception {
        Intent next = nextStarted(from);
        return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    protected static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // An activity may be started through itself or through the application, so both shadows
        // are checked.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next;
    }

    /** The texts of the shown TextViews under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view is skipped together with all of its children.
        if (!v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @After
    public void closeActivities() {
        // Newest first, so a screen is closed before the screen that opened it.
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            if (!c.get().isDestroyed()) {
                try {
                    // If a flow under test has already paused or stopped the activity, pause or
                    // stop throws; then destroy alone is tried, and its failure is ignored too.
                    c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already paused or stopped by the flow under test
                    try { c.destroy(); } catch (RuntimeException alsoIgnored) { }
                }
            }
        }
        // Runs main-thread work posted while the activities were being destroyed.
        idle();
    }
}
