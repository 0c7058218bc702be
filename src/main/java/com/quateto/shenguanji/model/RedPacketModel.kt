/*
 * Sends the token and a grid position to "answer/open_red" and forwards the parsed RedPackageBean,
 * or the failure's message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 拆红包: opens the red packet [pid] (its index) of today's grid.
 */
class RedPacketModel(private val callback: ResultCallback<RedPackageBean>) {
    fun load(token: String?, pid: String) {
        // The pid argument is sent under the key "index", so callers pass the cell's position as a
        // string.
        ApiRequest<RedPackageBean>("answer/open_red", mapOf("token" to token, "index" to pid), RedPackageBean::class.java).sendRequest(object : ApiRequest.Callback<RedPackageBean> {
            override fun onSuccess(data: RedPackageBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
