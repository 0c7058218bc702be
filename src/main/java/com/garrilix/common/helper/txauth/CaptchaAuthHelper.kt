package com.garrilix.common.helper.txauth

import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 验证码校验: has the backend check a passed captcha's token for the rule's captcha id (the answer
 * is a [YiDunVerifyBean]), and reports a failed captcha, whose answer ([YiDunVerifyErrorBean]) tells
 * whether the tries are used up. Both answers reach the callback's onSuccess.
 */
class CaptchaAuthHelper(private val callback: ResultCallback<Any>) {
    fun verify(validate: String?, captchaId: String?) =
        send("captcha/verify", mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyBean::class.java)

    /** A captcha came back without a token: it counts as a failed try. */
    fun startAuth() = send("captcha/error", emptyMap(), YiDunVerifyErrorBean::class.java)

    private fun <T : Any> send(path: String, params: Map<String, Any?>, type: Class<T>) {
        ApiRequest<T>(path, params, type).sendRequest(object : ApiRequest.Callback<T> {
            override fun onSuccess(data: T, code: Int, msg: String) = callback.onSuccess(data, code)

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
        })
    }
}
