package com.selnenia.wifitong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.DhcpInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.selnenia.wifitong.bean.WifiAntiRubNetBean;
import com.selnenia.wifitong.view.activity.WifiAntiRubNetActivity;
import com.selnenia.wifitong.view.fragment.CommonCleanResultFragment;
import com.selnenia.wifitong.view.fragment.WifiAntiRubDeviceListFragment;
import event.ScanStatusEvent;
import event.WifiDeviceFoundEvent;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The LAN scan of the connection's own /24 (loopback only), the result page and the device list. */
public class AntiRubNetTest extends AppTestBase {
    // sees the scan's events on its threads; gate holds them
    public static class ScanWatcher {
        /**
         * Counts device events, which may come from any of the scan's threads at once.
         */
        final AtomicInteger devices = new AtomicInteger();
        final CountDownLatch ended = new CountDownLatch(1);
        final CountDownLatch firstDevice = new CountDownLatch(1);
        /**
         * A latch already at zero lets await return at once; a test swaps in a latch of count 1 to
         * hold every thread that posts a device.
         */
        volatile CountDownLatch gate = new CountDownLatch(0);
        /**
         * Set if any device event is delivered on the main thread; the scan test expects it to
         * stay false.
         */
        volatile boolean onMain;

        /**
         * Priority -1 puts this after the default-priority subscribers of the event, so they
         * receive each device before this handler blocks the posting thread.
         */
        @Subscribe(threadMode = ThreadMode.POSTING, priority = -1)
        public void onDevice(WifiDeviceFoundEvent e) throws InterruptedException {
            devices.incrementAndGet();
            onMain |= Looper.myLooper() == Looper.getMainLooper();
            firstDevice.countDown();
            // With a closed gate the scan thread waits here for up to 20 s, holding its slot in
            // the pool.
            gate.await(20, TimeUnit.SECONDS);
        }

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onStatus(ScanStatusEvent e) {
            // Only status 2, which WifiScanTask posts once at the end of every scan, counts as the
            // end.
            if (e.getStatus() == 2) ended.countDown();
        }
    }

    private final ScanWatcher watcher = new ScanWatcher();
    private ActivityController<WifiAntiRubNetActivity> own;

    @Before
    public void setUp() {
        giveConsent();
        EventBus.getDefault().register(watcher);
    }

    @After
    public void tearDown() throws InterruptedException {
        // The gate is opened first so that held threads can finish; then the screen is destroyed
        // and the end event awaited.
        watcher.gate.countDown();
        // own is only set by the test that builds its own controller; activities opened through
        // launch are closed by the base class.
        if (own != null && !own.get().isDestroyed()) own.pause().stop().destroy();
        watcher.ended.await(30, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(watcher);
    }

    @Test
    public void scansOwnSlash24ListsDevicesAsFoundThenResultAndDeviceList() throws Exception {
        connectTo("127.0.0.1");
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0200007f;
        shadowOf(wifiManager()).setDhcpInfo(dhcp);
        // The closed gate holds each scan thread at its first device, so the scan cannot finish
        // until the test opens it.
        watcher.gate = new CountDownLatch(1);
        WifiAntiRubNetActivity a = (WifiAntiRubNetActivity) follow(openShortcut());

        assertTrue(watcher.firstDevice.await(10, TimeUnit.SECONDS));
        // The main looper runs the device events queued so far.
        pause();
        int listed = a.mRecyclerView.getAdapter().getItemCount();
        // With the scan threads held, the list has some devices but not all 254, and the scanning
        // layout is still shown.
        assertTrue(listed > 0 && listed < 254);
        assertTrue(a.mLayScanning.isShown());
        assertEquals("已扫描到 " + listed + " 台设备", a.mTvScannedDevices.getText().toString());
        // Device events are posted on the scan threads, not on the main thread.
        assertFalse(watcher.onMain);

        watcher.gate.countDown();
        CommonCleanResultFragment result = awaitResult(a);
        assertEquals("发现 254 台设备", result.mTvTitle.getText().toString());
        WifiAntiRubDeviceListFragment list = openDeviceList(a, result);
        List<WifiAntiRubNetBean> found = list.getDeviceList();
        Set<String> ips = new HashSet<>(), slash24 = new HashSet<>();
        for (int h = 1; h <= 254; h++) slash24.add("127.0.0." + h);
        for (WifiAntiRubNetBean d : found) {
            ips.add(d.getIp());
            // The own address .1 is the phone, the gateway .2 the router, and every other host an
            // unknown device.
            assertEquals(d.getIp(), d.getIp().endsWith(".1") ? "本机" : d.getIp().endsWith(".2") ? "路由器" : "未知设备", d.getName());
        }
        assertEquals(slash24, ips);
        assertEquals(254, found.size());
        RecyclerView rows = list.mRecyclerView;
        assertTrue(rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            WifiAntiRubNetBean d = found.get(i);
            View row = rows.getChildAt(i);
            assertEquals(d.getName(), ((TextView) row.findViewById(R.id.tvNickName)).getText().toString());
            int icon = shadowOf(((ImageView) row.findViewById(R.id.ivDeviceIcon)).getDrawable()).getCreatedFromResId();
            // Router rows use ic_home and every other row ic_setting.
            assertEquals(d.getName(), d.getName().equals("路由器") ? R.drawable.ic_home : R.drawable.ic_setting, icon);
        }
        // The device list's back button removes its fragment from container 2 and leaves the
        // activity open.
        list.mToolBar.getChildAt(0).performClick();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container_2));
        // The header's first child closes the whole screen.
        a.mCommonHeaderView.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutAddressProbesNothingAndShowsEmptyResult() throws Exception {
        connectTo("0.0.0.0");
        WifiAntiRubNetActivity a = (WifiAntiRubNetActivity) follow(openShortcut());
        CommonCleanResultFragment result = awaitResult(a);
        assertEquals(0, watcher.devices.get());
        assertEquals("发现 0 台设备", result.mTvTitle.getText().toString());
        assertTrue(openDeviceList(a, result).getDeviceList().isEmpty());
    }

    @Test
    public void leavingTheScreenStopsTheScanWhichStillReportsItsEnd() throws Exception {
        connectTo("127.0.0.1");
        watcher.gate = new CountDownLatch(1);
        // The test builds its own controller from the started intent so it can destroy the screen
        // in the middle of the scan.
        own = Robolectric.buildActivity(WifiAntiRubNetActivity.class, nextStarted(openShortcut())).setup();
        idle();
        assertTrue(watcher.firstDevice.await(10, TimeUnit.SECONDS));
        // Destroying the screen while the threads are held makes the later probes skip their work
        // once the gate opens.
        own.pause().stop().destroy();
        watcher.gate.countDown();
        // The end event still arrives after the stop, and fewer than 254 devices were posted.
        assertTrue(watcher.ended.await(30, TimeUnit.SECONDS));
        assertTrue(watcher.devices.get() < 254);
    }

    private Activity openShortcut() throws Exception {
        Activity main = startFromLauncher();
        main.findViewById(R.id.ll_anti_rub_net).performClick();
        return main;
    }

    private void connectTo(String ip) {
        connect("Home", -60, ip);
    }

    private static void pause() throws InterruptedException {
        // The real sleep gives the worker threads time to run; idleFor then moves the main looper
        // on by 20 ms.
        Thread.sleep(20);
        idleFor(20);
    }

    private static CommonCleanResultFragment awaitResult(WifiAntiRubNetActivity a) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (a.mLayScanning.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) pause();
        idleFor(500);
        CommonCleanResultFragment result = (CommonCleanResultFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container_result);
        // The subtitle starts with the connected SSID, "Home".
        assertEquals("Home 安全指数100%，查看设备列表", result.mTvSubTitle.getText().toString());
        return result;
    }

    /** Taps the link on the last 6 characters of the result subtitle. */
    private static WifiAntiRubDeviceListFragment openDeviceList(WifiAntiRubNetActivity a, CommonCleanResultFragment result) {
        Spanned subtitle = (Spanned) result.mTvSubTitle.getText();
        ClickableSpan[] links = subtitle.getSpans(0, subtitle.length(), ClickableSpan.class);
        // Exactly one link, and it covers only the "查看设备列表" part.
        assertEquals(1, links.length);
        assertEquals("查看设备列表", subtitle.subSequence(subtitle.getSpanStart(links[0]), subtitle.getSpanEnd(links[0])).toString());
        // The link's onClick is called directly instead of tapping the text.
        links[0].onClick(result.mTvSubTitle);
        idleFor(500);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container_2);
        // If the wrong fragment is found, the failure message names it.
        assertTrue(String.valueOf(f), f instanceof WifiAntiRubDeviceListFragment);
        return (WifiAntiRubDeviceListFragment) f;
    }
}
