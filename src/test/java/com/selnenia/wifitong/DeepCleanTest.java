/*
 * Tests the deep-clean entry on the home screen and the overview it opens. A denied storage
 * request starts nothing, while a granted one leads to DeepCleanActivity. Its scan fills the
 * storage gauge, the wave, five category tiles and three function rows. The sizes follow from the
 * files created through CleanFlowBase, and the threshold test swaps the StatFs figures to get
 * other gauge texts and colours. Each tile and row must open a detail fragment of its own file
 * type and then return to the overview.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import androidx.fragment.app.*;
import app.clean.CommonCleanLayout;
import com.selnenia.wifitong.view.activity.DeepCleanActivity;
import com.selnenia.wifitong.view.fragment.*;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

/** The home entry's storage gate, then storage use, the wave, the five tiles and the three rows. */
public class DeepCleanTest extends CleanFlowBase {
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /**
     * Replies to the permission-request intent the app started, as the system would, applying
     * result to both storage permissions. -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
     */
    private static void answer(Activity main, int result) {
        Intent req = nextStarted(main);
        String[] names = req.getStringArrayExtra(NAMES);
        assertEquals("[android.permission.WRITE_EXTERNAL_STORAGE, android.permission.READ_EXTERNAL_STORAGE]", Arrays.toString(names));
        shadowOf(main).receiveResult(req, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
        idle();
    }

    @Test
    public void homeEntryAsksForStorageThenShowsScanSizes() throws Exception {
        file("a.jpg", 1000, 1);
        file("b.PNG", 2048, 2);
        file("c.mp4", 3000, 1);
        file("s.mp3", 4000, 1);
        file("t.pdf", 500, 1);
        // 11 << 20 bytes is 11 MB, listed under large files as 11.00MB.
        file("big.bin", 11L << 20, 1);
        apk("com.example.game", true);
        apk("com.example.tool", false);
        // A .apk file without archive info. The package row counts only the two 5000-byte apks.
        file("broken.apk", 700, 1);
        giveConsent();
        FragmentActivity main = (FragmentActivity) startFromLauncher();
        tap(main, main.findViewById(R.id.rl_deep_cleaning));
        answer(main, -1);
        assertNull(nextStarted(main));
        tap(main, main.findViewById(R.id.rl_deep_cleaning));
        grant(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        answer(main, 0);
        DeepCleanFragment f = overview(scanned((DeepCleanActivity) follow(main)));
        // 25 of 100 blocks free gives 75% used and 100.00KB available. The -1 is the percent text
        // colour read as an int.
        assertEquals("75% 存储空间占用较多 -1 可用空间 100.00KB", gauge(f) + " " + f.mTvMemAvailable.getText());
        assertTrue(f.mWaveView.getShowWave());
        idleFor(300);
        assertEquals(0.75f, f.mWaveView.getWaterLevelRatio(), 0.001f);
        // Tile sizes: 1000 + 2048 = 3048 gives 2.98KB, 3000 gives 2.93KB, 4000 gives 3.91KB, the
        // pdf is 500B, and the two apks total 10000, shown as 9.77KB.
        assertRows(f.mRecyclerView, R.id.tvSize, "2.98KB", "2.93KB", "3.91KB", "500B", "9.77KB");
        assertRows(f.mCleanRecyclerView, R.id.tvFuncName, "大文件 1 个", "安装包 2 个", "卸载残留 0 项");
        assertRows(f.mCleanRecyclerView, R.id.tvSize, "11.00MB", "9.77KB", "0B");
    }

    private static String gauge(DeepCleanFragment f) {
        return f.mTvMemPercent.getText() + " " + f.mTvMemDesc.getText() + " " + f.mTvMemPercent.getCurrentTextColor();
    }

    @Test
    public void storageThresholdsPickTextAndColour() throws Exception {
        // 70 and then 20 free blocks out of 100 give 30% and 80% used, each with its own text and
        // colour.
        String[] want = {"30% 存储空间充足 -1", "80% 存储空间严重不足 " + 0xFF6D0000};
        for (int i = 0; i < 2; i++) {
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 70 - 50 * i, 70 - 50 * i);
            assertEquals(want[i], gauge(overview(openDeepClean())));
        }
    }

    @Test
    public void tilesAndRowsOpenTheirDetail() throws Exception {
        DeepCleanActivity a = openDeepClean();
        // The expected file type for each entry: indexes 0 to 4 are the tiles, and 5 to 7 are the
        // rows of the function list.
        int[] types = {9, 7, 6, 8, 3, 1, 3, 4};
        for (int i = 0; i < types.length; i++) {
            DeepCleanFragment f = overview(scanned(a));
            Fragment d = tap(a, i < 5 ? row(f.mRecyclerView, i) : row(f.mCleanRecyclerView, i - 5));
            // An entry may open either LargeFileDetailFragment or DeepFileDetailFragment; both
            // expose getFileType.
            assertEquals(types[i], d instanceof LargeFileDetailFragment ? ((LargeFileDetailFragment) d).getFileType() : ((DeepFileDetailFragment) d).getFileType());
            a.onBackPressed();
            idle();
        }
        // After the back presses, the overview is back in the container and is waited on again
        // before it is read.
        DeepCleanFragment back = overview(scanned(a));
        assertEquals(5, back.mRecyclerView.getAdapter().getItemCount());
        assertTrue(back.mWaveView.getShowWave());
        // When showDetailFragment is called directly with 0, the container shows a
        // CommonCleanLayout with the blank layout.
        DeepCleanFragment.Companion.showDetailFragment(overview(scanned(a)), 0);
        idle();
        assertEquals(R.layout.fragment_blank, ((CommonCleanLayout) current(a)).getLayoutId());
    }
}
