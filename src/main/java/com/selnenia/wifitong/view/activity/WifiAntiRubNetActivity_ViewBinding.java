/*
 * Binds WifiAntiRubNetActivity's header, a ConstraintLayout, the mTvScannedDevices text view and a
 * RecyclerView from the layout root into the activity's fields. unbind() nulls all four fields
 * again. A missing or mistyped view stops the constructor at that lookup.
 */
package com.selnenia.wifitong.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnenia.wifitong.view.widget.CommonHeaderView;

import butterknife.internal.Utils;

public final class WifiAntiRubNetActivity_ViewBinding implements Unbinder {
    public WifiAntiRubNetActivity target;

    public WifiAntiRubNetActivity_ViewBinding(WifiAntiRubNetActivity wifiAntiRubNetActivity, View view) {
        this.target = wifiAntiRubNetActivity;
        // The header and mRecyclerView ids match those bound for AboutActivity and
        // SettingsActivity. Each lookup searches only under this activity's own root view, so the
        // shared ids do not collide.
        wifiAntiRubNetActivity.mCommonHeaderView = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mCommonHeaderView'"), 2131231329, "field 'mCommonHeaderView'", CommonHeaderView.class);
        wifiAntiRubNetActivity.mLayScanning = Utils.castView(Utils.findRequiredView(view, 2131231048, "field 'mLayScanning'"), 2131231048, "field 'mLayScanning'", ConstraintLayout.class);
        wifiAntiRubNetActivity.mTvScannedDevices = Utils.castView(Utils.findRequiredView(view, 2131231377, "field 'mTvScannedDevices'"), 2131231377, "field 'mTvScannedDevices'", TextView.class);
        wifiAntiRubNetActivity.mRecyclerView = Utils.castView(Utils.findRequiredView(view, 2131231201, "field 'mRecyclerView'"), 2131231201, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields so that any later unbind() reaches the
        // IllegalStateException below.
        WifiAntiRubNetActivity wifiAntiRubNetActivity = this.target;
        if (wifiAntiRubNetActivity != null) {
            this.target = null;
            wifiAntiRubNetActivity.mCommonHeaderView = null;
            wifiAntiRubNetActivity.mLayScanning = null;
            wifiAntiRubNetActivity.mTvScannedDevices = null;
            wifiAntiRubNetActivity.mRecyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
