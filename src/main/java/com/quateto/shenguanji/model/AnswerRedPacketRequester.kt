package com.quateto.shenguanji.model

import com.garrilix.common.bean.AnswerRedPacketBean
import com.garrilix.common.network.ApiRequest
import unnamed.AnswerRedPacketCallback

/**
 * Asks the backend for the answer red packet on offer; each [request] sends a new request, and the
 * callback hears the packet or the failure on the main thread.
 */
class AnswerRedPacketRequester(private val callback: AnswerRedPacketCallback<AnswerRedPacketBean>) {
    fun request() {
        ApiRequest<AnswerRedPacketBean>("answer/red_packet", emptyMap(), AnswerRedPacketBean::class.java)
            .sendRequest(object : ApiRequest.Callback<AnswerRedPacketBean> {
                override fun onSuccess(data: AnswerRedPacketBean, code: Int, msg: String) = callback.onSuccess(data, code)

                override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onError(msg, code)
            })
    }
}
