/*
 * Checks the large-file detail screen reached from the first row of the deep-clean overview, using
 * four files that differ in size and age. Each of the four tabs shows its own sort of the same
 * three files, and the 1000-byte file never appears in any tab. The test then checks the selection
 * count, the check-all toggle and a row tap. It detaches and reattaches the fragment, then deletes
 * through the confirm dialog. The selection stays on the fragment, so the size shown on the delete
 * button is the size handed to the next screen.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;

import com.selnenia.wifitong.view.activity.DeepCleanActivity;
import com.selnenia.wifitong.view.fragment.*;
import java.io.File;
import org.junit.Test;

/** The large-file tabs and their order, check all, the count, and delete with confirm. */
public class LargeFileTest extends CleanFlowBase {
    /**
     * Joins the count text, the delete button text and its enabled flag, so each selection state
     * is checked with one string.
     */
    private static String state(LargeFileDetailFragment l) {
        return l.mTvSelectedCount.getText() + " " + l.mTvDelete.getText() + " " + l.mTvDelete.isEnabled();
    }

    @Test
    public void tabsSortCheckAllAndDeleteTheSelected() throws Exception {
        // Sizes are in MiB through the shift: 13L << 20 is 13 × 1,048,576 bytes, which the screen
        // shows as 13.00MB.
        File old = file("old.bin", 13L << 20, 1);
        File mid = file("mid.mkv", 11L << 20, 3);
        File young = file("new.zip", 12L << 20, 5);
        File small = file("small.jpg", 1000, 2);
        DeepCleanActivity a = openDeepClean();
        LargeFileDetailFragment l = (LargeFileDetailFragment) tap(a, row(overview(a).mCleanRecyclerView, 0));
        String[] tabs = {"最新", "最早", "最大", "最小"};
        // The newest-first and oldest-first rows fix the ages as new.zip, mid.mkv, old.bin. The
        // largest-first and smallest-first rows follow the sizes 13, 12 and 11 MB.
        String[][] orders = {{"new.zip", "mid.mkv", "old.bin"}, {"old.bin", "mid.mkv", "new.zip"},
                {"old.bin", "new.zip", "mid.mkv"}, {"mid.mkv", "new.zip", "old.bin"}};
        LargeFileDetailGroupFragment page = null;
        // After the loop, page holds the smallest-first tab, whose row 0 is mid.mkv.
        for (int i = 0; i < 4; i++) {
            assertEquals(tabs[i], l.mTabHead.getTabAt(i).getText().toString());
            l.mTabHead.getTabAt(i).select();
            idleFor(500);
            // Looks up the pager's page by the tag "f" + position, the tag that ViewPager2's
            // FragmentStateAdapter gives its fragments.
            page = (LargeFileDetailGroupFragment) l.getChildFragmentManager().findFragmentByTag("f" + i);
            assertRows(page.mRecyclerView, R.id.tvTitle, orders[i]);
        }
        // All three listed files start selected: 13 + 11 + 12 = 36 MB.
        assertEquals("已选 3 个文件 删除 36.00MB true", state(l));
        tap(a, l.mLayCheckAll);
        // With nothing selected, the button drops the size and is disabled.
        assertEquals("已选 0 个文件 删除 false", state(l));
        tap(a, l.mLayCheckAll);
        // The second check-all selects everything again, and tapping mid.mkv deselects it, leaving
        // 13 + 12 = 25 MB.
        tap(a, row(page.mRecyclerView, 0));
        assertEquals("已选 2 个文件 删除 25.00MB true", state(l));
        // Detaching and reattaching rebuilds the fragment's view. The asserts below show the tabs
        // and pages are not added a second time.
        a.getSupportFragmentManager().beginTransaction().detach(l).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(l).commitNow();
        assertEquals(4, l.mTabHead.getTabCount());
        assertEquals(4, l.mVp2Content.getAdapter().getItemCount());
        tap(a, l.mTvDelete);
        assertEquals("删除 25.00MB", dialog(a).mTvYes.getText().toString());
        tap(a, dialog(a).mTvYes);
        // The next screen receives the freed size in bytes, 25L << 20, not the formatted text.
        assertEquals(25L << 20, awaitStart(a).getLongExtra("intent_key_clean_size", -1));
        assertFalse(old.exists() || young.exists());
        assertTrue(mid.exists() && small.exists());
    }
}
