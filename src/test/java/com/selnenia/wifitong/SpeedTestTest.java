/*
 * Runs the speed test opened from the home status card's shortcut, against loopback HTTP servers.
 * A stub server serving BYTES starts before each test, and a system property tells SpeedTestTask
 * which URL to fetch. The serve helper adds a raw socket server that announces one body length but
 * sends another, with an optional pause. It records bytes written and disconnects in fields the
 * test reads. await advances both real time and the looper, so the background download and
 * main-thread updates both make progress.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;

import android.app.Activity;
import app.speedtest.task.SpeedTestTask;
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity;
import com.selnenia.wifitong.view.widget.CircleProgressView;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import speedtest.StubSpeedServer;

/** The speed test from the status card against loopback servers. */
public class SpeedTestTest extends AppTestBase {
    /**
     * The stub's body size. It also sets the slowest download speed the screen may show.
     */
    private static final int BYTES = 500_000;
    /** A server given on the command line (README) stands in for the test's own; it serves at least BYTES. */
    private static final String GIVEN_URL = System.getProperty(SpeedTestTask.URL_PROPERTY);
    private StubSpeedServer server;
    /**
     * Opened by serve; closing it in tearDown ends that server's accept loop.
     */
    private ServerSocket raw;
    /**
     * Set only by the test that destroys its own activity, so tearDown can destroy it if the test
     * failed first.
     */
    private ActivityController<WifiSpeedTestActivity> own;
    /**
     * Counts every byte the serve thread writes, across all connections, and the test threads read
     * it.
     */
    private final AtomicLong written = new AtomicLong();
    /**
     * Released when the serve thread sees a SocketException, for example when the client closes
     * the connection mid-body.
     */
    private final CountDownLatch hungUp = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        giveConsent();
        connect("Home", -60, "127.0.0.1");
        // Port 0 asks for any free port.
        server = StubSpeedServer.start(0, BYTES);
        System.setProperty(SpeedTestTask.URL_PROPERTY, GIVEN_URL != null ? GIVEN_URL : server.url());
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the activity only if the test left it alive, so a second destroy is never
        // attempted.
        if (own != null && !own.get().isDestroyed()) own.pause().stop().destroy();
        System.clearProperty(SpeedTestTask.URL_PROPERTY);
        server.stop();
        if (raw != null) raw.close();
    }

    @Test
    public void delayThenDownloadSpeedFromServedBytesThenUploadFigure() throws Exception {
        WifiSpeedTestActivity a = open();
        // An array so the lambda can record when the condition was last polled.
        long[] t = {0};
        await(() -> { t[0] = System.currentTimeMillis(); return a.mTvDownloadV.isShown() && a.mTvDownloadV.length() > 0; });
        assertTrue(a.mTvDelayV.isShown());
        assertTrue(a.mTvDelayV.getText().toString().matches("\\d+ms"));
        double shown = Double.parseDouble(a.mTvDownloadV.getText().toString().replace("MB/s", ""));
        // Lower bound in MB/s: BYTES downloaded within the time from start to the last poll. For
        // example, 500,000 bytes in 250 ms gives 500,000 × 1000 / 250 = 2,000,000 B/s, or about
        // 1.91 MB/s. Math.max avoids division by zero, and 0.01 allows for the shown rounding.
        double slowest = BYTES * 1000.0 / Math.max(1, t[0] - a.getStartTime()) / 1024 / 1024;
        assertTrue(shown + " < " + slowest, shown >= slowest - 0.01);
        assertTrue(((CircleProgressView) a.mSpeedLayout.getChildAt(0)).getProgress() > 0);

        // Advances the looper 7 s so the upload phase runs to its end.
        idleFor(7000);
        assertTrue(a.mTvUploadV.isShown());
        assertTrue(a.mTvUploadV.getText().toString().matches("\\d+\\.\\d\\dMB/s"));
        assertEquals("测速完成", a.mTvSpeedTesting.getText().toString());
        assertEquals("重新测速", a.mBtnOperate.getText().toString());
        assertFalse(a.isTesting());
    }

    @Test
    public void unreachableOrBrokenDownloadFailsTheTestWithoutFiguresAndRetryStartsInTheDelayPhase() throws Exception {
        // Points at the stub even when a URL was given on the command line, then stops the stub so
        // the address refuses connections.
        System.setProperty(SpeedTestTask.URL_PROPERTY, server.url());
        server.stop();
        WifiSpeedTestActivity a = open();
        await(() -> "重新测速".contentEquals(a.mBtnOperate.getText()));
        assertEquals("--ms", a.mTvDelayV.getText().toString());
        assertFailedWithoutFigures(a);

        // Announces 500,000 bytes but sends only 20,000 without pausing, so the body ends short.
        System.setProperty(SpeedTestTask.URL_PROPERTY, serve(BYTES, 20_000, 0));
        a.mBtnOperate.performClick();
        assertEquals("正在测试网络延迟…", a.mTvSpeedTesting.getText().toString());
        assertEquals("停止测速", a.mBtnOperate.getText().toString());
        assertTrue(a.mLottieDelay.isShown() && !a.mTvDelayV.isShown());
        await(() -> a.mTvDelayV.isShown() && "重新测速".contentEquals(a.mBtnOperate.getText()));
        // Lets any delayed upload step run, to show that a failed download still leaves no figures
        // afterwards.
        idleFor(7000);
        assertFailedWithoutFigures(a);
    }

    @Test
    public void leavingTheScreenStopsTheRunningDownload() throws Exception {
        // At 1 KB per 5 ms, 10,000,000 bytes would take about 50 s, so the download is still
        // running when the test leaves.
        System.setProperty(SpeedTestTask.URL_PROPERTY, serve(10_000_000, 10_000_000, 5));
        own = Robolectric.buildActivity(WifiSpeedTestActivity.class, nextStarted(openShortcut())).setup();
        WifiSpeedTestActivity a = own.get();
        await(() -> written.get() >= 10_000);
        a.mHeaderView.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
        // Destroying the activity must close the connection. The server's next write then fails
        // and releases hungUp.
        own.pause().stop().destroy();
        assertTrue(hungUp.await(3, TimeUnit.SECONDS));
        assertTrue(written.get() < 10_000_000);
        // Runs the remaining delayed work so it cannot touch the destroyed activity after the
        // test.
        idleFor(7000);
    }

    private static void assertFailedWithoutFigures(WifiSpeedTestActivity a) {
        assertEquals("测速失败", a.mTvSpeedTesting.getText().toString());
        assertFalse(a.mTvDownloadV.isShown() || a.isTesting());
        assertEquals("", a.mTvUploadV.getText().toString());
    }

    private WifiSpeedTestActivity open() throws Exception {
        return (WifiSpeedTestActivity) follow(openShortcut());
    }

    private Activity openShortcut() throws Exception {
        Activity main = startFromLauncher();
        main.findViewById(R.id.ll_wifi_test).performClick();
        return main;
    }

    /**
     * Polls for up to 15 s of real time, sleeping 20 ms and advancing the looper 20 ms per round.
     * It asserts the last result, so a timeout fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idleFor(20);
        }
        assertTrue(ok);
    }

    /** Loopback server announcing {@code announced} bytes but sending {@code sent}, 1 KB per pauseMs. */
    private String serve(long announced, long sent, long pauseMs) throws Exception {
        // Listens on loopback only, on any free port, with a backlog of 50.
        raw = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // For each connection, reads request lines up to the blank line. If the stream ends first,
        // it answers nothing. Otherwise it sends the announced Content-Length and zero-filled 1 KB
        // chunks until written reaches sent.
        Thread t = new Thread(() -> {
            while (!raw.isClosed()) {
                try (Socket s = raw.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                    String line = in.readLine();
                    while (line != null && !line.isEmpty()) line = in.readLine();
                    if (line == null) continue;
                    OutputStream out = s.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + announced + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    // Because written is never reset, a second connection after the limit gets
                    // only the headers.
                    for (; written.get() < sent; written.addAndGet(1024), Thread.sleep(pauseMs)) out.write(new byte[1024]);
                } catch (java.net.SocketException e) {
                    hungUp.countDown();
                } catch (Exception ignored) {
                }
            }
        });
        // Daemon, so a thread still blocked in accept does not keep the JVM running.
        t.setDaemon(true);
        t.start();
        // Uses the stub's path, so the task requests the same path from either server.
        return "http://127.0.0.1:" + raw.getLocalPort() + StubSpeedServer.PATH;
    }
}
