package com.quateto.shenguanji.model

import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.network.ApiRequest
import unnamed.ApiCallback

/**
 * 答题提交: counts the question [questionNum] for the user ([type] "1": passed after the video);
 * the callback hears the answer's result or the failure's message on the main thread.
 */
class AnswerRequest(private val callback: ApiCallback<AnswerResultBean?>) {
    fun request(userId: String, questionNum: String, type: String) {
        ApiRequest<AnswerResultBean?>(
            "answer/submit", mapOf("user_id" to userId, "question_num" to questionNum, "type" to type), AnswerResultBean::class.java
        ).sendRequest(object : ApiRequest.Callback<AnswerResultBean?> {
            override fun onSuccess(data: AnswerResultBean?, code: Int, msg: String) = callback.onSuccess(data, code)

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onError(msg, code)
        })
    }
}
