/*
 * Sends token, type and page to "answer/guide" and forwards the parsed GuideBean, or the failure's
 * message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.GuideBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 引导: whether the user has seen the answer guide ("get"), or that now they have ("update").
 */
class GuideModel(private val callback: ResultCallback<GuideBean>) {
    /**
     * Only an alias of load: the userId goes out as the "token" parameter, so callers of either
     * name reach the same request.
     */
    fun request(userId: String?, type: String, page: String) = load(userId, type, page)

    fun load(token: String?, type: String, page: String) {
        // The type string is sent as given, so any value other than those the backend knows is
        // refused there.
        ApiRequest<GuideBean>("answer/guide", mapOf("token" to token, "type" to type, "page" to page), GuideBean::class.java).sendRequest(object : ApiRequest.Callback<GuideBean> {
            override fun onSuccess(data: GuideBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
