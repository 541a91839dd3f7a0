package app.clean;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;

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

/**
 * Mode 0 rebuilds the shared FileCache lists and the size labels, then queues mode 1 and then mode
 * 2 on the UI thread. Mode 1 works on the fragment's adapter. Any other mode hides the loading
 * animation and builds the three-entry list.
 */
public final class DeepCleanLoader implements Runnable {
    public final int mode;
    public final DeepCleanFragment fragment;


    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                DeepCleanFragment this$0 = this.fragment;
                int position = DeepCleanFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                FileCache fileCache = FileCache.INSTANCE;
                Context context = this$0.requireContext();
                // Every list is cleared before refilling. The later steps only append, so a second
                // run would otherwise double each entry.
                FileCache.allFiles.clear();
                FileCache.pictures.clear();
                FileCache.videos.clear();
                FileCache.audios.clear();
                FileCache.documents.clear();
                FileCache.apks.clear();
                FileCache.largeFiles.clear();

                ArrayList<String> extensions = SizeFormatter.pictureExtensions;
                ArrayList scannedFiles = new ArrayList();
                // Only the _data column is read; the length comes from the File itself. A null
                // cursor skips the scan, and every list, including the category lists, ends up
                // empty.
                Cursor query = context.getApplicationContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id", "_data", "_size"}, null, null, null);
                if (query != null) {
                    int columnIndex = query.getColumnIndex("_data");
                    while (query.moveToNext()) {
                        String path = query.getString(columnIndex);
                        File file = new File(path);

                        // Rows whose path no longer exists on disk are dropped, so each category
                        // holds only files present at scan time.
                        if (file.exists()) {
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "file.name");
                            String absolutePath = file.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                            scannedFiles.add(new CleanFileInfoBean(name, absolutePath, 0,
                                    true, file.lastModified(), file.length(), true));
                        }
                    }
                    query.close();
                }
                // allFiles is filled once here. Every category below is filtered from this list,
                // so it must be complete first.
                FileCache.allFiles.addAll(scannedFiles);
                ArrayList pictures = FileCache.pictures;
                ArrayList pictureSource = FileCache.allFiles;

                Intrinsics.checkNotNullParameter(pictureSource, "array");
                ArrayList pictureBuffer = new ArrayList();
                ArrayList matchedPictures = new ArrayList();
                for (Object demoFileInfoBean : (Iterable) pictureSource) {
                    Object obj = demoFileInfoBean;
                    List split = StringsKt.split(((CleanFileInfoBean) obj).fileName, new String[]{"."}, false, 0);
                    int lastIndex = split.size() <= 0 ? 1 : split.size();
                    // The last element of the list returned for the file name is looked up in the
                    // category's extension list. The check uses String equality, so case must
                    // match exactly.
                    if (SizeFormatter.pictureExtensions.contains(split.get(lastIndex - 1))) {
                        matchedPictures.add(obj);
                    }
                }
                pictures.addAll(matchedPictures);
                ArrayList videos = FileCache.videos;
                ArrayList videoSource = FileCache.allFiles;

                Intrinsics.checkNotNullParameter(videoSource, "array");
                ArrayList videoBuffer = new ArrayList();
                ArrayList matchedVideos = new ArrayList();
                for (Object demoFileInfoBean : (Iterable) videoSource) {
                    Object obj = demoFileInfoBean;
                    List split = StringsKt.split(((CleanFileInfoBean) obj).fileName, new String[]{"."}, false, 0);
                    int lastIndex = split.size() <= 0 ? 1 : split.size();
                    if (SizeFormatter.videoExtensions.contains(split.get(lastIndex - 1))) {
                        matchedVideos.add(obj);
                    }
                }
                videos.addAll(matchedVideos);
                ArrayList audios = FileCache.audios;
                ArrayList audioSource = FileCache.allFiles;

                Intrinsics.checkNotNullParameter(audioSource, "array");
                ArrayList audioBuffer = new ArrayList();
                ArrayList matchedAudios = new ArrayList();
                for (Object demoFileInfoBean : (Iterable) audioSource) {
                    Object obj = demoFileInfoBean;
                    List split = StringsKt.split(((CleanFileInfoBean) obj).fileName, new String[]{"."}, false, 0);
                    int lastIndex = split.size() <= 0 ? 1 : split.size();
                    if (SizeFormatter.audioExtensions.contains(split.get(lastIndex - 1))) {
                        matchedAudios.add(obj);
                    }
                }
                audios.addAll(matchedAudios);
                ArrayList documents = FileCache.documents;
                ArrayList documentSource = FileCache.allFiles;

                Intrinsics.checkNotNullParameter(documentSource, "array");
                ArrayList documentBuffer = new ArrayList();
                ArrayList matchedDocuments = new ArrayList();
                for (Object demoFileInfoBean : (Iterable) documentSource) {
                    Object obj = demoFileInfoBean;
                    List split = StringsKt.split(((CleanFileInfoBean) obj).fileName, new String[]{"."}, false, 0);
                    int lastIndex = split.size() <= 0 ? 1 : split.size();
                    if (SizeFormatter.documentExtensions.contains(split.get(lastIndex - 1))) {
                        matchedDocuments.add(obj);
                    }
                }
                documents.addAll(matchedDocuments);
                ArrayList apks = FileCache.apks;
                ArrayList apkSource = FileCache.allFiles;

                Intrinsics.checkNotNullParameter(apkSource, "array");
                ArrayList apkBuffer = new ArrayList();
                ArrayList matchedApks = new ArrayList();
                for (Object demoFileInfoBean : (Iterable) apkSource) {
                    Object obj = demoFileInfoBean;
                    List split = StringsKt.split(((CleanFileInfoBean) obj).fileName, new String[]{"."}, false, 0);
                    int lastIndex = split.size() <= 0 ? 1 : split.size();
                    if (SizeFormatter.apkExtensions.contains(split.get(lastIndex - 1))) {
                        matchedApks.add(obj);
                    }
                }
                // keep only archives the package manager can parse
                ArrayList installableApks = new ArrayList();
                // A match on extension alone is not enough. Each archive is parsed by the package
                // manager, and one that yields no applicationInfo is left out of apks.
                for (Object demoFileInfoBean : (Iterable) matchedApks) {
                    Object obj = demoFileInfoBean;
                    CleanFileInfoBean it = (CleanFileInfoBean) obj;
                    // A missing application instance throws and ends the whole scan, with apks
                    // still empty.
                    Application application = App.instance;
                    if (application == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("application");
                        throw null;
                    }
                    PackageInfo packageArchiveInfo = application.getPackageManager().getPackageArchiveInfo(it.filePath, 1);

                    if ((packageArchiveInfo == null ? null : packageArchiveInfo.applicationInfo) != null) {
                        installableApks.add(obj);
                    }
                }
                apks.addAll(installableApks);
                ArrayList largeFiles = FileCache.largeFiles;
                ArrayList allFilesForLarge = FileCache.allFiles;

                ArrayList matchedLargeFiles = new ArrayList();
                for (Object demoFileInfoBean : allFilesForLarge) {
                    Object obj = demoFileInfoBean;
                    // The threshold is 10240 × 1024 = 10,485,760 bytes. The comparison is strict,
                    // so a file of exactly that size is not large. The test is by size only, so a
                    // large file also stays in its extension category.
                    if (((CleanFileInfoBean) obj).length > ((long) 10240) * ((long) 1024)) {
                        matchedLargeFiles.add(obj);
                    }
                }
                largeFiles.addAll(matchedLargeFiles);
                // Once the fragment is removed, no label is updated and modes 1 and 2 are never queued.
                // It need not be resumed yet: a quick scan can end before the first onResume.
                if (this$0.isAdded()) {
                    // The loop takes the first item with type 9 and updates only that one. If
                    // memItems has none, NoSuchElementException ends the run before any later
                    // label or the UI steps. The same rule holds for types 7, 6, 8 and 3 below.
                    Iterator<DeepFuncBean> pictureIterator = this$0.memItems.iterator();
                    DeepFuncBean deepFuncBean;
                    do {
                        if (!pictureIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        deepFuncBean = pictureIterator.next();
                    } while (deepFuncBean.type != 9);
                    FileCache fileCacheForPictures = FileCache.INSTANCE;
                    // Sizes are read from the lists just filled, so this must run after the
                    // category filtering above.
                    long totalSize = SizeFormatter.totalSize(FileCache.pictures);
                    deepFuncBean.setSize(SizeFormatter.format(totalSize));

                    Iterator<DeepFuncBean> videoIterator = this$0.memItems.iterator();
                    DeepFuncBean deepFuncBean2;
                    do {
                        if (!videoIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        deepFuncBean2 = videoIterator.next();
                    } while (deepFuncBean2.type != 7);
                    FileCache fileCacheForVideos = FileCache.INSTANCE;
                    long totalSize2 = SizeFormatter.totalSize(FileCache.videos);
                    deepFuncBean2.setSize(SizeFormatter.format(totalSize2));

                    Iterator<DeepFuncBean> audioIterator = this$0.memItems.iterator();
                    DeepFuncBean deepFuncBean3;
                    do {
                        if (!audioIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        deepFuncBean3 = audioIterator.next();
                    } while (deepFuncBean3.type != 6);
                    FileCache fileCacheForAudios = FileCache.INSTANCE;
                    long totalSize3 = SizeFormatter.totalSize(FileCache.audios);
                    deepFuncBean3.setSize(SizeFormatter.format(totalSize3));

                    Iterator<DeepFuncBean> documentIterator = this$0.memItems.iterator();
                    DeepFuncBean deepFuncBean4;
                    do {
                        if (!documentIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        deepFuncBean4 = documentIterator.next();
                    } while (deepFuncBean4.type != 8);
                    FileCache fileCacheForDocuments = FileCache.INSTANCE;
                    long totalSize4 = SizeFormatter.totalSize(FileCache.documents);
                    deepFuncBean4.setSize(SizeFormatter.format(totalSize4));

                    Iterator<DeepFuncBean> apkIterator = this$0.memItems.iterator();
                    DeepFuncBean deepFuncBean5;
                    do {
                        if (!apkIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        deepFuncBean5 = apkIterator.next();
                    } while (deepFuncBean5.type != 3);
                    FileCache fileCacheForApks = FileCache.INSTANCE;
                    long totalSize5 = SizeFormatter.totalSize(FileCache.apks);
                    deepFuncBean5.setSize(SizeFormatter.format(totalSize5));

                    // Both are posted from this thread in this order, so the UI thread runs mode 1
                    // before mode 2.
                    this$0.requireActivity().runOnUiThread(new DeepCleanLoader(this$0, 1));
                    this$0.requireActivity().runOnUiThread(new DeepCleanLoader(this$0, 2));
                }
                break;
            // Queued by mode 0 only after all five size labels are set.
            case 1:
                DeepCleanFragment adapterHost = this.fragment;
                int refreshPosition = DeepCleanFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(adapterHost, "this$0");
                adapterHost.getAdapter().notifyDataSetChanged();
                break;
            // Needs mLottieLoading and mCleanRecyclerView assigned. Either one missing throws
            // before the list is attached.
            default:
                DeepCleanFragment listHost = this.fragment;
                int listPosition = DeepCleanFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(listHost, "this$0");
                LottieAnimationView lottieLoading = listHost.mLottieLoading;
                if (lottieLoading != null) {
                    lottieLoading.cancelAnimation();
                    LottieAnimationView lottieLoadingToHide = listHost.mLottieLoading;
                    if (lottieLoadingToHide != null) {
                        // Visibility 4 hides the animation but keeps its layout space.
                        lottieLoadingToHide.setVisibility(4);
                        ArrayList deepCleanItems = new ArrayList();
                        Object[] titleArgs = new Object[1];
                        FileCache fileCacheForList = FileCache.INSTANCE;
                        ArrayList<CleanFileInfoBean> largeFileList = FileCache.largeFiles;
                        // The title shows the number of large files, not their size; the size goes
                        // into the entry itself.
                        titleArgs[0] = Integer.valueOf(largeFileList.size());
                        Spanned largeTitle = Html.fromHtml(listHost.getString(2131689550, titleArgs));
                        Intrinsics.checkNotNullExpressionValue(largeTitle, "fromHtml(\n              \u2026      )\n                )");
                        String largeSubtitle = listHost.getString(2131689549);
                        Intrinsics.checkNotNullExpressionValue(largeSubtitle, "getString(R.string.dc_large_file_subtitle)");
                        long largeSize = SizeFormatter.totalSize(largeFileList);
                        deepCleanItems.add(new DeepCleanBean(2131165324, largeTitle, largeSubtitle, largeSize, 1));
                        ArrayList<CleanFileInfoBean> apkFileList = FileCache.apks;
                        long apkSize = 0;
                        // The APK total is the plain sum of lengths over the filtered apks list.
                        // An empty list gives 0.
                        for (CleanFileInfoBean demoFileInfoBean : apkFileList) {
                            apkSize += demoFileInfoBean.length;
                        }
                        Spanned apkTitle = Html.fromHtml(listHost.getString(2131689548, Integer.valueOf(apkFileList.size())));
                        Intrinsics.checkNotNullExpressionValue(apkTitle, "fromHtml(getString(R.str…_apk_title, packageSize))");
                        String apkSubtitle = listHost.getString(2131689547);
                        Intrinsics.checkNotNullExpressionValue(apkSubtitle, "getString(R.string.dc_apk_subtitle)");
                        deepCleanItems.add(new DeepCleanBean(2131165323, apkTitle, apkSubtitle, apkSize, 3));
                        // The residue entry is fixed at count 0 and size 0, since no scan above
                        // fills it.
                        Spanned residueTitle = Html.fromHtml(listHost.getString(2131689556, 0));
                        Intrinsics.checkNotNullExpressionValue(residueTitle, "fromHtml(getString(R.string.dc_residue_title, 0))");
                        String residueSubtitle = listHost.getString(2131689555);
                        Intrinsics.checkNotNullExpressionValue(residueSubtitle, "getString(R.string.dc_residue_subtitle)");
                        deepCleanItems.add(new DeepCleanBean(2131165326, residueTitle, residueSubtitle, 0, 4));
                        Context adapterContext = listHost.requireContext();
                        BaseItemAdapter deviceListAdapter = new DeviceListAdapter(adapterContext, deepCleanItems);
                        RecyclerView cleanRecyclerView = listHost.mCleanRecyclerView;
                        if (cleanRecyclerView != null) {
                            Context layoutContext = listHost.getContext();
                            // The layout manager is set before the adapter so the list can lay out
                            // when it gets items.
                            cleanRecyclerView.setLayoutManager(new LinearLayoutManager(layoutContext));
                            RecyclerView cleanRecyclerViewForAdapter = listHost.mCleanRecyclerView;
                            if (cleanRecyclerViewForAdapter != null) {
                                cleanRecyclerViewForAdapter.setAdapter(deviceListAdapter);
                                // The item listener is attached after the adapter is set on the
                                // view.
                                deviceListAdapter.setOnItemClickListener(new DeepCleanItemListener(listHost));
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

    public DeepCleanLoader(DeepCleanFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


}
