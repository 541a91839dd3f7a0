/*
 * Binds the status fragment's subtitle, speed-up button, strength title and strength layout. It
 * also sets four click listeners that call the fragment's speed-up, anti-rub-net, Wi-Fi test and
 * strength-title handlers. Only the speed-up button is both a fragment field and a click target;
 * the binding alone holds the other three clickable views. unbind sets the four fields to null
 * first, then removes each listener.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WifiStatusFragment_ViewBinding implements Unbinder {
  public WifiStatusFragment target;

  /**
   * The same view object as target.mBtnSpeedupOrOpen. It is kept here because unbind sets that
   * field to null before removing the listener.
   */
  public View speedupOrOpenView;

  public View antiRubNetView;

  public View wifiTestView;

  public View strengthTitleView;

  public WifiStatusFragment_ViewBinding(final WifiStatusFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView looks up a required view by id, Utils.castView casts it to the field's type
    target.mTvStatusSubtitle = Utils.castView(Utils.findRequiredView(source, 2131231383, "field 'mTvStatusSubtitle'"), 2131231383, "field 'mTvStatusSubtitle'", TextView.class);
    // One lookup serves both the field cast on the next line and the listener. The description
    // names both so a missing id reports them together.
    view = Utils.findRequiredView(source, 2131230850, "field 'mBtnSpeedupOrOpen' and method 'onClickSpeedupOrOpen'");
    target.mBtnSpeedupOrOpen = Utils.castView(view, 2131230850, "field 'mBtnSpeedupOrOpen'", TextView.class);
    speedupOrOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpeedupOrOpen(v);
      }
    });
    // Found by an id separate from the strength-title click target bound below. The text field and
    // the clickable view are distinct lookups.
    target.mTvStrengthTitle = Utils.castView(Utils.findRequiredView(source, 2131231390, "field 'mTvStrengthTitle'"), 2131231390, "field 'mTvStrengthTitle'", TextView.class);
    target.mLayStrengthStatus = Utils.castView(Utils.findRequiredView(source, 2131231050, "field 'mLayStrengthStatus'"), 2131231050, "field 'mLayStrengthStatus'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, 2131231073, "method 'onClickWifiAntiRubNet'");
    antiRubNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWifiAntiRubNet(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231076, "method 'onClickWifiTest'");
    wifiTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWifiTest(v);
      }
    });
    // The view passed as v to onClickStrengthTitle is this one, not mTvStrengthTitle, because the
    // two are looked up by different ids.
    view = Utils.findRequiredView(source, 2131231075, "method 'onClickStrengthTitle'");
    strengthTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStrengthTitle(v);
      }
    });
  }

  @Override
  public void unbind() {
    WifiStatusFragment target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatusSubtitle = null;
    target.mBtnSpeedupOrOpen = null;
    target.mTvStrengthTitle = null;
    target.mLayStrengthStatus = null;

    // The listeners hold the final target parameter, so each must be set to null here or the four
    // views keep the fragment reachable.
    speedupOrOpenView.setOnClickListener(null);
    speedupOrOpenView = null;
    antiRubNetView.setOnClickListener(null);
    antiRubNetView = null;
    wifiTestView.setOnClickListener(null);
    wifiTestView = null;
    strengthTitleView.setOnClickListener(null);
    strengthTitleView = null;
  }
}
