/*
 * Asks "answer/live_info" with no parameters and forwards the parsed LiveInfoBean, or the
 * failure's message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 体力获取: how the user can get a life now.
 */
class LiveInfoModel(private val callback: ResultCallback<LiveInfoBean>) {
    fun load() {
        // The parameter map is empty: no token or user id is passed from this class.
        ApiRequest<LiveInfoBean>("answer/live_info", emptyMap(), LiveInfoBean::class.java).sendRequest(object : ApiRequest.Callback<LiveInfoBean> {
            override fun onSuccess(data: LiveInfoBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
