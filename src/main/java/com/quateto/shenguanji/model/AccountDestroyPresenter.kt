package com.quateto.shenguanji.model

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.ApiRequest
import unnamed.DestroyCallback
import unnamed.UserManager

/**
 * Deletes the user's account on the backend. The callback hears success as code 200 with the
 * reply's message, or the refusal's or failure's code and message, on the main thread.
 */
class AccountDestroyPresenter(private val callback: DestroyCallback) {
    fun destroy() {
        ApiRequest<BaseRequestModel.Result>("user/destroy", mapOf("user_id" to UserManager.getInstance().getUserId()), BaseRequestModel.Result::class.java)
            .sendRequest(object : ApiRequest.Callback<BaseRequestModel.Result> {
                override fun onSuccess(data: BaseRequestModel.Result, code: Int, msg: String) = callback.onSuccess(200, msg)

                override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(code, msg)
            })
    }
}
