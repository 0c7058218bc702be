// Stand-in for the GroMore ad SDK (com.bytedance.msdk), an ad service that isn't here: the members this app calls.
package com.bytedance.msdk.api.v2

/**
 * The SDK: its configuration is at hand from the start, so loads never wait for it.
 */
object GMMediationAdSdk {
    @JvmStatic
    fun configLoadSuccess(): Boolean = true

    @JvmStatic
    fun registerConfigCallback(callback: GMSettingConfigCallback) = callback.configLoad()
}

fun interface GMSettingConfigCallback {
    fun configLoad()
}

interface GMDislikeCallback {
    fun onShow()
    fun onSelected(position: Int, value: String?)
    fun onCancel()
    fun onRefuse()
}
