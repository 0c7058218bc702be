package com.garrilix.common.helper.txauth

import android.app.Activity

/**
 * 易盾号码认证: the carrier's one-tap check of the user's phone number. No carrier service can be had
 * here, so it is never available: a started check reports no tokens at once, and the page falls
 * back to the SMS code.
 */
class YiDunAuthUtil private constructor() {
    companion object {
        private val shared = YiDunAuthUtil()

        @JvmStatic
        fun getInstance() = shared
    }

    private var callback: ((String?, String?) -> Unit)? = null

    /** Forgets the last page's check. */
    fun reset(activity: Activity?) {
        callback = null
    }

    /** [callback] hears the check's two tokens, both empty when it couldn't run. */
    fun setCallback(callback: (String?, String?) -> Unit) {
        this.callback = callback
    }

    fun startAuth() {
        callback?.invoke("", "")
    }
}
