/*
 * Sends the user id and a code string to "home/red_code" and forwards the parsed RedPackageBean,
 * or the failure's message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 口令红包: the red packet a code (from another page) stands for, into the balance.
 */
class RedPackageWithCodeModel(private val callback: ResultCallback<RedPackageBean>) {
    fun request(userId: String?, code: String?) {
        ApiRequest<RedPackageBean>("home/red_code", mapOf("user_id" to userId, "code" to code), RedPackageBean::class.java).sendRequest(object : ApiRequest.Callback<RedPackageBean> {
            // Inside the callback, the Int parameter named code shadows the outer code string, so
            // the callback receives the reply's status, not the code that was sent.
            override fun onSuccess(data: RedPackageBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
