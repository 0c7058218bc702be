package com.garrilix.common.web

import android.app.Activity
import android.webkit.JavascriptInterface
import unnamed.JsHbyListener

/**
 * 网页桥: the object a page's script reaches as window.android. [callNative] hands the page's JSON
 * message to the listener on the activity's main thread.
 */
class JsInteraction(private val activity: Activity?) {
    private var jsHbyListener: JsHbyListener? = null

    fun setJsHbyListener(listener: JsHbyListener) {
        jsHbyListener = listener
    }

    @JavascriptInterface
    fun callNative(data: String?) {
        activity?.runOnUiThread { jsHbyListener?.onCallNative(data) }
    }
}
