/*
 * Posts the money and a rule id to "wallet/withdraw_alipay" and forwards the untyped reply, or the
 * failure's message and code, to the callback.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 支付宝直接提现: withdraws a rule's money to Alipay without binding the account first.
 */
class WithdrawPresenter(private val callback: ResultCallback<Any>) {
    fun withdraw(money: String, withdrawId: String) {
        // The withdrawId is sent under "withdraw_id"; the reply is parsed as Any, so success
        // carries no typed fields.
        ApiRequest<Any>("wallet/withdraw_alipay", mapOf("money" to money, "withdraw_id" to withdrawId), Any::class.java)
            .sendRequest(object : ApiRequest.Callback<Any> {
                override fun onSuccess(data: Any, code: Int, msg: String) = callback.onSuccess(data, code)

                override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
            })
    }
}
