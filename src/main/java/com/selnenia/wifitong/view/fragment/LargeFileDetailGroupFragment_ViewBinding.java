/*
 * Binds a single list into LargeFileDetailGroupFragment's mRecyclerView and clears it in unbind(),
 * which throws if the binding was already released.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class LargeFileDetailGroupFragment_ViewBinding implements Unbinder {
    public LargeFileDetailGroupFragment target;

    public LargeFileDetailGroupFragment_ViewBinding(LargeFileDetailGroupFragment largeFileDetailGroupFragment, View view) {
        this.target = largeFileDetailGroupFragment;
        // Uses the same id as mRcvDetail in DeepFileDetailFragment's binding. A missing view, or a
        // view that is not a RecyclerView, throws IllegalStateException.
        largeFileDetailGroupFragment.mRecyclerView = Utils.castView(Utils.findRequiredView(view, 2131231198, "field 'mRecyclerView'"), 2131231198, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LargeFileDetailGroupFragment largeFileDetailGroupFragment = this.target;
        if (largeFileDetailGroupFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        largeFileDetailGroupFragment.mRecyclerView = null;
    }
}
