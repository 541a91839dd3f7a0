/*
 * Scans external storage through MediaStore, sorts the files into the static FileCache lists and
 * shows the results in a DeepCleanFragment; the int mode picks the step. Mode 0 clears and refills
 * each FileCache list, writes formatted totals onto five memItems entries, then queues mode 1 and
 * mode 2 in that order through runOnUiThread. Mode 1 refreshes the fragment's adapter. Any other
 * mode stops the loading animation and installs a new adapter holding three summary rows built
 * from FileCache.
 */
package app.clean;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selnenia.wifitong.App;
import com.selnenia.wifitong.view.fragment.DeepCleanFragment;

import kotlin.text.StringsKt;

import app.cache.FileCache;
import app.model.CleanFileInfoBean;
import app.model.DeepCleanBean;
import app.model.DeepFuncBean;
import app.util.SizeFormatter;
import app.adapter.DeviceListAdapter;
import app.base.BaseItemAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class DeepCleanLoader implements Runnable {
    /**
     * Picks the branch run() takes: 0 scans, 1 refreshes the adapter, and any other value builds
     * the summary list.
     */
    public final int mode;
    /**
     * The fragment whose memItems, adapter and views every mode reads or writes.
     */
    public final DeepCleanFragment fragment;


    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // requireContext throws IllegalStateException when the fragment has no context,
                // which happens before any FileCache list is cleared.
                Context context = fragment.requireContext();
                // Clearing all seven lists first makes a rescan replace earlier results instead of
                // appending duplicates.
                FileCache.allFiles.clear();
                FileCache.pictures.clear();
                FileCache.videos.clear();
                FileCache.audios.clear();
                FileCache.documents.clear();
                FileCache.apks.clear();
                FileCache.largeFiles.clear();

                ArrayList<CleanFileInfoBean> scannedFiles = new ArrayList<>();
                // Only the _data path column is read below; size and modification time come from
                // the File itself, not from the cursor.
                Cursor query = context.getApplicationContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id", "_data", "_size"}, null, null, null);
                // A null cursor leaves scannedFiles empty, so every category list ends up empty
                // too.
                if (query != null) {
                    int columnIndex = query.getColumnIndex("_data");
                    while (query.moveToNext()) {
                        String path = query.getString(columnIndex);
                        File file = new File(path);

                        // Rows whose path no longer exists on disk are dropped, so stale
                        // MediaStore entries add nothing to any total.
                        if (file.exists()) {
                            scannedFiles.add(new CleanFileInfoBean(file.getName(), file.getAbsolutePath(), 0,
                                    true, file.lastModified(), file.length(), true));
                        }
                    }
                    query.close();
                }
                FileCache.allFiles.addAll(scannedFiles);
                ArrayList<CleanFileInfoBean> matchedPictures = new ArrayList<>();
                for (CleanFileInfoBean file : FileCache.allFiles) {
                    // The extension is the last piece after splitting on dots: "a.tar.jpg" gives
                    // [a, tar, jpg] and lastIndex 3 selects "jpg"; a name with no dot gives one
                    // piece, so the whole name is compared.
                    List<String> split = StringsKt.split(file.fileName, new String[]{"."}, false, 0);
                    int lastIndex = split.size() <= 0 ? 1 : split.size();
                    // contains compares by String equality, so "JPG" matches only if that exact
                    // spelling is in the list.
                    if (SizeFormatter.pictureExtensions.contains(split.get(lastIndex - 1))) {
                        matchedPictures.add(file);
                    }
                }
                FileCache.pictures.addAll(matchedPictures);
                // Each category pass re-splits every name on its own, so one file lands in several
                // categories if its extension appears in several lists.
                ArrayList<CleanFileInfoBean> matchedVideos = new ArrayList<>();
                for (CleanFileInfoBean file : FileCache.allFiles) {
                    List<String> split = StringsKt.split(file.fileName, new String[]{"."}, false, 0);
                    int lastIndex = split.size() <= 0 ? 1 : split.size();
                    if (SizeFormatter.videoExtensions.contains(split.get(lastIndex - 1))) {
                        matchedVideos.add(file);
                    }
                }
                FileCache.videos.addAll(matchedVideos);
                ArrayList<CleanFileInfoBean> matchedAudios = new ArrayList<>();
                for (CleanFileInfoBean file : FileCache.allFiles) {
                    List<String> split = StringsKt.split(file.fileName, new String[]{"."}, false, 0);
                    int lastIndex = split.size() <= 0 ? 1 : split.size();
                    if (SizeFormatter.audioExtensions.contains(split.get(lastIndex - 1))) {
                        matchedAudios.add(file);
                    }
                }
                FileCache.audios.addAll(matchedAudios);
                ArrayList<CleanFileInfoBean> matchedDocuments = new ArrayList<>();
                for (CleanFileInfoBean file : FileCache.allFiles) {
                    List<String> split = StringsKt.split(file.fileName, new String[]{"."}, false, 0);
                    int lastIndex = split.size() <= 0 ? 1 : split.size();
                    if (SizeFormatter.documentExtensions.contains(split.get(lastIndex - 1))) {
                        matchedDocuments.add(file);
                    }
                }
                FileCache.documents.addAll(matchedDocuments);
                ArrayList<CleanFileInfoBean> matchedApks = new ArrayList<>();
                // Extension matches here are only candidates; they reach FileCache.apks only after
                // the parse check below.
                for (CleanFileInfoBean file : FileCache.allFiles) {
                    List<String> split = StringsKt.split(file.fileName, new String[]{"."}, false, 0);
                    int lastIndex = split.size() <= 0 ? 1 : split.size();
                    if (SizeFormatter.apkExtensions.contains(split.get(lastIndex - 1))) {
                        matchedApks.add(file);
                    }
                }
                // keep only archives the package manager can parse
                ArrayList<CleanFileInfoBean> installableApks = new ArrayList<>();
                for (CleanFileInfoBean apk : matchedApks) {
                    Application application = App.instance;
                    // A null App.instance aborts the scan with
                    // UninitializedPropertyAccessException naming application, after pictures,
                    // videos, audios and documents are already filled but before apks and
                    // largeFiles.
                    if (application == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("application");
                        throw null;
                    }
                    // An archive that parses but yields a null applicationInfo is still left out,
                    // because only that field is tested.
                    PackageInfo packageArchiveInfo = application.getPackageManager().getPackageArchiveInfo(apk.filePath, PackageManager.GET_ACTIVITIES);

                    if ((packageArchiveInfo == null ? null : packageArchiveInfo.applicationInfo) != null) {
                        installableApks.add(apk);
                    }
                }
                FileCache.apks.addAll(installableApks);
                ArrayList<CleanFileInfoBean> matchedLargeFiles = new ArrayList<>();
                for (CleanFileInfoBean file : FileCache.allFiles) {
                    // Strictly greater than 10240 * 1024 = 10,485,760 bytes; a file of exactly
                    // that size is not counted as large.
                    if (file.length > 10240L * 1024L) {
                        matchedLargeFiles.add(file);
                    }
                }
                FileCache.largeFiles.addAll(matchedLargeFiles);
                // Once the fragment is removed, no label is updated and modes 1 and 2 are never queued.
                // It need not be resumed yet: a quick scan can end before the first onResume.
                if (fragment.isAdded()) {
                    // Each search walks memItems for the first item of the given type and throws
                    // NoSuchElementException if none exists, which ends run() before the remaining
                    // sizes are set and before modes 1 and 2 are queued.
                    Iterator<DeepFuncBean> pictureIterator = fragment.memItems.iterator();
                    DeepFuncBean pictureItem;
                    do {
                        if (!pictureIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        pictureItem = pictureIterator.next();
                    } while (pictureItem.type != 9);
                    // The type 9 item receives the pictures total; the searches below give types
                    // 7, 6, 8 and 3 the videos, audios, documents and apks totals.
                    pictureItem.setSize(SizeFormatter.format(SizeFormatter.totalSize(FileCache.pictures)));

                    Iterator<DeepFuncBean> videoIterator = fragment.memItems.iterator();
                    DeepFuncBean videoItem;
                    do {
                        if (!videoIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        videoItem = videoIterator.next();
                    } while (videoItem.type != 7);
                    videoItem.setSize(SizeFormatter.format(SizeFormatter.totalSize(FileCache.videos)));

                    Iterator<DeepFuncBean> audioIterator = fragment.memItems.iterator();
                    DeepFuncBean audioItem;
                    do {
                        if (!audioIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        audioItem = audioIterator.next();
                    } while (audioItem.type != 6);
                    audioItem.setSize(SizeFormatter.format(SizeFormatter.totalSize(FileCache.audios)));

                    Iterator<DeepFuncBean> documentIterator = fragment.memItems.iterator();
                    DeepFuncBean documentItem;
                    do {
                        if (!documentIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        documentItem = documentIterator.next();
                    } while (documentItem.type != 8);
                    documentItem.setSize(SizeFormatter.format(SizeFormatter.totalSize(FileCache.documents)));

                    Iterator<DeepFuncBean> apkIterator = fragment.memItems.iterator();
                    DeepFuncBean apkItem;
                    do {
                        if (!apkIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        apkItem = apkIterator.next();
                    } while (apkItem.type != 3);
                    // This total covers only archives that passed the package manager check, not
                    // every file with an apk extension.
                    apkItem.setSize(SizeFormatter.format(SizeFormatter.totalSize(FileCache.apks)));

                    // Posted only after all five sizes are written, so mode 1 redraws the updated
                    // items before mode 2 replaces the adapter; requireActivity throws if the
                    // fragment has no activity at this point.
                    fragment.requireActivity().runOnUiThread(new DeepCleanLoader(fragment, 1));
                    fragment.requireActivity().runOnUiThread(new DeepCleanLoader(fragment, 2));
                }
                break;
            case 1:
                // Only notifies the adapter; the item sizes were already written by mode 0.
                fragment.getAdapter().notifyDataSetChanged();
                break;
            default:
                // A null mLottieLoading or mCleanRecyclerView raises
                // UninitializedPropertyAccessException naming that field; each field is read twice
                // and both reads carry the same check.
                LottieAnimationView lottieLoading = fragment.mLottieLoading;
                if (lottieLoading != null) {
                    lottieLoading.cancelAnimation();
                    LottieAnimationView lottieLoadingToHide = fragment.mLottieLoading;
                    if (lottieLoadingToHide != null) {
                        // INVISIBLE hides the animation but keeps its layout space.
                        lottieLoadingToHide.setVisibility(View.INVISIBLE);
                        // Three rows are built in this order: large files, installable archives,
                        // and a row whose count and size are both 0.
                        ArrayList<DeepCleanBean> deepCleanItems = new ArrayList<>();
                        Object[] titleArgs = new Object[1];
                        ArrayList<CleanFileInfoBean> largeFileList = FileCache.largeFiles;
                        // The count fills the single format argument, and Html.fromHtml turns the
                        // formatted string into styled text.
                        titleArgs[0] = Integer.valueOf(largeFileList.size());
                        Spanned largeTitle = Html.fromHtml(fragment.getString(2131689550, titleArgs));
                        String largeSubtitle = fragment.getString(2131689549);
                        long largeSize = SizeFormatter.totalSize(largeFileList);
                        deepCleanItems.add(new DeepCleanBean(2131165324, largeTitle, largeSubtitle, largeSize, 1));
                        ArrayList<CleanFileInfoBean> apkFileList = FileCache.apks;
                        // Sums lengths in a loop instead of calling totalSize; with no installable
                        // archives the row gets size 0.
                        long apkSize = 0;
                        for (CleanFileInfoBean apk : apkFileList) {
                            apkSize += apk.length;
                        }
                        Spanned apkTitle = Html.fromHtml(fragment.getString(2131689548, Integer.valueOf(apkFileList.size())));
                        String apkSubtitle = fragment.getString(2131689547);
                        deepCleanItems.add(new DeepCleanBean(2131165323, apkTitle, apkSubtitle, apkSize, 3));
                        // This row passes 0 both as its format argument and as its size, so it
                        // does not depend on any FileCache list.
                        Spanned residueTitle = Html.fromHtml(fragment.getString(2131689556, 0));
                        String residueSubtitle = fragment.getString(2131689555);
                        deepCleanItems.add(new DeepCleanBean(2131165326, residueTitle, residueSubtitle, 0, 4));
                        Context adapterContext = fragment.requireContext();
                        BaseItemAdapter deviceListAdapter = new DeviceListAdapter(adapterContext, deepCleanItems);
                        RecyclerView cleanRecyclerView = fragment.mCleanRecyclerView;
                        if (cleanRecyclerView != null) {
                            Context layoutContext = fragment.getContext();
                            // A new LinearLayoutManager is set on each mode 2 run, replacing any
                            // earlier one; without a layout manager the RecyclerView lays out no
                            // rows.
                            cleanRecyclerView.setLayoutManager(new LinearLayoutManager(layoutContext));
                            RecyclerView cleanRecyclerViewForAdapter = fragment.mCleanRecyclerView;
                            if (cleanRecyclerViewForAdapter != null) {
                                cleanRecyclerViewForAdapter.setAdapter(deviceListAdapter);
                                // Row clicks go to a DeepCleanItemListener holding the same
                                // fragment.
                                deviceListAdapter.setOnItemClickListener(new DeepCleanItemListener(fragment));
                                // Leaves the switch; reaching it means both the animation view and
                                // the list view were present.
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mCleanRecyclerView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mCleanRecyclerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLottieLoading");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLottieLoading");
                    throw null;
                }
        }
    }

    /**
     * run() builds the mode 1 and mode 2 instances itself with this same fragment.
     */
    public DeepCleanLoader(DeepCleanFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


}
