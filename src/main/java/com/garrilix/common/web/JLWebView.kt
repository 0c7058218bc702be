/*
 * Keeps JavaScript on for every instance and, once a listener is set, forwards page start, finish,
 * both kinds of error and load progress to it through a WebViewClient and a WebChromeClient that
 * are built together.
 */
package com.garrilix.common.web

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/**
 * 网页控件: a WebView with JavaScript on, made in code for a page's activity or from a layout. The
 * listener set by [setWebLoadingListener] hears the page start, finish, fail and progress.
 */
class JLWebView : WebView {
    constructor(context: Context?, activity: Activity?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs after whichever constructor's super call, so both the view made in code and the one
     * made from a layout get JavaScript.
     */
    init {
        settings.javaScriptEnabled = true
    }

    fun setWebLoadingListener(listener: WebLoadingListener) {
        // Each call replaces both clients outright, so only the latest listener hears anything and
        // any client set earlier is dropped; callbacks not forwarded here keep WebViewClient's
        // defaults.
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) =
                listener.onPageStarted(view, url, favicon)

            override fun onPageFinished(view: WebView?, url: String?) = listener.onPageFinished(view, url)

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) =
                listener.onReceivedHttpError(view, request, errorResponse)

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) =
                listener.onReceivedError(view, request, error)
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) = listener.onProgressChanged(view, newProgress)
        }
    }
}
