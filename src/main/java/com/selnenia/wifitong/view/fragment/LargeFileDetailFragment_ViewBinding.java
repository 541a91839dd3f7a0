/*
 * Binds the large-file detail screen to LargeFileDetailFragment: a header, a check-all row and
 * icon, a tab strip, a selected-count label, a ViewPager2 content pager, an empty-state layout and
 * a delete button. The check-all row and the delete button are each stored as a field and wired to
 * onClickCheckAll and onClickDelete. The binding also keeps them so unbind() can detach the
 * listeners. The check-all row uses the same id as the clickable view in DeepFileDetailFragment's
 * binding, but here it must be a LinearLayout.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.selnenia.wifitong.view.widget.CommonHeaderView;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LargeFileDetailFragment_ViewBinding implements Unbinder {
    public LargeFileDetailFragment target;
    public View viewCheckAll;
    public View viewDelete;

    public LargeFileDetailFragment_ViewBinding(final LargeFileDetailFragment largeFileDetailFragment, View view) {
        this.target = largeFileDetailFragment;
        largeFileDetailFragment.mToolBar = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mToolBar'"), 2131231329, "field 'mToolBar'", CommonHeaderView.class);
        // A single lookup feeds the mLayCheckAll field, viewCheckAll and the listener, so the row
        // the fragment holds is the one that takes the tap.
        View checkAllView = Utils.findRequiredView(view, 2131231042, "field 'mLayCheckAll' and method 'onClickCheckAll'");
        largeFileDetailFragment.mLayCheckAll = Utils.castView(checkAllView, 2131231042, "field 'mLayCheckAll'", LinearLayout.class);
        this.viewCheckAll = checkAllView;
        checkAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                largeFileDetailFragment.onClickCheckAll(v);
            }
        });
        // mIvCheckAll gets no listener of its own in this binding.
        largeFileDetailFragment.mIvCheckAll = Utils.castView(Utils.findRequiredView(view, 2131231010, "field 'mIvCheckAll'"), 2131231010, "field 'mIvCheckAll'", ImageView.class);
        largeFileDetailFragment.mTabHead = Utils.castView(Utils.findRequiredView(view, 2131231288, "field 'mTabHead'"), 2131231288, "field 'mTabHead'", TabLayout.class);
        largeFileDetailFragment.mTvSelectedCount = Utils.castView(Utils.findRequiredView(view, 2131231378, "field 'mTvSelectedCount'"), 2131231378, "field 'mTvSelectedCount'", TextView.class);
        largeFileDetailFragment.mVp2Content = Utils.castView(Utils.findRequiredView(view, 2131231434, "field 'mVp2Content'"), 2131231434, "field 'mVp2Content'", ViewPager2.class);
        // Unlike in DeepFileDetailFragment's binding, mLayEmpty is cast to LinearLayout here. A
        // layout with another view type at this id fails when the binding is built.
        largeFileDetailFragment.mLayEmpty = Utils.castView(Utils.findRequiredView(view, 2131231044, "field 'mLayEmpty'"), 2131231044, "field 'mLayEmpty'", LinearLayout.class);
        View deleteView = Utils.findRequiredView(view, 2131231354, "field 'mTvDelete' and method 'onClickDelete'");
        largeFileDetailFragment.mTvDelete = Utils.castView(deleteView, 2131231354, "field 'mTvDelete'", TextView.class);
        this.viewDelete = deleteView;
        // The debouncing listener forwards to onClickDelete and ignores taps that arrive before it
        // re-enables on the main thread.
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                largeFileDetailFragment.onClickDelete(v);
            }
        });
    }

    @Override
    public void unbind() {
        LargeFileDetailFragment largeFileDetailFragment = this.target;
        if (largeFileDetailFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        largeFileDetailFragment.mToolBar = null;
        largeFileDetailFragment.mLayCheckAll = null;
        largeFileDetailFragment.mIvCheckAll = null;
        largeFileDetailFragment.mTabHead = null;
        largeFileDetailFragment.mTvSelectedCount = null;
        largeFileDetailFragment.mVp2Content = null;
        largeFileDetailFragment.mLayEmpty = null;
        largeFileDetailFragment.mTvDelete = null;
        // viewCheckAll and viewDelete are nulled only here, after their listeners are removed. A
        // second unbind() is caught by the target check before it could reach these lines with
        // null views.
        this.viewCheckAll.setOnClickListener(null);
        this.viewCheckAll = null;
        this.viewDelete.setOnClickListener(null);
        this.viewDelete = null;
    }
}
