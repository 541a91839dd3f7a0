package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import o4.f_2;

import y0.b_2;
import y0.c_2;

/**
 * Binds MainFragment's views and click handlers. The target stays non-null until unbind, which may
 * run only once.
 */
public final class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  public View permissionsView;

  public View settingView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // c_2.b looks up a required view by id, c_2.a casts it to the field's type
    target.mRefreshLayout = c_2.a(c_2.b(source, 2131231203, "field 'mRefreshLayout'"), 2131231203, "field 'mRefreshLayout'", f_2.class);
    view = c_2.b(source, 2131231027, "field 'mIvPermissions' and method 'onClickPermissions'");
    target.mIvPermissions = c_2.a(view, 2131231027, "field 'mIvPermissions'", ImageView.class);
    // Kept only so unbind can detach the listener. The listener captures the constructor's target,
    // so clearing this.target alone would not stop clicks reaching the fragment.
    permissionsView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClickPermissions(v);
      }
    });
    view = c_2.b(source, 2131231020, "method 'onClickSetting'");
    settingView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClickSetting(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a second unbind throws instead of running again.
    this.target = null;

    target.mRefreshLayout = null;
    target.mIvPermissions = null;

    permissionsView.setOnClickListener(null);
    permissionsView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
