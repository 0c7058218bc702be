/*
 * Sends the token to the "answer/page" endpoint and passes the parsed AnswerPageBean, or the
 * failure's message, on to the ResultCallback given at construction.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.AnswerPageBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 答题页面: the answer page's lives, withdrawal limit and red packets left today.
 */
class AnswerPageModel(private val callback: ResultCallback<AnswerPageBean>) {
    fun load(token: String?) {
        ApiRequest<AnswerPageBean>("answer/page", mapOf("token" to token), AnswerPageBean::class.java).sendRequest(object : ApiRequest.Callback<AnswerPageBean> {
            // Only the data and the status code reach the callback; the success message is dropped
            // here.
            override fun onSuccess(data: AnswerPageBean, code: Int, msg: String) = callback.onSuccess(data, code)
            // The networkError flag is dropped, so the callback gets message and code alike for a
            // lost connection and for a refusal by the backend.
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
