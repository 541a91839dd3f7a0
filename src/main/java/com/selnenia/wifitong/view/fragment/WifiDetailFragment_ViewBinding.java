/*
 * Binds a detail fragment's header, RecyclerView and operate button from the supplied root view,
 * and sends taps on the button to onClickBtnOperate. The button is looked up once and used both
 * for the mBtnOperate field and for the listener. operateView keeps it so that unbind can remove
 * that listener after clearing the three fields.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnenia.wifitong.view.widget.CommonHeaderView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WifiDetailFragment_ViewBinding implements Unbinder {
  public WifiDetailFragment target;

  public View operateView;

  public WifiDetailFragment_ViewBinding(final WifiDetailFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView looks up a required view by id, Utils.castView casts it to the field's type
    target.mCommonHeaderView = Utils.castView(Utils.findRequiredView(source, 2131231329, "field 'mCommonHeaderView'"), 2131231329, "field 'mCommonHeaderView'", CommonHeaderView.class);
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, 2131231201, "field 'mRecyclerView'"), 2131231201, "field 'mRecyclerView'", RecyclerView.class);
    // The description names both the field and the method because this one lookup supplies the
    // cast below and also the listener. The string appears in the error raised when the id is
    // missing from source.
    view = Utils.findRequiredView(source, 2131230849, "field 'mBtnOperate' and method 'onClickBtnOperate'");
    target.mBtnOperate = Utils.castView(view, 2131230849, "field 'mBtnOperate'", TextView.class);
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnOperate(v);
      }
    });
  }

  @Override
  public void unbind() {
    WifiDetailFragment target = this.target;
    // unbind uses operateView without a null check, and this guard ensures that happens only once,
    // while operateView is still set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonHeaderView = null;
    target.mRecyclerView = null;
    target.mBtnOperate = null;

    operateView.setOnClickListener(null);
    operateView = null;
  }
}
