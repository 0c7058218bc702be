package com.quateto.shenguanji.model

import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 规则提现: withdraws a wallet rule by its id. [type] 1 is the first try, 2 the try after the ad or
 * the prepay; [payType] 1 WeChat, 2 Alipay. A refusal comes with its code (11007: the account is
 * stopped).
 */
class WithdrawRequester(private val callback: ResultCallback<UserWithdrawResultBean>) {
    fun request(withdrawId: String, type: String, ruleType: String?, payType: String) {
        ApiRequest<UserWithdrawResultBean>(
            "wallet/withdraw", mapOf("withdraw_id" to withdrawId, "type" to type, "rule_type" to ruleType, "pay_type" to payType),
            UserWithdrawResultBean::class.java
        ).sendRequest(object : ApiRequest.Callback<UserWithdrawResultBean> {
            override fun onSuccess(data: UserWithdrawResultBean, code: Int, msg: String) = callback.onSuccess(data, code)

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
