/*
 * Binds AlertDialogFragment's title, tips text and two buttons. The no and yes buttons are each
 * stored as a field and wired to onClickNegative and onClickPositive. The two button views are
 * also held here so unbind() can detach their listeners after it clears the four fragment fields.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AlertDialogFragment_ViewBinding implements Unbinder {
    public AlertDialogFragment target;
    public View viewNegative;
    public View viewPositive;

    public AlertDialogFragment_ViewBinding(final AlertDialogFragment alertDialogFragment, View view) {
        this.target = alertDialogFragment;
        alertDialogFragment.mTvTitle = Utils.castView(Utils.findRequiredView(view, 2131231396, "field 'mTvTitle'"), 2131231396, "field 'mTvTitle'", TextView.class);
        alertDialogFragment.mTvTips = Utils.castView(Utils.findRequiredView(view, 2131231395, "field 'mTvTips'"), 2131231395, "field 'mTvTips'", TextView.class);
        // The negative button is looked up once and used both as mTvNo and as the click source.
        // castView therefore fails if it is not a TextView, even though a listener would work on
        // any View.
        View negativeView = Utils.findRequiredView(view, 2131231370, "field 'mTvNo' and method 'onClickNegative'");
        alertDialogFragment.mTvNo = Utils.castView(negativeView, 2131231370, "field 'mTvNo'", TextView.class);
        this.viewNegative = negativeView;
        negativeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                alertDialogFragment.onClickNegative(v);
            }
        });
        View positiveView = Utils.findRequiredView(view, 2131231401, "field 'mTvYes' and method 'onClickPositive'");
        alertDialogFragment.mTvYes = Utils.castView(positiveView, 2131231401, "field 'mTvYes'", TextView.class);
        this.viewPositive = positiveView;
        // Clicks on the positive view reach onClickPositive through the debouncing listener, which
        // drops taps arriving before the previous one has been handled.
        positiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                alertDialogFragment.onClickPositive(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, because target is already null after the first call.
        AlertDialogFragment alertDialogFragment = this.target;
        if (alertDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        alertDialogFragment.mTvTitle = null;
        alertDialogFragment.mTvTips = null;
        alertDialogFragment.mTvNo = null;
        alertDialogFragment.mTvYes = null;
        // viewNegative and viewPositive are still set at this point because only this method
        // clears them, so their listeners can be removed safely after the fields are nulled.
        this.viewNegative.setOnClickListener(null);
        this.viewNegative = null;
        this.viewPositive.setOnClickListener(null);
        this.viewPositive = null;
    }
}
