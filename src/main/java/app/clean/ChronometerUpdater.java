package app.clean;

import com.selnenia.wifitong.view.fragment.CommonCleanFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that records the cleaned byte count given at construction, marks the clean done, then
 * shows the finish page.
 */
public final class ChronometerUpdater implements Runnable {
    public final CommonCleanFragment fragment;
    public final long time;

    @Override
    public final void run() {
        CommonCleanFragment this$0 = this.fragment;
        long time = this.time;
        int checkIndex = CommonCleanFragment.CHECK_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.cleanedBytes = time;
        this$0.cleanDone = true;
        this$0.showFinishPage();
    }

    public ChronometerUpdater(CommonCleanFragment fragment, long time) {
        this.fragment = fragment;
        this.time = time;
    }


}
