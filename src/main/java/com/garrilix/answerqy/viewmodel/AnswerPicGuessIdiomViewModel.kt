/*
 * Keeps the state of a picture-guess idiom quiz screen in LiveData fields and fills three of them
 * from network calls. Each request method asks RequestManager2, obtained with this view model, for
 * one response and stores it in its own LiveData when it is not null. The request methods share no
 * state, so the code needs no call order between them.
 */
package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import unnamed.PicGuessIdiomBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerPicGuessIdiomViewModel : BaseViewModel() {
    val picGuessIdiom = MutableLiveData<PicGuessIdiomBean>()
    val result = MutableLiveData<BaseRequestModel.Result>()
    var redBean = MutableLiveData<IdentifyWordsRedBean>()
    val questionTitle = MutableLiveData<String>()
    val money = MutableLiveData<String>()
    val answer = MutableLiveData<String>("")
    val questionCount = MutableLiveData<String>()
    val answerCount = MutableLiveData<Int>()
    val index = MutableLiveData<Int>()
    /**
     * Percent of today's questions done.
     */
    val progress = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    val hintCount = MutableLiveData<Int>()
    val redEnvelopeShown = MutableLiveData<Boolean>()
    val prevEnabled = MutableLiveData<Boolean>(true)
    val nextEnabled = MutableLiveData<Boolean>(true)
    val hintEnabled = MutableLiveData<Boolean>(true)
    val submitEnabled = MutableLiveData<Boolean>(true)

    /**
     * Seeds text and counters so the screen has values before any response arrives; progress,
     * answerCount and loading stay null until set.
     */
    init {
        questionTitle.value = "第1题"
        money.value = "￥0.00"
        questionCount.value = "10题"
        index.value = 0
        hintCount.value = 0
    }

    fun requestPicGuessIdiom() {
        RequestManager2.getInstance(this).picGuessIdiom(ResultCallback {
            // A null response is dropped, so observers keep the previous value.
            if (null != it) {
                picGuessIdiom.value = it
            }
        })
    }

    fun requestPicGuessIdiomAnswer() {
        RequestManager2.getInstance(this).picGuessIdiomAnswer(ResultCallback {
            if (null != it) {
                result.value = it
            }
        })
    }

    /**
     * The type is passed unchanged to the request.
     */
    fun requestPicGuessGetRed(type: String) {
        RequestManager2.getInstance(this).picGuessGetRed(type, ResultCallback {
            if (null != it) {
                redBean.value = it
            }
        })
    }
}
