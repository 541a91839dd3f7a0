/*
 * Tests the detail lists opened from the deep-clean tiles. Pictures are grouped under date
 * headers, apks under installed and not-installed headers, and audio is a flat list. Every file
 * starts selected. Marks on rows or headers and the check-all toggle update the selected count and
 * the delete button's size and enabled state. Delete asks for confirmation, which can be
 * cancelled. open runs after the files are created because it starts the scan.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.*;
import android.widget.ImageView;
import com.selnenia.wifitong.view.activity.DeepCleanActivity;
import com.selnenia.wifitong.view.fragment.DeepFileDetailFragment;
import java.io.File;
import org.junit.Test;

/** Category lists, their selection, the delete button and its confirmation. */
public class FileDetailTest extends CleanFlowBase {
    private DeepCleanActivity a;
    private DeepFileDetailFragment d;

    private void open(int tile) throws Exception {
        a = openDeepClean();
        d = (DeepFileDetailFragment) tap(a, row(overview(a).mRecyclerView, tile));
    }

    /**
     * Taps the mark icon of the row at that index, counting header rows.
     */
    private void tapMark(int row) {
        tap(a, row(d.mRcvDetail, row).findViewById(R.id.ivLeft));
    }

    private void assertState(String expected) {
        assertEquals(expected, d.mTvSelectedCount.getText() + " " + d.mTvDelete.getText() + " " + d.mTvDelete.isEnabled());
    }

    @Test
    public void picturesByDateSelectAndConfirmDelete() throws Exception {
        file("a.jpg", 1000, 1);
        File b = file("b.png", 2000, 2);
        file("c.jpg", 3000, 1);
        file("s.mp3", 4000, 1);
        open(0);
        // List order by index: 0 is the Mar 1 header, 1 is a (1000B), 2 is c (3000, 2.93KB), 3 is
        // the Mar 2 header, and 4 is b (2000, 1.95KB).
        assertRows(d.mRcvDetail, R.id.tvDate, "2024-03-01", "2024-03-02");
        assertRows(d.mRcvDetail, R.id.tvSize, "1000B", "2.93KB", "1.95KB");
        // 1000 + 3000 + 2000 = 6000 bytes, shown as 5.86KB.
        assertState("已选 3 个文件 删除 5.86KB true");
        tapMark(1);
        assertState("已选 2 个文件 删除 4.88KB true");
        // Marking the Mar 1 header reselects its whole group. Marking it again clears both a and
        // c, leaving only b.
        tapMark(0);
        assertState("已选 3 个文件 删除 5.86KB true");
        tapMark(0);
        assertState("已选 1 个文件 删除 1.95KB true");
        tap(a, d.requireView().findViewById(R.id.lay_check_all));
        assertState("已选 3 个文件 删除 5.86KB true");
        tap(a, d.requireView().findViewById(R.id.lay_check_all));
        // With nothing selected, the button shows no size and is disabled.
        assertState("已选 0 个文件 删除 false");
        tapMark(4);
        tap(a, d.mTvDelete);
        assertEquals("确认删除 删除 1.95KB", dialog(a).mTvTitle.getText() + " " + dialog(a).mTvYes.getText());
        // Cancel dismisses the dialog, leaving b on disk and the detail fragment in place.
        tap(a, dialog(a).mTvNo);
        assertNull(dialog(a));
        assertTrue(b.exists());
        assertSame(d, current(a));
    }

    @Test
    public void apksGroupedInstalledThenNotInstalled() throws Exception {
        apk("com.example.tool", false);
        apk("com.example.game", true);
        // broken.apk has no archive info and is not listed. nameless.apk has info but no package
        // name, so it appears as a leftover package under not installed.
        file("broken.apk", 700, 1);
        PackageInfo nameless = new PackageInfo();
        nameless.applicationInfo = new ApplicationInfo();
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(file("nameless.apk", 1000, 1).getPath(), nameless);
        open(4);
        assertRows(d.mRcvDetail, R.id.tvDate, "已经安装", "未安装");
        assertRows(d.mRcvDetail, R.id.tvTitle, "com.example.game", "com.example.tool", "残留安装包");
        // 5000 + 5000 + 1000 = 11000 bytes, shown as 10.74KB; broken.apk's 700 bytes are not
        // counted.
        assertState("已选 3 个文件 删除 10.74KB true");
        tap(a, d.requireView().findViewById(R.id.lay_check_all));
        assertState("已选 0 个文件 删除 false");
        tap(a, d.requireView().findViewById(R.id.lay_check_all));
        assertState("已选 3 个文件 删除 10.74KB true");
    }

    @Test
    public void audioIsAFlatList() throws Exception {
        // The subfolder does not change the title, which is the file name alone.
        file("my.music/one.mp3", 1000, 1);
        file("two.wav", 2000, 2);
        open(2);
        assertRows(d.mRcvDetail, R.id.tvTitle, "one.mp3", "two.wav");
        ImageView icon = row(d.mRcvDetail, 0).findViewById(R.id.ivFuncIcon);
        assertEquals(R.drawable.ic_special_file_music, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Tapping the whole row toggles one.mp3 off, leaving two.wav: 2000 bytes, shown as 1.95KB.
        tap(a, row(d.mRcvDetail, 0));
        assertState("已选 1 个文件 删除 1.95KB true");
    }
}
