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
        CommonCleanFragment this$0 = this.fragment;
        long size = this.size;
        String str = this.detail;
        int checkIndex = CommonCleanFragment.CHECK_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(str, "$str");
        TextView textView = this$0.mTvRubbish;
        // Both views must be assigned before this runs. A null field throws instead of skipping,
        // so the detail text is never set without the size.
        if(textView== null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvRubbish");
            throw null;
        }
        // The size is formatted here on each run, so callers pass raw bytes rather than display
        // text.
        textView.setText(SizeFormatter.format(size));
        TextView textView2 = this$0.mTvRubbishDetail;
        if(textView2 ==null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvRubbishDetail");
            throw null;
        }
        textView2.setText(str);
    }
    public RubbishTextUpdater(CommonCleanFragment fragment, long size, String detail) {
        this.fragment = fragment;
        this.size = size;
        this.detail = detail;
    }


}
