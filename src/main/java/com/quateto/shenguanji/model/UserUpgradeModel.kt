/*
 * Posts withdraw and type strings to "user/upgrade" and forwards the parsed UserUpgradeBean, or
 * the failure's message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 升级: the next level, its reward withdrawn ("1") or not, asked by [type].
 */
class UserUpgradeModel(private val callback: ResultCallback<UserUpgradeBean>) {
    fun load(withdraw: String, type: String) {
        // No token or user id is added here; only the two strings, each sent as given under its
        // own key.
        ApiRequest<UserUpgradeBean>("user/upgrade", mapOf("withdraw" to withdraw, "type" to type), UserUpgradeBean::class.java)
            .sendRequest(object : ApiRequest.Callback<UserUpgradeBean> {
                override fun onSuccess(data: UserUpgradeBean, code: Int, msg: String) = callback.onSuccess(data, code)
                override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
            })
    }
}
