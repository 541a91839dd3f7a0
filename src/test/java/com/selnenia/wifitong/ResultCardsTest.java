/*
 * Walks the result page, reached from the home speed-up button, card by card. TITLES and SCREENS
 * are parallel lists: the card at position i must carry TITLES[i] and start SCREENS[i]. Each click
 * finishes the host, so a fresh result page is opened for every card. Without storage permission,
 * the deep-clean card asks for it first. The host stays open until the request is answered and
 * granted.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.selnenia.wifitong.view.activity.*;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** Each card of the result page opens its screen and closes the host. */
public class ResultCardsTest extends AppTestBase {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final List<String> TITLES = Arrays.asList("强力加速", "深度清理", "防蹭网", "手机降温", "网络测速", "WiFi-加速");
    private static final List<Class<?>> SCREENS = Arrays.asList(AnimationActivity.class, DeepCleanActivity.class,
            WifiAntiRubNetActivity.class, CoolingActivity.class, WifiSpeedTestActivity.class, WifiOptimizeActivity.class);

    @Before
    public void connected() {
        // Clears a static list, so names from earlier tests do not change what the result page
        // shows.
        WifiOptimizeActivity.connectedWifiNames.clear();
        giveConsent();
        connect("Home", -60, "192.168.1.23");
    }

    @Test
    public void eachCardOpensItsScreenAndClosesTheHost() throws Exception {
        grant(STORAGE);
        var main = startFromLauncher();
        for (int i = 0; i < TITLES.size(); i++) {
            Activity host = resultPageFrom(main);
            // The first text in a card's view tree is its title.
            assertEquals(TITLES.get(i), texts(card(host, i)).get(0));
            card(host, i).performClick();
            idle();
            assertEquals(SCREENS.get(i).getName(), nextStarted(host).getComponent().getClassName());
            assertTrue(TITLES.get(i), host.isFinishing());
        }
    }

    @Test
    public void deepCleanWithoutStorageKeepsTheHostUntilTheGateIsAnswered() throws Exception {
        var host = resultPageFrom(startFromLauncher());
        card(host, 1).performClick();
        idle();
        assertFalse(host.isFinishing());
        var asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));
        grant(STORAGE);
        // new int[2] holds two zeros, and 0 is PackageManager.PERMISSION_GRANTED, so both
        // permissions are answered as granted.
        host.onRequestPermissionsResult(asked.requestCode, STORAGE, new int[2]);
        idle();
        assertEquals(DeepCleanActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    /**
     * Polls up to 100 times, sleeping 10 ms of real time and advancing the looper 100 ms each
     * time, until the card list exists. It returns the host even if the list never appears.
     */
    private Activity resultPageFrom(Activity main) throws Exception {
        main.findViewById(R.id.btn_speedup_or_open).performClick();
        var host = follow(main);
        for (int i = 0; i < 100 && host.findViewById(R.id.recycler_result) == null; i++) {
            Thread.sleep(10);
            idleFor(100);
        }
        return host;
    }

    private static View card(Activity host, int position) {
        RecyclerView cards = host.findViewById(R.id.recycler_result);
        // Scrolls first because findViewByPosition returns null for a position that is not laid
        // out.
        cards.scrollToPosition(position);
        idleFor(100);
        return cards.getLayoutManager().findViewByPosition(position);
    }
}
