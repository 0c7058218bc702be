/*
 * Sends the user id to "user/role_up" and forwards the parsed RoleUpBean, or the failure's message
 * and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.RoleUpBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 升官: the user rises a level, when the levels passed allow it (else 3001).
 */
class RoleUpModel(private val callback: ResultCallback<RoleUpBean>) {
    fun request(userId: String?) {
        // A refused level-up arrives through onFailure, so the callback tells it apart from
        // success only by onFail being called.
        ApiRequest<RoleUpBean>("user/role_up", mapOf("user_id" to userId), RoleUpBean::class.java).sendRequest(object : ApiRequest.Callback<RoleUpBean> {
            override fun onSuccess(data: RoleUpBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
