/*
 * Opens the Wi-Fi detail page either from a home list row or from the connected status card. It
 * checks the label/value rows and what the operate button does on each page. An unconnected
 * encrypted network opens the password dialog, and an open one opens nothing. The connected
 * network opens an alert that starts the system network picker and returns home. The helpers read
 * the page from the fragment container and flatten its rows into one string.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;

import android.Manifest;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.selnenia.wifitong.view.dialog.WifiConnectDialog;
import com.selnenia.wifitong.view.fragment.AlertDialogFragment;
import com.selnenia.wifitong.view.fragment.MainFragment;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** The Wi-Fi detail opened from a list row or the status card, and its button. */
public class WifiDetailTest extends AppTestBase {
    private FragmentActivity main;

    @Before
    public void startHome() throws Exception {
        giveConsent();
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        connect("Home", -60, "192.168.1.23");
        // Home matches the connection, Cafe lists both WPA and WPA2, and Open has no security at
        // -110 dBm.
        scanResults(scanResult("Home", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -60),
                scanResult("Cafe", "02:00:00:00:00:02", "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]", -70),
                scanResult("Open", "02:00:00:00:00:03", "[ESS]", -110));
        main = (FragmentActivity) startFromLauncher();
    }

    @Test
    public void listRowsShowEncryptionOpenConnectDialogOrNothingAndHeaderGoesHome() {
        openRow("Cafe");
        // Rows alternate label and value. At -70 dBm the page shows 66%; the other tests show -60
        // as 88% and -110 as 0%.
        assertEquals("[Wi-Fi名称, Cafe, 信号强度, 66%, 加密方式, WPA/WPA2]", rows());
        operate().performClick();
        idle();
        ((WifiConnectDialog) tagged("WifiConnectDialog")).dismiss();
        ((ViewGroup) shown().findViewById(R.id.tool_bar)).getChildAt(0).performClick();
        idleFor(500);
        assertTrue(page() instanceof MainFragment);
        openRow("Open");
        assertEquals("[Wi-Fi名称, Open, 信号强度, 0%, 加密方式, 无]", rows());
        operate().performClick();
        idle();
        // An open network's operate button shows neither dialog.
        assertNull(tagged("WifiConnectDialog"));
        assertNull(tagged("AlertDialogFragment"));
    }

    @Test
    public void statusCardOpensConnectedDetailWhoseAlertOpensSystemPickerAndGoesBack() {
        main.findViewById(R.id.ll_strength).performClick();
        idleFor(500);
        // The connected network's detail adds its link speed and the IP address from the
        // connection.
        assertEquals("[Wi-Fi名称, Home, 信号强度, 88%, 加密方式, WPA2, 最大连接速度, 72Mbps, 分配的IP地址, 192.168.1.23]",
                rows());
        operate().performClick();
        idle();
        var alert = ((AlertDialogFragment) tagged("AlertDialogFragment")).requireView();
        assertTrue(texts(alert).containsAll(List.of("无法直接忘记网络", "请前往系统WiFi设置中忘记该网络", "立即前往")));
        alert.findViewById(R.id.tv_yes).performClick();
        idleFor(500);
        // Answering yes starts the system picker and puts MainFragment back in the container.
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, nextStarted(main).getAction());
        assertTrue(page() instanceof MainFragment);
    }

    /**
     * Clicks every row whose texts include the name, then waits 500 ms for the detail page.
     */
    private void openRow(String name) {
        RecyclerView list = main.findViewById(R.id.container_wifi_list).findViewById(R.id.mRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) list.getChildAt(i).performClick();
        }
        idleFor(500);
    }

    /**
     * Whatever fragment the container currently holds: home or detail.
     */
    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Fragment tagged(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private View operate() {
        return shown().findViewById(R.id.btn_operate);
    }

    private View shown() {
        return page().requireView();
    }

    /**
     * Reads only the page's own list, so the rows of a dialog on top are not included.
     */
    private String rows() {
        return texts(shown().findViewById(R.id.mRecyclerView)).toString();
    }
}
