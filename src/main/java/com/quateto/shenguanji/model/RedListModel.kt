/*
 * Sends the token to "answer/red_list" and forwards the parsed RedListBean, or the failure's
 * message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.RedListBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 拆红包: today's grid of red packets.
 */
class RedListModel(private val callback: ResultCallback<RedListBean>) {
    fun load(token: String?) {
        // Each load sends a fresh request, so two quick calls produce two callbacks.
        ApiRequest<RedListBean>("answer/red_list", mapOf("token" to token), RedListBean::class.java).sendRequest(object : ApiRequest.Callback<RedListBean> {
            override fun onSuccess(data: RedListBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
