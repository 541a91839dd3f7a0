/*
 * Binds WebViewActivity's header and its WebViewCompat view from the layout root into the
 * activity. unbind() drops both references.
 */
package com.selnenia.wifitong.view.activity;

import android.view.View;

import butterknife.Unbinder;

import com.selnenia.wifitong.view.widget.CommonHeaderView;
import com.selnenia.wifitong.view.widget.WebViewCompat;

import butterknife.internal.Utils;

public final class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity webViewActivity, View view) {
        this.target = webViewActivity;
        webViewActivity.mCommonHeaderView = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mCommonHeaderView'"), 2131231329, "field 'mCommonHeaderView'", CommonHeaderView.class);
        // castView requires the view at this id to be assignable to WebViewCompat. A view of any
        // other class there makes construction throw IllegalStateException.
        webViewActivity.mWebView = Utils.castView(Utils.findRequiredView(view, 2131231436, "field 'mWebView'"), 2131231436, "field 'mWebView'", WebViewCompat.class);
    }

    @Override
    public void unbind() {
        WebViewActivity webViewActivity = this.target;
        if (webViewActivity != null) {
            this.target = null;
            webViewActivity.mCommonHeaderView = null;
            webViewActivity.mWebView = null;
            return;
        }
        // Thrown when unbind() runs after target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
