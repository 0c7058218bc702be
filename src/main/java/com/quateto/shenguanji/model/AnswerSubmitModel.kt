/*
 * Posts the money and pid strings to "answer/exchange" and forwards the untyped reply, or the
 * failure's message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 兑换: the upgrade's [money] withdrawn straight to Alipay, without binding it.
 */
class AnswerSubmitModel(private val callback: ResultCallback<Any>) {
    fun submit(money: String, pid: String) {
        // The reply is parsed as Any, so the callback gets no typed fields and can only rely on
        // the status code.
        ApiRequest<Any>("answer/exchange", mapOf("money" to money, "pid" to pid), Any::class.java).sendRequest(object : ApiRequest.Callback<Any> {
            override fun onSuccess(data: Any, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
