package com.quateto.shenguanji.model

import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.network.ApiRequest
import unnamed.RedPackCallback

/**
 * Takes a red packet of the red-envelope rain for the user into the balance; the callback hears the
 * packet, or the refusal (none left today) or failure, on the main thread.
 */
class RedPackPresenter(private val callback: RedPackCallback<RedPackageBean>) {
    fun requestRedPack(userId: String) {
        ApiRequest<RedPackageBean>("hby/red", mapOf("user_id" to userId), RedPackageBean::class.java)
            .sendRequest(object : ApiRequest.Callback<RedPackageBean> {
                override fun onSuccess(data: RedPackageBean, code: Int, msg: String) = callback.onSuccess(data, code)

                override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
            })
    }
}
