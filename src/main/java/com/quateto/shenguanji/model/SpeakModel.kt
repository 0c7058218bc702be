package com.quateto.shenguanji.model

import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.network.ApiRequest
import unnamed.AnswerPresenter

/**
 * 题目: the user's current question, handed to the presenter to show (with the page it comes with);
 * read aloud when speech is on. A refusal (3002: no lives left) goes to the presenter's failure.
 */
class SpeakModel(private val presenter: AnswerPresenter) {
    fun load(token: String?) {
        ApiRequest<QuestionIdiomBean>("answer/question", mapOf("token" to token), QuestionIdiomBean::class.java)
            .sendRequest(object : ApiRequest.Callback<QuestionIdiomBean> {
                override fun onSuccess(data: QuestionIdiomBean, code: Int, msg: String) = presenter.showIdiom(data)
                override fun onFailure(networkError: Boolean, code: Int, msg: String) = presenter.onFailure(msg, code)
            })
    }
}
