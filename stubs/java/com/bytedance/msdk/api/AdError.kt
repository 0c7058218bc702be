// Stand-in for the GroMore ad SDK (com.bytedance.msdk), an ad service that isn't here: the members this app calls.
package com.bytedance.msdk.api

/**
 * Why a load failed.
 */
class AdError(@JvmField val code: Int, @JvmField val message: String)
