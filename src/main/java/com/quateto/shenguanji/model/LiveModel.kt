/*
 * Sends the token to "answer/live" and forwards the parsed LiveBean, or the failure's message and
 * code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.LiveBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 加体力: one life, free or earned by a video; the lives after it.
 */
class LiveModel(private val callback: ResultCallback<LiveBean>) {
    /**
     * Only an alias of load: the userId value is sent under the key "token", not "user_id".
     */
    fun request(userId: String?) = load(userId)

    fun load(token: String?) {
        ApiRequest<LiveBean>("answer/live", mapOf("token" to token), LiveBean::class.java).sendRequest(object : ApiRequest.Callback<LiveBean> {
            override fun onSuccess(data: LiveBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
