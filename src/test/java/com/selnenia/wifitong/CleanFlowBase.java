/*
 * Shared setup and helpers for the deep-clean tests. Each test gets an empty set of media rows and
 * a mounted external storage with fixed block counts. It creates files of exact sizes and dates
 * there, then drives DeepCleanActivity through taps on RecyclerView rows. The tests create every
 * file with file or apk before opening the screen, whose scan reads the recorded rows. scanned,
 * tap and awaitStart run the main looper so that the state being asserted has settled.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import com.selnenia.wifitong.view.activity.DeepCleanActivity;
import com.selnenia.wifitong.view.fragment.*;
import java.io.*;
import java.util.*;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

/** Deep-clean flows on files under the shadowed external storage, with MediaStore rows the test inserts. */
abstract class CleanFlowBase extends AppTestBase {
    /** MediaStore stand-in: lists the paths of the inserted rows. */
    public static class MediaRows extends ContentProvider {
        /**
         * Static, so the registered provider instance and the helpers share one list. It keeps its
         * contents from one test to the next until storage() clears it.
         */
        static final List<String> paths = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues v) { paths.add(v.getAsString("_data")); return uri; }
        /**
         * Ignores the projection, selection and sort order. Every query returns all recorded paths
         * in insertion order, in a single _data column, including files deleted from disk since
         * they were added.
         */
        @Override public Cursor query(Uri uri, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            for (String p : paths) c.addRow(new Object[]{p});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void storage() {
        // Cleared first because the list is static; otherwise the previous test's files would show
        // up in this scan.
        MediaRows.paths.clear();
        // Registered under the media authority, so the MediaStore URIs used by the app and by
        // file() resolve to MediaRows.
        Robolectric.buildContentProvider(MediaRows.class).create("media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage has 100 blocks in total, 25 free and 25 available, so it is 75% used.
        // Robolectric's block is 4096 bytes, so the available space is 102400 bytes, shown as
        // 100.00KB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 25, 25);
    }

    /** A file of size bytes modified on March d, 2024, with its MediaStore row. */
    protected File file(String name, long size, int d) throws Exception {
        // Paths go under a t folder. A name with a slash, such as my.music/one.mp3, adds a
        // subfolder, which is why the parent is created next.
        File f = new File(Environment.getExternalStorageDirectory(), "t/" + name);
        f.getParentFile().mkdirs();
        // setLength gives the file exactly size bytes without writing content, so the 11 MB case
        // stays cheap.
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) { r.setLength(size); }
        // Months are zero-based in GregorianCalendar, so Calendar.MARCH is passed rather than 3.
        // The time is noon local time, and d = 2 produces the 2024-03-02 group in the detail
        // lists.
        f.setLastModified(new GregorianCalendar(2024, Calendar.MARCH, d, 12, 0).getTimeInMillis());
        ContentValues v = new ContentValues();
        v.put("_data", f.getPath());
        // This row makes the file visible to queries on the files URI, which MediaRows answers.
        app().getContentResolver().insert(android.provider.MediaStore.Files.getContentUri("external"), v);
        return f;
    }

    /**
     * Creates a 5000-byte package archive dated March 1, with pkg as both its package name and its
     * label. When installed is true, the same package is also reported as installed, which places
     * it in the installed group.
     */
    protected void apk(String pkg, boolean installed) throws Exception {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(file(pkg + ".apk", 5000, 1).getPath(), p);
        if (installed) shadowOf(app().getPackageManager()).installPackage(p);
    }

    protected DeepCleanActivity openDeepClean() throws Exception {
        // Granting both storage permissions before launch keeps the activity from asking for them.
        grant(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return scanned(launch(DeepCleanActivity.class));
    }

    protected static DeepCleanActivity scanned(DeepCleanActivity a) throws Exception {
        // Polls up to 500 times, sleeping 10 ms and running the looper, until the function list
        // has an adapter, which these tests take as the end of the scan. After about 5 s it
        // returns anyway, and later assertions fail instead.
        for (int i = 0; i < 500 && overview(a).mCleanRecyclerView.getAdapter() == null; i++) { Thread.sleep(10); idle(); }
        return a;
    }

    protected static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected static DeepCleanFragment overview(FragmentActivity a) {
        return (DeepCleanFragment) current(a);
    }

    protected static View row(RecyclerView rv, int i) {
        // A height spec of 0 is UNSPECIFIED, so the list measures tall enough for every item and
        // layout creates a child for each one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 320, rv.getMeasuredHeight());
        // Returns null past the last item, which ends the loop in assertRows.
        return rv.getChildAt(i);
    }

    protected static Fragment tap(FragmentActivity a, View v) {
        v.performClick();
        // Running pending looper work lets the fragment transaction started by the click commit
        // before the container is read.
        idle();
        return current(a);
    }

    protected static AlertDialogFragment dialog(FragmentActivity a) {
        // Returns null once the dialog has been dismissed, as checked after tapping cancel.
        return (AlertDialogFragment) a.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
    }

    protected static Intent awaitStart(FragmentActivity a) throws Exception {
        // Runs up to 300 rounds of a 10 ms real sleep plus 100 ms of looper time, to catch starts
        // that come from background work or delays.
        for (int i = 0; i < 300 && shadowOf(a).peekNextStartedActivity() == null; i++) { Thread.sleep(10); idleFor(100); }
        return nextStarted(a);
    }

    /**
     * Rows without the view id, such as date headers when id is a size field, are skipped. The
     * expected texts therefore list only the rows that carry that view, from top to bottom.
     */
    protected static void assertRows(RecyclerView rv, int id, String... expected) {
        List<String> got = new ArrayList<>();
        for (int i = 0; row(rv, i) != null; i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) got.add(t.getText().toString());
        }
        assertEquals(Arrays.asList(expected), got);
    }
}
