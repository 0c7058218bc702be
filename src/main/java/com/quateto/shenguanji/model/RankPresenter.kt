package com.quateto.shenguanji.model

import com.garrilix.common.bean.RankBean
import com.garrilix.common.network.ApiRequest
import unnamed.DataCallback

/**
 * Loads the two rankings; each [load] sends a new request, and the callback hears the rankings or
 * the failure's tip on the main thread.
 */
class RankPresenter(private val callback: DataCallback<RankBean>) {
    fun load() {
        ApiRequest<RankBean>("rank/list", emptyMap(), RankBean::class.java).sendRequest(object : ApiRequest.Callback<RankBean> {
            override fun onSuccess(data: RankBean, code: Int, msg: String) = callback.onSuccess(data, code)

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFailed(msg, code)
        })
    }
}
