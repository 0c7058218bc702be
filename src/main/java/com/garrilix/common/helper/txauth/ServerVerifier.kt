package com.garrilix.common.helper.txauth

import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 号码认证校验: hands the one-tap check's tokens to the backend, which confirms the user's phone;
 * a confirmed phone answers with type 211, which the callback hears as the tag.
 */
class ServerVerifier(private val callback: ResultCallback<Any>) {
    fun verify(userId: String?, token: String?, accessToken: String?) {
        ApiRequest<Map<String, Any>>("phone/verify", mapOf("user_id" to userId, "token" to token, "access_token" to accessToken), Map::class.java)
            .sendRequest(object : ApiRequest.Callback<Map<String, Any>> {
                override fun onSuccess(data: Map<String, Any>, code: Int, msg: String) =
                    callback.onSuccess(data, (data["type"] as? Number)?.toInt() ?: code)

                override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
            })
    }
}
