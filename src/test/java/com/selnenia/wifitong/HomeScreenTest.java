/*
 * Tests the main screen after consent. Header icons and extra-function entries start their
 * screens, and pull to refresh and three Wi-Fi broadcasts rebuild the status card and list. The
 * list comes from scan results, with one row per named network and the connected one first. Each
 * test starts from an empty static Wi-Fi list and empty scan results with consent given. It then
 * sets the connection, location permission and scans before starting from the launcher. Rows are
 * read by laying the list out at a fixed width and reading each child's texts and level icon.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.*;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;

import app.model.WifiItemBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selnenia.wifitong.view.activity.*;
import com.selnenia.wifitong.view.fragment.WifiDetailFragment;
import wifi.WifiHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.*;
import org.robolectric.shadows.ShadowActivity;

/** The home header, pull to refresh, the Wi-Fi status card, the Wi-Fi list, the Wi-Fi
 * broadcasts and the extra functions. */
public class HomeScreenTest extends AppTestBase {
    @Before
    public void reset() {
        // The helper's list is static, so it is emptied before each test along with the scan
        // results.
        WifiHelper.Companion.getWifiList().clear();
        scanResults();
        // Consent is given up front so that no consent dialog is shown over the main screen.
        giveConsent();
    }

    private void join(String ssid, int rssi) {
        // Every network joined here reports the same IP; only the name and signal vary.
        connect(ssid, rssi, "192.168.1.5");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void opens(Activity from, int id, Class<?> screen) {
        from.findViewById(id).performClick();
        idle();
        // The click must start the given screen at once, read from the started activities after
        // idling.
        assertEquals(screen.getName(), nextStarted(from).getComponent().getClassName());
    }

    private static String detailShown(Activity main) {
        idle();
        // The strength area and the rows open their detail as a fragment in the container, not as
        // an activity, with the network in the wifi argument.
        Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(WifiDetailFragment.class, shown.getClass());
        return ((WifiItemBean) shown.requireArguments().getSerializable("wifi")).getName();
    }

    private void grantLocation() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static View row(Activity main, int index) {
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        // Same layout trick as in CleanFlowBase: an UNSPECIFIED height lays out every row, and
        // null comes back past the last one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(index);
    }

    private static int icon(View row) {
        // Level icons are compared by the drawable resource they were created from.
        return shadowOf(((ImageView) row.findViewById(R.id.ivWifiLevel)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerOpensSettingsAndRepair_pullRefreshesCardAndList() throws Exception {
        grantLocation();
        join("Home", -70);
        Activity main = startFromLauncher();
        opens(main, R.id.iv_menu_setting, SettingsActivity.class);
        opens(main, R.id.iv_permissions, MobilePermissionRepairActivity.class);

        // The connection and scan change after start, and only the pull to refresh should bring
        // them in.
        join("Office", -60);
        scanResults(scanResult("Office", "b2", "", -60));
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        // 3000 ms of looper time lets the refresh complete, after which the layout is back to
        // RefreshState.None.
        idleFor(3000);
        assertEquals("已连接到 Office", text(main, R.id.tv_status_subtitle));
        assertEquals(Arrays.asList("Office", "已连接"), texts(row(main, 0)));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void connectedCard_showsSsidAndStrength_buttonsAndStrengthAreaOpen() throws Exception {
        join("Home", -70);
        Activity main = startFromLauncher();
        assertEquals("已连接到 Home", text(main, R.id.tv_status_subtitle));
        // At -70 the strength title reads 66%; at -40, further down, it reads 100%.
        assertEquals("66%", text(main, R.id.tv_strength_title));
        opens(main, R.id.btn_speedup_or_open, WifiOptimizeActivity.class);
        opens(main, R.id.ll_anti_rub_net, WifiAntiRubNetActivity.class);
        opens(main, R.id.ll_wifi_test, WifiSpeedTestActivity.class);

        // The strength area starts no activity; it shows the connected network's detail fragment.
        main.findViewById(R.id.ll_strength).performClick();
        assertEquals("Home", detailShown(main));
    }

    @Test
    public void extraFunctionsOpenScreens_deepCleanThroughStorageGate() throws Exception {
        Activity main = startFromLauncher();
        opens(main, R.id.rl_mobile_phone_cooling, CoolingActivity.class);
        opens(main, R.id.rl_strong_acceleration, AnimationActivity.class);

        // Without storage permission, the entry first starts the system permission request instead
        // of the clean screen.
        main.findViewById(R.id.rl_deep_cleaning).performClick();
        idle();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(main).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        grant(asked.requestedPermissions);
        // The result is delivered by hand with an all-zero array, 0 being PERMISSION_GRANTED,
        // after which DeepCleanActivity starts.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        idle();
        assertEquals(DeepCleanActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // With the permission now held, a second tap opens the clean screen directly.
        opens(main, R.id.rl_deep_cleaning, DeepCleanActivity.class);
    }

    @Test
    public void rowsFromScan_oneNamedRowEach_connectedFirst_rowOpensDetail() throws Exception {
        grantLocation();
        join("Home", -60);
        // Cafe is a saved configuration, which gives its row the saved label.
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"Cafe\"";
        wifiManager().addNetwork(saved);
        // Four scans: Cafe twice, one with an empty SSID, and Home. Only two rows result, one for
        // Home and one for Cafe.
        scanResults(scanResult("Cafe", "ba", "", -80),
                scanResult("", "bb", "[WPA2-PSK]", -50),
                scanResult("Home", "b1", "[WPA-PSK][WPA2-PSK]", -55),
                scanResult("Cafe", "bc", "", -90));
        Activity main = startFromLauncher();
        // The connected network comes first and the saved one second, with no third row.
        assertEquals(Arrays.asList("Home", "已连接"), texts(row(main, 0)));
        assertEquals(Arrays.asList("Cafe", "已保存"), texts(row(main, 1)));
        assertNull(row(main, 2));
        // Home, a WPA scan at -55, gets the level 4 lock icon. Cafe, an open network, gets level 1
        // without a lock.
        assertEquals(R.drawable.ic_wifi_level_4_lock, icon(row(main, 0)));
        assertEquals(R.drawable.ic_wifi_level_1, icon(row(main, 1)));

        row(main, 1).performClick();
        assertEquals("Cafe", detailShown(main));
    }

    @Test
    public void noLocation_tipPanelAsksForIt_listFillsOnceGranted() throws Exception {
        // Location permission is not granted here, so the tip panel shows the no-permission title
        // instead of the list.
        join("Home", -60);
        scanResults(scanResult("Home", "b1", "[WPA2-PSK]", -60));
        Activity main = startFromLauncher();
        assertEquals(main.getString(R.string.wifi_no_permission), text(main, R.id.tv_tip_title));
        main.findViewById(R.id.btn_enable).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(asked.requestedPermissions));
        grant(asked.requestedPermissions);
        // The grant is delivered by hand with two zeros, PERMISSION_GRANTED for both. After that
        // the disconnect panel hides and the list fills.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[2]);
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_disconnect).getVisibility());
        assertEquals(Arrays.asList("Home", "已连接"), texts(row(main, 0)));
    }

    @Test
    public void wifiOff_cardAndTipButtonsTurnItOn_stateScanAndConnectivityBroadcastsRefresh() throws Exception {
        grantLocation();
        // With Wi-Fi off, the card shows the disabled texts, the strength area and list are
        // hidden, and the tip panel shows the closed title.
        wifiManager().setWifiEnabled(false);
        Activity main = startFromLauncher();
        assertEquals(main.getString(R.string.wifi_state_disabled_desc), text(main, R.id.tv_status_subtitle));
        assertEquals(main.getString(R.string.disabled_wifi_title), text(main, R.id.btn_speedup_or_open));
        assertEquals(View.GONE, main.findViewById(R.id.lay_strength_status).getVisibility());
        assertEquals(main.getString(R.string.wifi_closed), text(main, R.id.tv_tip_title));
        assertEquals(View.GONE, main.findViewById(R.id.mRecyclerView).getVisibility());
        // Wi-Fi is turned off again before each button is tried, so that both the card button and
        // the tip button must enable it. Neither may start a screen.
        for (int button : new int[] {R.id.btn_speedup_or_open, R.id.btn_enable}) {
            wifiManager().setWifiEnabled(false);
            main.findViewById(button).performClick();
            idle();
            assertTrue(wifiManager().isWifiEnabled());
        }
        assertNull(nextStarted(main));

        List<String> actions = Arrays.asList(WifiManager.WIFI_STATE_CHANGED_ACTION,
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION, ConnectivityManager.CONNECTIVITY_ACTION);
        // Each broadcast comes with a new network named by its index (Net0, Net1, Net2) at -40,
        // plus another scan entry. It must refresh the status line, show 100% and put that network
        // first in the list.
        for (String action : actions) {
            String ssid = "Net" + actions.indexOf(action);
            join(ssid, -40);
            scanResults(scanResult("Other", "b9", "", -70),
                    scanResult(ssid, "b1", "", -40));
            app().sendBroadcast(new Intent(action));
            idle();
            assertEquals("已连接到 " + ssid, text(main, R.id.tv_status_subtitle));
            assertEquals("100%", text(main, R.id.tv_strength_title));
            assertEquals(Arrays.asList(ssid, "已连接"), texts(row(main, 0)));
        }
    }
}
