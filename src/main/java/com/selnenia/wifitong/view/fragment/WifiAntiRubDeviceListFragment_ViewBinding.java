/*
 * Fills the device list fragment's header view and RecyclerView fields from the root view passed
 * to the constructor, and unbind sets them back to null. No click handlers are bound, so the
 * binding keeps no reference except the target.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnenia.wifitong.view.widget.CommonHeaderView;

import butterknife.internal.Utils;

public final class WifiAntiRubDeviceListFragment_ViewBinding implements Unbinder {
  public WifiAntiRubDeviceListFragment target;

  public WifiAntiRubDeviceListFragment_ViewBinding(WifiAntiRubDeviceListFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredView looks up a required view by id, Utils.castView casts it to the field's type
    target.mToolBar = Utils.castView(Utils.findRequiredView(source, 2131231329, "field 'mToolBar'"), 2131231329, "field 'mToolBar'", CommonHeaderView.class);
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, 2131231201, "field 'mRecyclerView'"), 2131231201, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WifiAntiRubDeviceListFragment target = this.target;
    // Because this.target is set to null before the fields are cleared, any later unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
  }
}
