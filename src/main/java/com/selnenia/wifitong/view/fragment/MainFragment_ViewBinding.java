/*
 * Wires MainFragment to its layout. The constructor finds a refresh layout and a permissions image
 * by id inside the given root view and stores them on the fragment. It also attaches click
 * listeners that call the fragment's permissions and setting handlers. unbind undoes all of this
 * and may run only once per binding.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  public View permissionsView;

  public View settingView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView looks up a required view by id, Utils.castView casts it to the field's type
    target.mRefreshLayout = Utils.castView(Utils.findRequiredView(source, 2131231203, "field 'mRefreshLayout'"), 2131231203, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, 2131231027, "field 'mIvPermissions' and method 'onClickPermissions'");
    target.mIvPermissions = Utils.castView(view, 2131231027, "field 'mIvPermissions'", ImageView.class);
    permissionsView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so one double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPermissions(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231020, "method 'onClickSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetting(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // The check comes before this.target is set to null, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIvPermissions = null;

    // The listeners captured the constructor's target parameter, so they must be removed or the
    // views keep calling into the fragment.
    permissionsView.setOnClickListener(null);
    permissionsView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
