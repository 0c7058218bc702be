/*
 * Sends the user id to "wallet/info" and forwards the parsed UserWalletBean, or the failure's
 * message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.UserWalletBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 钱包: loads the user's wallet (balance, withdraw rules, bound accounts) from the backend.
 */
class WalletLoader(private val callback: ResultCallback<UserWalletBean>) {
    fun request(userId: String?) {
        ApiRequest<UserWalletBean>("wallet/info", mapOf("user_id" to userId), UserWalletBean::class.java)
            .sendRequest(object : ApiRequest.Callback<UserWalletBean> {
                // The success message is dropped; only the bean and the status code go on.
                override fun onSuccess(data: UserWalletBean, code: Int, msg: String) = callback.onSuccess(data, code)

                // networkError is not passed on, so a lost connection and a refusal look the same
                // to the callback.
                override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
            })
    }
}
