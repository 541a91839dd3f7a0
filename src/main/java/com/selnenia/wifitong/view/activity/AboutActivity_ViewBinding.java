/*
 * Connects AboutActivity to its inflated layout. The constructor looks up four views by resource
 * id under the given root view, casts each one to the declared class and stores it in the
 * activity's field. unbind() later sets those fields back to null. unbind() can succeed only once
 * for each binding.
 */
package com.selnenia.wifitong.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnenia.wifitong.view.widget.CommonHeaderView;

import butterknife.internal.Utils;

public final class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    /**
     * Each lookup throws IllegalStateException naming the field if the id is absent under view or
     * the view found there is of another class. A layout change can therefore abort construction
     * with target and the earlier fields already assigned.
     */
    public AboutActivity_ViewBinding(AboutActivity aboutActivity, View view) {
        this.target = aboutActivity;
        aboutActivity.mCommonHeaderView = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mCommonHeaderView'"), 2131231329, "field 'mCommonHeaderView'", CommonHeaderView.class);
        aboutActivity.mTvAppChannel = Utils.castView(Utils.findRequiredView(view, 2131231344, "field 'mTvAppChannel'"), 2131231344, "field 'mTvAppChannel'", TextView.class);
        aboutActivity.mTvVersionName = Utils.castView(Utils.findRequiredView(view, 2131231398, "field 'mTvVersionName'"), 2131231398, "field 'mTvVersionName'", TextView.class);
        aboutActivity.mRecyclerView = Utils.castView(Utils.findRequiredView(view, 2131231201, "field 'mRecyclerView'"), 2131231201, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AboutActivity aboutActivity = this.target;
        if (aboutActivity != null) {
            this.target = null;
            aboutActivity.mCommonHeaderView = null;
            aboutActivity.mTvAppChannel = null;
            aboutActivity.mTvVersionName = null;
            aboutActivity.mRecyclerView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind() call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
