package com.selnenia.wifitong.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import bindings.BindingClickListener;
import bindings.ViewFinder;

public final class MobilePermissionRepairActivity_ViewBinding implements Unbinder {
    public MobilePermissionRepairActivity target;

    public View goBackView;

    public View oneRepairView;

    public View descriptionView;

    public MobilePermissionRepairActivity_ViewBinding(MobilePermissionRepairActivity mobilePermissionRepairActivity, View view) {
        this.target = mobilePermissionRepairActivity;
        mobilePermissionRepairActivity.mTvAfh = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131230813, "field 'mTvAfh'"), 2131230813, "field 'mTvAfh'", TextView.class);
        mobilePermissionRepairActivity.mRecyclerView = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131230964, "field 'mRecyclerView'"), 2131230964, "field 'mRecyclerView'", RecyclerView.class);
        View goBack = ViewFinder.findRequiredView(view, 2131230965, "method 'onClickGoBack'");
        this.goBackView = goBack;
        goBack.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View v) {
                mobilePermissionRepairActivity.onClickGoBack(v);
            }
        });
        View oneRepair = ViewFinder.findRequiredView(view, 2131231404, "method 'onClickOneRepair'");
        this.oneRepairView = oneRepair;
        oneRepair.setOnClickListener(new BindingClickListener() {
            @Override
            public void doClick(View v) {
                mobilePermissionRepairActivity.onClickOneRepair(v);
            }
        });
        View description = ViewFinder.findRequiredView(view, 2131231406, "method 'onClickDescription'");
        this.descriptionView = description;
        description.setOnClickListener(new BindingClickListener() {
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
