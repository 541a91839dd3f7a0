/*
 * Opens the password dialog for the encrypted network Cafe. The test taps its list row on the home
 * screen, which opens the detail page, and then taps that page's operate button. reopen presses
 * the operate button again, reusing the stored main, so later steps can get the dialog back after
 * it closes. The tests cover the mask toggle and a successful connect that adds a configuration.
 * Connecting again reuses that configuration. They also cover outside taps, cancel, blank
 * passwords and an add failure.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.selnenia.wifitong.view.dialog.WifiConnectDialog;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The password dialog of an unconnected encrypted network. */
public class WifiConnectDialogTest extends AppTestBase {
    /**
     * Set by openDialog; reopen needs it.
     */
    private FragmentActivity main;

    @Before
    public void wifiOn() {
        giveConsent();
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        connect("Home", -60, "192.168.1.23");
        // Cafe is seen in the scan but not connected, while the device is connected to Home.
        scanResults(scanResult("Cafe", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70));
    }

    @Test
    public void showsSsidTogglesMaskAddsConfigurationThenReusesIt() throws Exception {
        var dialog = openDialog();
        var root = dialog.requireView();
        assertEquals("Cafe", texts(root.findViewById(R.id.tv_wifi_name)).get(0));
        EditText pw = root.findViewById(R.id.et_wifi_pw);
        ImageView eye = root.findViewById(R.id.iv_wifi_pw_open);
        assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The first click expects the open icon with plain text, and the second expects the hide
        // icon with the text masked again.
        for (int icon : new int[] {R.drawable.ic_pw_open, R.drawable.ic_pw_hide}) {
            eye.performClick();
            idle();
            assertEquals(icon == R.drawable.ic_pw_hide, pw.getTransformationMethod() instanceof PasswordTransformationMethod);
            // Compares icons by the resource id the shadow drawable was created from.
            assertEquals(icon, shadowOf(eye.getDrawable()).getCreatedFromResId());
        }
        connectWith(dialog, "secret123");
        assertEquals("连接成功:Cafe", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
        var added = wifiManager().getConfiguredNetworks().get(0);
        // SSID and key are stored wrapped in double quotes, the form WifiConfiguration uses for
        // text values.
        assertEquals("\"Cafe\"", added.SSID);
        assertEquals("\"secret123\"", added.preSharedKey);
        assertTrue(shadowOf(wifiManager()).isNetworkEnabled(added.networkId));
        wifiManager().disableNetwork(added.networkId);
        // Connecting again must re-enable the existing entry, under the same networkId, rather
        // than add a second one.
        connectWith(reopen(), "secret123");
        assertEquals(1, wifiManager().getConfiguredNetworks().size());
        assertTrue(shadowOf(wifiManager()).isNetworkEnabled(added.networkId));
    }

    @Test
    public void outsideTapKeepsItCancelClosesAndEmptyOrRejectedPasswordConnectsNothing() throws Exception {
        var dialog = openDialog();
        var window = dialog.requireDialog();
        // An ACTION_OUTSIDE touch does not dismiss the dialog.
        window.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle();
        assertTrue(window.isShowing());
        dialog.requireView().findViewById(R.id.btn_wifi_cancel).performClick();
        idle();
        assertFalse(dialog.isAdded());
        dialog = reopen();
        // A password of only spaces is treated as empty: a prompt toast, the dialog stays, and
        // nothing is configured.
        connectWith(dialog, "   ");
        assertEquals("请输入WiFi密码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertTrue(wifiManager().getConfiguredNetworks().isEmpty());
        // Makes the next addNetwork fail, so the dialog stays and no network is enabled.
        shadowOf(wifiManager()).setAddNetworkFailure();
        connectWith(dialog, "secret123");
        assertEquals("连接失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertNull(shadowOf(wifiManager()).getLastEnabledNetwork());
    }

    private WifiConnectDialog openDialog() throws Exception {
        main = (FragmentActivity) startFromLauncher();
        RecyclerView list = main.findViewById(R.id.container_wifi_list).findViewById(R.id.mRecyclerView);
        // Clicks every row whose texts include Cafe, then waits for the detail page before
        // pressing its operate button.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Cafe")) list.getChildAt(i).performClick();
        }
        idleFor(500);
        return reopen();
    }

    private WifiConnectDialog reopen() {
        main.findViewById(R.id.btn_operate).performClick();
        idle();
        return (WifiConnectDialog) main.getSupportFragmentManager().findFragmentByTag("WifiConnectDialog");
    }

    /**
     * Sets the text directly and clicks connect, then idles so the toast and the dismissal have
     * happened before any assert.
     */
    private static void connectWith(WifiConnectDialog dialog, String password) {
        ((EditText) dialog.requireView().findViewById(R.id.et_wifi_pw)).setText(password);
        dialog.requireView().findViewById(R.id.btn_wifi_connect).performClick();
        idle();
    }
}
