/*
 * Binds one view into CommonCleanResultActivity's mToolBar as a CommonHeaderView, using the same
 * id the other activities use for mCommonHeaderView. unbind() clears it so the activity keeps no
 * view reference.
 */
package com.selnenia.wifitong.view.activity;

import android.view.View;

import butterknife.Unbinder;

import com.selnenia.wifitong.view.widget.CommonHeaderView;

import butterknife.internal.Utils;

public final class CommonCleanResultActivity_ViewBinding implements Unbinder {
    public CommonCleanResultActivity target;

    public CommonCleanResultActivity_ViewBinding(CommonCleanResultActivity commonCleanResultActivity, View view) {
        this.target = commonCleanResultActivity;
        commonCleanResultActivity.mToolBar = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mToolBar'"), 2131231329, "field 'mToolBar'", CommonHeaderView.class);
    }

    @Override
    public void unbind() {
        CommonCleanResultActivity commonCleanResultActivity = this.target;
        if (commonCleanResultActivity != null) {
            this.target = null;
            commonCleanResultActivity.mToolBar = null;
            return;
        }
        // A repeated unbind() finds target null and throws here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
