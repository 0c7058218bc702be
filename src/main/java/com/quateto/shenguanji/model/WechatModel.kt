package com.quateto.shenguanji.model

import com.garrilix.common.bean.WechatBean
import com.garrilix.common.network.ApiRequest
import unnamed.SubmitCallback

/**
 * 绑定微信: WeChat's code for the user, which the backend binds the account with; a bound account is
 * reported as status 200.
 */
class WechatModel(private val callback: SubmitCallback) {
    fun submit(userId: String?, bean: WechatBean) {
        ApiRequest<Any>("wechat/bind", mapOf("user_id" to userId, "code" to bean.code), Any::class.java).sendRequest(object : ApiRequest.Callback<Any> {
            override fun onSuccess(data: Any, code: Int, msg: String) = callback.onResult(200, msg)
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(code, msg)
        })
    }
}
