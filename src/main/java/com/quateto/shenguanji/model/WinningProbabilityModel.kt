/*
 * Sends the token to "answer/winning_probability" and forwards the parsed WinningProbabilityBean,
 * or the failure's message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.WinningProbabilityBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 提现概率: the chance of the user's next withdrawal.
 */
class WinningProbabilityModel(private val callback: ResultCallback<WinningProbabilityBean>) {
    fun load(token: String?) {
        // Each call sends a new request; earlier results are not cached or reused here.
        ApiRequest<WinningProbabilityBean>("answer/winning_probability", mapOf("token" to token), WinningProbabilityBean::class.java).sendRequest(object : ApiRequest.Callback<WinningProbabilityBean> {
            override fun onSuccess(data: WinningProbabilityBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
