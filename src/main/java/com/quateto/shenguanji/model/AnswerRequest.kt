package com.quateto.shenguanji.model

import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.network.ApiRequest
import unnamed.ResultCallback

/**
 * 答题: the answer to question [questionNum] is in; [type] "0" answered, "1" passed after the video. The
 * backend judges it against the question it served and answers with the result.
 */
class AnswerRequest(private val callback: ResultCallback<AnswerResultBean?>) {
    fun request(token: String?, questionNum: String, type: String) {
        ApiRequest<AnswerResultBean>("answer/submit", mapOf("token" to token, "question_num" to questionNum, "type" to type), AnswerResultBean::class.java)
            .sendRequest(object : ApiRequest.Callback<AnswerResultBean> {
                override fun onSuccess(data: AnswerResultBean, code: Int, msg: String) = callback.onSuccess(data, code)
                override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg, code)
            })
    }
}
