/*
 * Binds the clean-result screen's list and two text views into fields of CommonCleanResultFragment
 * and clears them again in unbind(). unbind() throws if a previous unbind() already ran.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class CommonCleanResultFragment_ViewBinding implements Unbinder {
    public CommonCleanResultFragment target;

    public CommonCleanResultFragment_ViewBinding(CommonCleanResultFragment commonCleanResultFragment, View view) {
        this.target = commonCleanResultFragment;
        // The list id here differs from the one the accelerate and cooling scan-result bindings
        // use for their mRecyclerView, while the title and subtitle ids match theirs.
        commonCleanResultFragment.mRecyclerView = Utils.castView(Utils.findRequiredView(view, 2131231200, "field 'mRecyclerView'"), 2131231200, "field 'mRecyclerView'", RecyclerView.class);
        commonCleanResultFragment.mTvSubTitle = Utils.castView(Utils.findRequiredView(view, 2131231391, "field 'mTvSubTitle'"), 2131231391, "field 'mTvSubTitle'", TextView.class);
        commonCleanResultFragment.mTvTitle = Utils.castView(Utils.findRequiredView(view, 2131231396, "field 'mTvTitle'"), 2131231396, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonCleanResultFragment commonCleanResultFragment = this.target;
        if (commonCleanResultFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        commonCleanResultFragment.mRecyclerView = null;
        commonCleanResultFragment.mTvSubTitle = null;
        commonCleanResultFragment.mTvTitle = null;
    }
}
