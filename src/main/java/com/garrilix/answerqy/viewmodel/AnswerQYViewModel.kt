/*
 * Each request method fires one RequestManager2 call and puts its reply into a LiveData that the
 * challenge page observes; most failures go to a paired RequestFail through failTo, while a few
 * post null or pass no failure handler. The LiveData from liveCountTitle on are set by no method
 * here: the page writes them and binds its views to them. The requests don't depend on each other,
 * so the page chooses when and in what order to call them.
 */
package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AnswerBackBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.AnswerSignInBean
import com.garrilix.common.bean.AnswerTxInfoBean
import com.garrilix.common.bean.DailyTaskBean
import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.bean.QuestionLunboBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 闯关答题: the challenge page's requests and their replies, and the values its header and
 * buttons show, which the page writes as its ticker runs.
 */
class AnswerQYViewModel : BaseViewModel() {
    /** A refused or failed request, with the message to show. */
    class RequestFail(val errMsg: String)

    val requestQestionIdiom = MutableLiveData<QuestionIdiomBean?>()
    val requestQestionIdiomFail = MutableLiveData<RequestFail>()
    val answerResultBean = MutableLiveData<AnswerResultBean>()
    val answerQuestionBeanFail = MutableLiveData<RequestFail>()
    /**
     * Posted with the reply as it is, even null, so an observer learns that the request succeeded
     * and not what came back.
     */
    val fastNumUsed = MutableLiveData<Any?>()
    val passRequestFail = MutableLiveData<RequestFail>()
    val addTimeSuccess = MutableLiveData<Any?>()
    val addTimeFail = MutableLiveData<RequestFail>()
    val signInStatus = MutableLiveData<AnswerSignInBean.Result?>()
    val signInResult = MutableLiveData<AnswerSignInBean.Result?>()
    val txInfo = MutableLiveData<AnswerTxInfoBean>()
    val txInfoFail = MutableLiveData<RequestFail>()
    val lunboBean = MutableLiveData<QuestionLunboBean>()
    val userInfoSuccess = MutableLiveData<QuestionIdiomBean?>()
    val dailyInfoBean = MutableLiveData<DailyTaskBean?>()
    /** Posted by no request yet: leaving, what leaving offers, and the challenge's red packets. */
    val exitResult = MutableLiveData<Any?>()
    val answerBack = MutableLiveData<AnswerBackBean?>()
    val redPackage = MutableLiveData<RedPackageBean>()
    val redPackageFail = MutableLiveData<RequestFail>()

    val liveCountTitle = MutableLiveData<String>()
    val txTaskDes = MutableLiveData<String>()
    val fastPassShow = MutableLiveData<Boolean>()
    val fastPassNum = MutableLiveData<String>()
    /** The challenge's time left as the ticker fills it: days, hours, minutes, seconds. */
    val remainTime = MutableLiveData<Array<String?>>()
    val partTimeShow = MutableLiveData<Boolean>()
    /**
     * Starts as true, so the answer area shows before the page writes it; the other fields start
     * with no value at all.
     */
    val answerShow = MutableLiveData<Boolean>(true)
    val adPassCd = MutableLiveData<String>()
    val lotteryCd = MutableLiveData<String>()
    val liveCounting = MutableLiveData<Boolean>()
    val doubleSpeed = MutableLiveData<Boolean>()
    val liveTime = MutableLiveData<String>()
    val txShow = MutableLiveData<Boolean>()
    val txMoney = MutableLiveData<String>()
    val txTime = MutableLiveData<String>()

    /**
     * A getter, so each request asks RequestManager2 for an instance bound to this view model
     * instead of keeping one.
     */
    private val requests get() = RequestManager2.getInstance(this)

    /**
     * A null error becomes an empty message rather than the text "null", so observers always get a
     * RequestFail with a string.
     */
    private fun failTo(target: MutableLiveData<RequestFail>): (Any?) -> Unit = { target.value = RequestFail(it?.toString() ?: "") }

    fun requestQestionIdiom() = requests.qyQuestion(ResultCallback({ requestQestionIdiom.value = it }, failTo(requestQestionIdiomFail)))

    /**
     * A null reply leaves answerResultBean as it was, so observers see nothing rather than a null
     * result; txInfo and lunboBean below follow the same rule.
     */
    fun answerQuestion(id: String, num: String, type: String) =
        requests.qyAnswer(id, num, type, ResultCallback({ if (it != null) answerResultBean.value = it }, failTo(answerQuestionBeanFail)))

    fun requestFastPass() = requests.qyFastPass(ResultCallback({ fastNumUsed.value = it }, failTo(passRequestFail)))

    fun requestAddLive() = requests.qyAddLive(ResultCallback({ addTimeSuccess.value = it }, failTo(addTimeFail)))

    /**
     * The outcome isn't kept: nothing here posts the reply, and no failure handler is passed.
     */
    fun deleteAnswerKey(id: String) = requests.qyDeleteKey(id, ResultCallback {})

    /**
     * Unlike signIn below, no failure handler is passed here, and the reply is posted even when it
     * is null.
     */
    fun requestSignInInfo() = requests.qySignInInfo(ResultCallback { signInStatus.value = it })

    /**
     * A failure posts null, so an observer has to read null as a sign-in that didn't go through.
     */
    fun signIn(type: String, day: String) = requests.qySignIn(type, day, ResultCallback({ signInResult.value = it }, { signInResult.value = null }))

    fun requestTxInfo(type: String) = requests.qyTxInfo(type, ResultCallback({ if (it != null) txInfo.value = it }, failTo(txInfoFail)))

    fun closeTxTq() = requests.qyCloseTx(ResultCallback {})

    fun requestLunbo() = requests.qyLunbo(ResultCallback { if (it != null) lunboBean.value = it })

    fun requestUserInfo() = requests.qyUserInfo(ResultCallback { userInfoSuccess.value = it })

    fun requestDailyTask() = requests.qyDailyTask(ResultCallback { dailyInfoBean.value = it })
}
