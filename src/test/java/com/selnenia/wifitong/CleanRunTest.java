/*
 * Tests the picture category's delete confirmation from end to end. The pictures detail is opened
 * after the scan, one row may be unmarked, and then delete and the dialog's confirm are tapped.
 * The finish page that follows is checked against the disk, the file cache, the stored running
 * total and the result-screen intent. awaitStart runs before the checks because the result screen
 * may start only after more looper time.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.*;

import android.content.*;
import android.view.View;
import app.cache.FileCache;
import app.clean.CommonCleanDataFragment;
import com.selnenia.wifitong.view.activity.*;
import com.selnenia.wifitong.view.fragment.DeepFileDetailFragment;
import java.io.File;
import org.junit.Test;

/** Confirming deletes the selected files, then the finish page, the stored total and the result screen once. */
public class CleanRunTest extends CleanFlowBase {
    private DeepCleanActivity a;

    /**
     * A negative unmarkRow keeps the default all-selected state. removed is deleted from disk
     * after the scan, so the list still shows it.
     */
    private CommonCleanDataFragment confirmPictures(int unmarkRow, File removed) throws Exception {
        a = openDeepClean();
        if (removed != null) assertTrue(removed.delete());
        DeepFileDetailFragment d = (DeepFileDetailFragment) tap(a, row(overview(a).mRecyclerView, 0));
        // Row 1 is the first file under the first date header, here a.jpg.
        if (unmarkRow >= 0) tap(a, row(d.mRcvDetail, unmarkRow).findViewById(R.id.ivLeft));
        tap(a, d.mTvDelete);
        return (CommonCleanDataFragment) tap(a, dialog(a).mTvYes);
    }

    private String resultTexts(Intent result) {
        assertEquals(CommonCleanResultActivity.class.getName(), result.getComponent().getClassName());
        return texts(launch(CommonCleanResultActivity.class, result).getWindow().getDecorView()).toString();
    }

    @Test
    public void cleansSelectedThenFinishPageThenResultOnce() throws Exception {
        // a and c are dated March 1 and b March 2. The mp3 belongs to audio and must survive.
        File keep = file("a.jpg", 1000, 1);
        File b = file("b.png", 2000, 2);
        File c = file("c.jpg", 3000, 1);
        File song = file("s.mp3", 4000, 1);
        SharedPreferences prefs = app().getSharedPreferences("example_user", 0);
        // The starting total is 10000 bytes. Cleaning b and c adds 2000 + 3000 = 5000, so the
        // total must reach 15000, shown as 15000 / 1024 = 14.65KB.
        prefs.edit().putLong("cleaner_cache", 10000).commit();
        CommonCleanDataFragment clean = confirmPictures(1, null);
        Intent result = awaitStart(a);
        assertTrue(keep.exists() && song.exists());
        assertFalse(b.exists() || c.exists());
        assertEquals(keep.getPath() + " 1 2", FileCache.pictures.get(0).filePath + " " + FileCache.pictures.size() + " " + FileCache.allFiles.size());
        // 5000 bytes cleaned, 5000 / 1024 = 4.88KB. The detail line shows c's path.
        assertEquals("4.88KB " + c.getPath(), clean.mTvRubbish.getText() + " " + clean.mTvRubbishDetail.getText());
        assertEquals("已清理 4.88KB", clean.mTvAllClean.getText().toString());
        assertTrue(clean.mTvAllCleanDesc.getText().toString().endsWith("累计已清理 14.65KB"));
        assertEquals(5000L, result.getLongExtra("intent_key_clean_size", -1));
        assertTrue(a.isFinishing());
        idleFor(6000);
        // After 6 s of looper time, no message 0 is queued and no further start is recorded, so
        // the result screen opens only once.
        assertFalse(clean.handler.hasMessages(0));
        assertNull(nextStarted(a));
        assertEquals(15000L, prefs.getLong("cleaner_cache", 0));
        assertTrue(resultTexts(result).contains("已清理 4.88KB 垃圾"));
    }

    @Test
    public void fileGoneBeforeCleanGivesZeroResult() throws Exception {
        File gone = file("a.jpg", 1000, 1);
        // Nothing is unmarked and the only picture is already gone. The cleaned size is 0, the
        // cleaned line stays invisible, and the result screen reports that nothing needs cleaning.
        CommonCleanDataFragment clean = confirmPictures(-1, gone);
        Intent result = awaitStart(a);
        assertEquals(View.INVISIBLE, clean.mTvAllClean.getVisibility());
        assertEquals(0L, result.getLongExtra("intent_key_clean_size", -1));
        assertTrue(resultTexts(result).contains("手机很干净，无需清理"));
    }
}
