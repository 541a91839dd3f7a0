/*
 * When run, writes a byte size formatted by SizeFormatter and a detail string into two text views
 * of a CommonCleanFragment, both values fixed at construction. Nothing here switches threads, so
 * it must run on the thread that owns those views.
 */
package app.clean;

import android.widget.TextView;

import com.selnenia.wifitong.view.fragment.CommonCleanFragment;

import app.util.SizeFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class RubbishTextUpdater implements Runnable {
    public final CommonCleanFragment fragment;
    public final long size;
    public final String detail;

    @Override
    public final void run() {
        TextView rubbishText = fragment.mTvRubbish;
        // A null view field raises UninitializedPropertyAccessException naming it; the size text
        // is already set before the detail view is checked.
        if (rubbishText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvRubbish");
            throw null;
        }
        rubbishText.setText(SizeFormatter.format(size));
        TextView rubbishDetailText = fragment.mTvRubbishDetail;
        if (rubbishDetailText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvRubbishDetail");
            throw null;
        }
        rubbishDetailText.setText(detail);
    }
    public RubbishTextUpdater(CommonCleanFragment fragment, long size, String detail) {
        this.fragment = fragment;
        this.size = size;
        this.detail = detail;
    }


}
