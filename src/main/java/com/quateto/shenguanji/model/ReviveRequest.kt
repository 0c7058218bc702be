package com.quateto.shenguanji.model

import com.garrilix.common.network.ApiRequest
import unnamed.ApiCallback

/**
 * 复活: gives the user a life back after the revive video; the callback hears the reply or the
 * failure's message on the main thread.
 */
class ReviveRequest(private val callback: ApiCallback<Any?>) {
    fun request(userId: String) {
        ApiRequest<Any?>("answer/revive", mapOf("user_id" to userId), Any::class.java).sendRequest(object : ApiRequest.Callback<Any?> {
            override fun onSuccess(data: Any?, code: Int, msg: String) = callback.onSuccess(data, code)

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onError(msg, code)
        })
    }
}
