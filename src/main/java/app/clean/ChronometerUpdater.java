/*
 * When run, stores the cleaned byte count on a CommonCleanFragment, sets its cleanDone flag and
 * then calls showFinishPage, so the page sees both values.
 */
package app.clean;

import com.selnenia.wifitong.view.fragment.CommonCleanFragment;

public final class ChronometerUpdater implements Runnable {
    public final CommonCleanFragment fragment;
    public final long cleanedBytes;

    @Override
    public final void run() {
        fragment.cleanedBytes = cleanedBytes;
        fragment.cleanDone = true;
        fragment.showFinishPage();
    }

    public ChronometerUpdater(CommonCleanFragment fragment, long cleanedBytes) {
        this.fragment = fragment;
        this.cleanedBytes = cleanedBytes;
    }


}
