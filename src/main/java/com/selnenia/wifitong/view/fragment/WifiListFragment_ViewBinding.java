/*
 * Binds the Wi-Fi list fragment's RecyclerView, a disconnect layout and two tip text views from
 * the root view, and sends taps on one more view to onClickEnable. That clickable view is not
 * stored on the fragment, so enableView is the binding's only handle for removing its listener in
 * unbind.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WifiListFragment_ViewBinding implements Unbinder {
  public WifiListFragment target;

  public View enableView;

  public WifiListFragment_ViewBinding(final WifiListFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView looks up a required view by id, Utils.castView casts it to the field's type
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, 2131231201, "field 'mRecyclerView'"), 2131231201, "field 'mRecyclerView'", RecyclerView.class);
    // Each required lookup fails when its id is not found under source. Binding stops at the first
    // missing view, leaving the fields after it unset.
    target.mLlDisconnect = Utils.castView(Utils.findRequiredView(source, 2131231074, "field 'mLlDisconnect'"), 2131231074, "field 'mLlDisconnect'", LinearLayout.class);
    target.mTvTipTitle = Utils.castView(Utils.findRequiredView(source, 2131231394, "field 'mTvTipTitle'"), 2131231394, "field 'mTvTipTitle'", TextView.class);
    target.mTvTipSubTitle = Utils.castView(Utils.findRequiredView(source, 2131231393, "field 'mTvTipSubTitle'"), 2131231393, "field 'mTvTipSubTitle'", TextView.class);
    // Only a method is bound to this id, so the view is cast to nothing and is kept only in
    // enableView.
    view = Utils.findRequiredView(source, 2131230848, "method 'onClickEnable'");
    enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnable(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy of target is taken so the fragment's fields can still be cleared after
    // this.target is set to null.
    WifiListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlDisconnect = null;
    target.mTvTipTitle = null;
    target.mTvTipSubTitle = null;

    // The listener captured the constructor's target, so removing it here is what releases the
    // fragment from this view.
    enableView.setOnClickListener(null);
    enableView = null;
  }
}
