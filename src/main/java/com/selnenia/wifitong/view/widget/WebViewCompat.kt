package com.selnenia.wifitong.view.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * The app's web view: the X5 (Tencent TBS) WebView, which falls back to the system WebView when
 * no X5 core is installed.
 */
class WebViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
