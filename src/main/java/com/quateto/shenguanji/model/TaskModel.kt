package com.quateto.shenguanji.model

import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 首页数据: the home page's data, loaded each time the home (re)starts its tasks.
 */
class TaskModel(private val callback: ResultCallback<HomePageBean>) {
    fun start() {
        ApiRequest<HomePageBean>("home/page", mapOf(), HomePageBean::class.java).sendRequest(object : ApiRequest.Callback<HomePageBean> {
            override fun onSuccess(data: HomePageBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
