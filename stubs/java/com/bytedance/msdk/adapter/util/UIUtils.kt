// Stand-in for the GroMore ad SDK (com.bytedance.msdk), an ad service that isn't here: the members this app calls.
package com.bytedance.msdk.adapter.util

import android.content.Context

object UIUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
