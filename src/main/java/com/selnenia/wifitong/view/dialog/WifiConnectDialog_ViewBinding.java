/*
 * Binds the Wi-Fi connect dialog: three widgets are stored into fields of WifiConnectDialog, and
 * three views get click listeners that forward to the dialog's handler methods. The listener views
 * are also kept in this binding. That way unbind() can detach their listeners after it clears the
 * dialog's fields.
 */
package com.selnenia.wifitong.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WifiConnectDialog_ViewBinding implements Unbinder {
    public WifiConnectDialog target;
    /**
     * Kept so unbind() can remove the listener; it is the same view object as the dialog's
     * mIvWifiPwOpen.
     */
    public View viewShowPassword;
    public View viewCancel;
    public View viewConnect;

    public WifiConnectDialog_ViewBinding(final WifiConnectDialog wifiConnectDialog, View view) {
        this.target = wifiConnectDialog;
        wifiConnectDialog.mTvWifiName = Utils.castView(Utils.findRequiredView(view, 2131231399, "field 'mTvWifiName'"), 2131231399, "field 'mTvWifiName'", TextView.class);
        // One lookup serves both the field and the click handler, so the password icon is the view
        // that receives the click. The description text names both uses so that either kind of
        // failure can be traced to this view.
        View showPasswordView = Utils.findRequiredView(view, 2131231037, "field 'mIvWifiPwOpen' and method 'onClickShowPassword'");
        wifiConnectDialog.mIvWifiPwOpen = Utils.castView(showPasswordView, 2131231037, "field 'mIvWifiPwOpen'", ImageView.class);
        this.viewShowPassword = showPasswordView;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread's next pass. Rapid taps therefore reach onClickShowPassword once.
        showPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                wifiConnectDialog.onClickShowPassword(v);
            }
        });
        wifiConnectDialog.mEtWifiPw = Utils.castView(Utils.findRequiredView(view, 2131230937, "field 'mEtWifiPw'"), 2131230937, "field 'mEtWifiPw'", EditText.class);
        // The cancel and connect views get no field in the dialog; viewCancel and viewConnect are
        // the only references to them kept here.
        View cancelView = Utils.findRequiredView(view, 2131230851, "method 'onClickCancel'");
        this.viewCancel = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                wifiConnectDialog.onClickCancel(v);
            }
        });
        View connectView = Utils.findRequiredView(view, 2131230852, "method 'onClickConnection'");
        this.viewConnect = connectView;
        connectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                wifiConnectDialog.onClickConnection(v);
            }
        });
    }

    @Override
    public void unbind() {
        WifiConnectDialog wifiConnectDialog = this.target;
        if (wifiConnectDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        wifiConnectDialog.mTvWifiName = null;
        wifiConnectDialog.mIvWifiPwOpen = null;
        wifiConnectDialog.mEtWifiPw = null;
        // The listeners are removed because each anonymous listener captures the dialog. If left
        // set, the views would keep the dialog reachable and could still call its handlers.
        this.viewShowPassword.setOnClickListener(null);
        this.viewShowPassword = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
        this.viewConnect.setOnClickListener(null);
        this.viewConnect = null;
    }
}
