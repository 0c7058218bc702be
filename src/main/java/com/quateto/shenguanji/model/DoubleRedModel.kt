/*
 * Sends the token and a red-packet id to "answer/double_red" and hands the parsed RedPackageBean,
 * or the failure's message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 答题红包 (closed): the answer red packet taken without its video.
 */
class DoubleRedModel(private val callback: ResultCallback<RedPackageBean>) {
    fun load(token: String?, rid: String) {
        // The rid goes out under the key "rid" exactly as given; a wrong or stale id is judged by
        // the backend, not here.
        ApiRequest<RedPackageBean>("answer/double_red", mapOf("token" to token, "rid" to rid), RedPackageBean::class.java).sendRequest(object : ApiRequest.Callback<RedPackageBean> {
            override fun onSuccess(data: RedPackageBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
