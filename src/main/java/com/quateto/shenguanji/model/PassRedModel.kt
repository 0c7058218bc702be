/*
 * Sends the token and a packet key to "answer/pass_red" and forwards the parsed RedPackageBean, or
 * the failure's message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 答题红包 (opened): the answer red packet opened with its key [pid] after its video.
 */
class PassRedModel(private val callback: ResultCallback<RedPackageBean>) {
    fun load(token: String?, pid: String) {
        // The pid argument goes out under the key "key", not "pid"; renaming the Kotlin parameter
        // would not change what the backend reads.
        ApiRequest<RedPackageBean>("answer/pass_red", mapOf("token" to token, "key" to pid), RedPackageBean::class.java).sendRequest(object : ApiRequest.Callback<RedPackageBean> {
            override fun onSuccess(data: RedPackageBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
