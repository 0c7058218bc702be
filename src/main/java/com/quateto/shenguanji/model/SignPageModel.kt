/*
 * Sends the user id to "user/sign_page" and forwards the parsed UserSignPageBean, or the failure's
 * message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.UserSignPageBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 签到页: the sign-in days and whether today is signed.
 */
class SignPageModel(private val callback: ResultCallback<UserSignPageBean>) {
    fun request(userId: String?) {
        // The userId may be null; it is put into the map as a null value.
        ApiRequest<UserSignPageBean>("user/sign_page", mapOf("user_id" to userId), UserSignPageBean::class.java).sendRequest(object : ApiRequest.Callback<UserSignPageBean> {
            override fun onSuccess(data: UserSignPageBean, code: Int, msg: String) = callback.onSuccess(data, code)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
