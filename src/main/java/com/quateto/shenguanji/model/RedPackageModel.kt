/*
 * Sends the user id to "home/red_package" and forwards the parsed RedPackageBean, or the failure's
 * message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 领取现金红包: a red packet of the home page into the balance.
 */
class RedPackageModel(private val callback: ResultCallback<RedPackageBean>) {
    fun request(userId: String?) {
        // The id goes under "user_id", unlike the answer endpoints, which take "token".
        ApiRequest<RedPackageBean>("home/red_package", mapOf("user_id" to userId), RedPackageBean::class.java).sendRequest(object : ApiRequest.Callback<RedPackageBean> {
            override fun onSuccess(data: RedPackageBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
