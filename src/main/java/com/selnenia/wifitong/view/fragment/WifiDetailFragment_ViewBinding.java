package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnenia.wifitong.view.widget.CommonHeaderView;

import y0.b_2;
import y0.c_2;

public final class WifiDetailFragment_ViewBinding implements Unbinder {
  public WifiDetailFragment target;

  public View operateView;

  public WifiDetailFragment_ViewBinding(final WifiDetailFragment target, View source) {
    this.target = target;

    View view;
    // c_2.b looks up a required view by id, c_2.a casts it to the field's type
    target.mCommonHeaderView = c_2.a(c_2.b(source, 2131231329, "field 'mCommonHeaderView'"), 2131231329, "field 'mCommonHeaderView'", CommonHeaderView.class);
    target.mRecyclerView = c_2.a(c_2.b(source, 2131231201, "field 'mRecyclerView'"), 2131231201, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so both use the same view and id.
    view = c_2.b(source, 2131230849, "field 'mBtnOperate' and method 'onClickBtnOperate'");
    target.mBtnOperate = c_2.a(view, 2131230849, "field 'mBtnOperate'", TextView.class);
    // Held so unbind can remove the listener, which reaches the fragment through the captured
    // constructor parameter.
    operateView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClickBtnOperate(v);
      }
    });
  }

  @Override
  public void unbind() {
    WifiDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.mCommonHeaderView = null;
    target.mRecyclerView = null;
    target.mBtnOperate = null;

    operateView.setOnClickListener(null);
    operateView = null;
  }
}
