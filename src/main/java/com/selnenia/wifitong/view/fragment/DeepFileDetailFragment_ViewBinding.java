/*
 * Binds the deep-file detail screen: a header, an empty-state view, a list, a selected-count
 * label, a delete button and a check-all icon go into fields of DeepFileDetailFragment. Two click
 * listeners call onClickDelete and onClickCheckAll. The delete button is both a field and a click
 * source, while the check-all click comes from a separate view held only by this binding. unbind()
 * clears the six fields, then detaches both listeners and drops their views.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnenia.wifitong.view.widget.CommonHeaderView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DeepFileDetailFragment_ViewBinding implements Unbinder {
    public DeepFileDetailFragment target;
    public View viewDelete;
    public View viewCheckAll;

    public DeepFileDetailFragment_ViewBinding(final DeepFileDetailFragment deepFileDetailFragment, View view) {
        this.target = deepFileDetailFragment;
        deepFileDetailFragment.mToolBar = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mToolBar'"), 2131231329, "field 'mToolBar'", CommonHeaderView.class);
        // mLayEmpty is not cast, so its field accepts any view at that id.
        deepFileDetailFragment.mLayEmpty = Utils.findRequiredView(view, 2131231044, "field 'mLayEmpty'");
        deepFileDetailFragment.mRcvDetail = Utils.castView(Utils.findRequiredView(view, 2131231198, "field 'mRcvDetail'"), 2131231198, "field 'mRcvDetail'", RecyclerView.class);
        deepFileDetailFragment.mTvSelectedCount = Utils.castView(Utils.findRequiredView(view, 2131231378, "field 'mTvSelectedCount'"), 2131231378, "field 'mTvSelectedCount'", TextView.class);
        View deleteView = Utils.findRequiredView(view, 2131231354, "field 'mTvDelete' and method 'onClickDelete'");
        deepFileDetailFragment.mTvDelete = Utils.castView(deleteView, 2131231354, "field 'mTvDelete'", TextView.class);
        this.viewDelete = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                deepFileDetailFragment.onClickDelete(v);
            }
        });
        // The check-all icon and the clickable check-all view have different ids. The listener is
        // set on the view found by the second id, not on mIvCheckAll itself.
        deepFileDetailFragment.mIvCheckAll = Utils.castView(Utils.findRequiredView(view, 2131231010, "field 'mIvCheckAll'"), 2131231010, "field 'mIvCheckAll'", ImageView.class);
        // This view has no fragment field; viewCheckAll is the only reference kept, so that
        // unbind() can remove its listener.
        View checkAllView = Utils.findRequiredView(view, 2131231042, "method 'onClickCheckAll'");
        this.viewCheckAll = checkAllView;
        checkAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                deepFileDetailFragment.onClickCheckAll(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeepFileDetailFragment deepFileDetailFragment = this.target;
        if (deepFileDetailFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        deepFileDetailFragment.mToolBar = null;
        deepFileDetailFragment.mLayEmpty = null;
        deepFileDetailFragment.mRcvDetail = null;
        deepFileDetailFragment.mTvSelectedCount = null;
        deepFileDetailFragment.mTvDelete = null;
        deepFileDetailFragment.mIvCheckAll = null;
        // Both listener views are detached after the fields are cleared. Skipping this would leave
        // listeners that capture the fragment attached to its views.
        this.viewDelete.setOnClickListener(null);
        this.viewDelete = null;
        this.viewCheckAll.setOnClickListener(null);
        this.viewCheckAll = null;
    }
}
