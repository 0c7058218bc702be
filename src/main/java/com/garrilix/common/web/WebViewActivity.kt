package com.garrilix.common.web

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/**
 * 网页: shows the page at the extra "Url" under the title "Title".
 */
open class WebViewActivity : Activity() {
    protected open val urlExtra = "Url"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title")
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra(urlExtra)?.let { webView.loadUrl(it) }
    }
}
