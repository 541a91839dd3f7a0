/*
 * Tests the consent dialog shown on a first start from the launcher. While the dialog is up, the
 * status line stays empty, and the two links open the web page screen with URL and title extras.
 * Agreeing posts one AgreementEvent, closes the dialog, records consent, registers the Wi-Fi scan
 * receiver, and fills the status line and list. The second test leaves through the detail button
 * and checks that consent stays pending and no Wi-Fi state receiver is left. onAgreement counts
 * events only while this object is registered with the default EventBus.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtil;
import com.selnenia.wifitong.view.activity.MainActivity;
import com.selnenia.wifitong.view.activity.SplashActivity;
import com.selnenia.wifitong.view.activity.WebViewActivity;
import event.AgreementEvent;
import wifi.WifiHelper;

import java.util.Arrays;
import java.util.Comparator;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The consent dialog of the first start. */
public class ConsentTest extends AppTestBase {
    /**
     * Counts AgreementEvent deliveries; the test registers only around the agree click, so exactly
     * one is expected.
     */
    private int agreements;

    @Subscribe
    public void onAgreement(AgreementEvent event) {
        agreements++;
    }

    @Before
    public void reset() {
        // The helper's Wi-Fi list is static, so it is emptied together with the scan results to
        // keep rows from earlier tests out.
        WifiHelper.Companion.getWifiList().clear();
        scanResults();
    }

    @Test
    public void firstStartAsks_linksOpenPages_agreeFillsHomeAndIsRemembered() throws Exception {
        connect("Home", -70, "192.168.1.5");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        scanResults(scanResult("Home", "b1", "[WPA2-PSK]", -70));
        Activity main = startFromLauncher();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView status = main.findViewById(R.id.tv_status_subtitle);
        // While consent is pending, the status line stays empty even though a network is
        // connected.
        assertEquals("", status.getText().toString());

        TextView content = dialog.findViewById(R.id.tv_user_service_and_privacy);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans gives no order, so the links are sorted by start offset to line them up with
        // pages, agreement first.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        String[][] pages = {{"https://agreements.example/agreement.html", "用户服务协议"},
                {"https://agreements.example/privacy.html", "隐私政策"}};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            assertEquals("《" + pages[i][1] + "》",
                    text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            Intent web = nextStarted(main);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i][0], web.getStringExtra("key_url"));
            assertEquals(pages[i][1], web.getStringExtra("key_title"));
        }

        // Registered only around the click, so events from other starts don't change the count.
        EventBus.getDefault().register(this);
        dialog.findViewById(R.id.layout_agree).performClick();
        idle();
        EventBus.getDefault().unregister(this);
        assertEquals(1, agreements);
        assertFalse(dialog.isShowing());
        assertFalse(AppUtil.isConsentPending(app()));
        assertTrue(shadowOf(app()).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
                .contains(WifiHelper.Companion.getReceiver()));
        assertEquals("已连接到 Home", status.getText().toString());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        // A second launch after consent must show no new dialog, so the count of shown dialogs
        // stays the same.
        int shown = ShadowDialog.getShownDialogs().size();
        startFromLauncher();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void detailLeavesApp_andClosingWithoutConsentIsSafe() throws Exception {
        Activity splash = launch(SplashActivity.class);
        // 1500 ms of looper time lets the splash screen start MainActivity, and its intent is then
        // used to build the activity.
        idleFor(1500);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail).performClick();
        assertTrue(main.get().isFinishing());
        // Destroying the activity with consent still pending must neither record consent nor leave
        // a Wi-Fi state receiver registered.
        main.pause().stop().destroy();
        assertTrue(AppUtil.isConsentPending(app()));
        assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)));
    }
}
