/*
 * Shows a single web page whose URL and title arrive as the key_url and key_title extras that
 * openWebView puts on the intent. onCreate wipes cache, history and form data, turns off caching,
 * enables JavaScript, plugins and zoom, then loads the URL. Both finish and onBackPressed step
 * back through page history before closing the screen. The resume, pause and destroy callbacks are
 * passed on to the web view, and any exception they throw is ignored.
 */
package com.selnenia.wifitong.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.BindView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import com.selnenia.wifitong.view.widget.CommonHeaderView
import com.selnenia.wifitong.view.widget.WebViewCompat
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebViewClient
import app.ui.anim.HeaderClickListener

@SuppressLint("NonConstantResourceId")
class WebViewActivity : BaseActivity() {

    @BindView(2131231436)
    lateinit var mWebView: WebViewCompat

    @BindView(2131231329)
    lateinit var mCommonHeaderView: CommonHeaderView
    override fun getLayoutId() = R.layout.activity_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either extra may be null: a missing title is passed to setTitle as is, and a missing URL
        // leaves the page unloaded.
        val title = intent.getStringExtra("key_title")
        val url = intent.getStringExtra("key_url")
        mCommonHeaderView.setTitle(title)
        mCommonHeaderView.setOnIconClickListener(HeaderClickListener(this))
        val webSettings = webView.settings
        // Clearing before loading means each visit starts with no cache, history or saved form
        // data, and LOAD_NO_CACHE keeps later loads off the cache too.
        webView.clearCache(true)
        webView.clearHistory()
        webView.clearFormData()
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        //开启webView的插件支持
        webSettings.pluginsEnabled = true
        // Wide viewport with overview mode lays pages out at their declared width and zooms out to
        // fit the screen; zoom works by gesture, with the on-screen buttons hidden.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()
        url?.let { webView.loadUrl(it) }
    }

    /**
     * Any call to finish(), not only Back, goes one page back while history exists, so the
     * activity closes only from the first page.
     */
    override fun finish() {
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.finish()
    }

    /**
     * Back steps through the page history too; Activity.onBackPressed may close the screen
     * without going through finish().
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        try {
            webView.onResume()
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            webView.onPause()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            webView.destroy()
        } catch (e: Exception) {
        }
    }

    /**
     * Alias for the bound mWebView; reading it before view binding throws, because the lateinit
     * field is still unset.
     */
    val webView: WebViewCompat
        get() = mWebView

    companion object {
        fun openWebView(context: Context, url: String?, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("key_url", url)
            intent.putExtra("key_title", title)
            context.startActivity(intent)
        }
    }
}
