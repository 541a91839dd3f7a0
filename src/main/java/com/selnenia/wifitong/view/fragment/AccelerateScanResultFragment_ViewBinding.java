/*
 * Binds the accelerate scan-result screen: the title, subtitle and list views go into fields of
 * AccelerateScanResultFragment. One more view, which has no fragment field, gets a click listener
 * that calls onClickAccelerate. unbind() clears the three fields and detaches that listener; a
 * second unbind() throws.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AccelerateScanResultFragment_ViewBinding implements Unbinder {
    public AccelerateScanResultFragment target;
    /**
     * Only this binding holds this view, since the fragment has no field for it; unbind() needs it
     * to remove the listener.
     */
    public View viewAccelerate;

    public AccelerateScanResultFragment_ViewBinding(final AccelerateScanResultFragment accelerateScanResultFragment, View view) {
        this.target = accelerateScanResultFragment;
        accelerateScanResultFragment.mTvTitle = Utils.castView(Utils.findRequiredView(view, 2131231396, "field 'mTvTitle'"), 2131231396, "field 'mTvTitle'", TextView.class);
        accelerateScanResultFragment.mTvSubtitle = Utils.castView(Utils.findRequiredView(view, 2131231391, "field 'mTvSubtitle'"), 2131231391, "field 'mTvSubtitle'", TextView.class);
        accelerateScanResultFragment.mRecyclerView = Utils.castView(Utils.findRequiredView(view, 2131231201, "field 'mRecyclerView'"), 2131231201, "field 'mRecyclerView'", RecyclerView.class);
        View accelerateView = Utils.findRequiredView(view, 2131230846, "method 'onClickAccelerate'");
        this.viewAccelerate = accelerateView;
        // The listener calls the captured constructor parameter directly rather than going through
        // target. Nulling target would not stop it, which is why unbind() must detach it.
        accelerateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                accelerateScanResultFragment.onClickAccelerate(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccelerateScanResultFragment accelerateScanResultFragment = this.target;
        if (accelerateScanResultFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        accelerateScanResultFragment.mTvTitle = null;
        accelerateScanResultFragment.mTvSubtitle = null;
        accelerateScanResultFragment.mRecyclerView = null;
        this.viewAccelerate.setOnClickListener(null);
        this.viewAccelerate = null;
    }
}
