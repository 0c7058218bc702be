package com.quateto.shenguanji.model

import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 首页数据 for a key another page names: the home page's data, loaded again for that key.
 */
class KeyModel(private val callback: ResultCallback<HomePageBean>) {
    fun request(key: String?) {
        ApiRequest<HomePageBean>("home/page", mapOf("key" to key), HomePageBean::class.java).sendRequest(object : ApiRequest.Callback<HomePageBean> {
            override fun onSuccess(data: HomePageBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
