/*
 * Binds MobilePermissionRepairActivity's layout in two ways: two views go into activity fields,
 * and three more get click listeners that forward to the activity's onClickGoBack,
 * onClickOneRepair and onClickDescription handlers. The clickable views are kept in this binding's
 * own fields because the activity has no field for them. unbind() needs those fields to detach the
 * listeners.
 */
package com.selnenia.wifitong.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MobilePermissionRepairActivity_ViewBinding implements Unbinder {
    public MobilePermissionRepairActivity target;

    /**
     * Held only so unbind() can remove the listener; null after unbind(). The same applies to
     * oneRepairView and descriptionView.
     */
    public View goBackView;

    public View oneRepairView;

    public View descriptionView;

    public MobilePermissionRepairActivity_ViewBinding(MobilePermissionRepairActivity mobilePermissionRepairActivity, View view) {
        this.target = mobilePermissionRepairActivity;
        mobilePermissionRepairActivity.mTvAfh = Utils.castView(Utils.findRequiredView(view, 2131230813, "field 'mTvAfh'"), 2131230813, "field 'mTvAfh'", TextView.class);
        mobilePermissionRepairActivity.mRecyclerView = Utils.castView(Utils.findRequiredView(view, 2131230964, "field 'mRecyclerView'"), 2131230964, "field 'mRecyclerView'", RecyclerView.class);
        // The description names the handler method, so the exception for a missing id tells which
        // click binding failed.
        View goBack = Utils.findRequiredView(view, 2131230965, "method 'onClickGoBack'");
        this.goBackView = goBack;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
        // so rapid repeat taps reach the handler once. Each anonymous listener captures the
        // activity, so this view keeps the activity reachable until unbind() detaches it.
        goBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mobilePermissionRepairActivity.onClickGoBack(v);
            }
        });
        View oneRepair = Utils.findRequiredView(view, 2131231404, "method 'onClickOneRepair'");
        this.oneRepairView = oneRepair;
        oneRepair.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mobilePermissionRepairActivity.onClickOneRepair(v);
            }
        });
        View description = Utils.findRequiredView(view, 2131231406, "method 'onClickDescription'");
        this.descriptionView = description;
        description.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mobilePermissionRepairActivity.onClickDescription(v);
            }
        });
    }

    @Override
    public void unbind() {
        MobilePermissionRepairActivity mobilePermissionRepairActivity = this.target;
        if (mobilePermissionRepairActivity != null) {
            this.target = null;
            mobilePermissionRepairActivity.mTvAfh = null;
            mobilePermissionRepairActivity.mRecyclerView = null;
            // Listeners are detached before the fields are nulled, because afterwards the views
            // could no longer be reached. These calls need no null check only because the
            // constructor assigns all three fields before it returns.
            this.goBackView.setOnClickListener(null);
            this.goBackView = null;
            this.oneRepairView.setOnClickListener(null);
            this.oneRepairView = null;
            this.descriptionView.setOnClickListener(null);
            this.descriptionView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
