package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.answerqy.ui.activity.AutoState
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.GameTaskResultBean
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.bean.TakeDoubleRedBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import com.garrilix.common.network.Status
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 答题首页: the answer home's data and requests: the home page, the 1000-元 challenge, energy, the
 * daily sign-in withdraw with its captcha and phone binding, RTA, upgrades, the newer red pocket,
 * the money tree and shake red packets, leaving the app; and the task sheet's tasks, each tab's
 * list and new flag kept for switching tabs without a request.
 */
class AnswerHomeViewModel : BaseViewModel() {
    val answerHomeLiveData = MutableLiveData<NetworkResult<AnswerHomeBean>?>()
    /** The last home data, for the pages that only need to know it came. */
    val homeInfoLiveData = MutableLiveData<AnswerHomeBean?>()
    /** Whether today's sign-in still waits for the user. */
    val signInStateLiveData = MutableLiveData<Boolean?>()
    /** "1" once the user is in the challenge. */
    val bmCgStatusLiveData = MutableLiveData<String?>()
    val answerResultLiveData = MutableLiveData<AnswerNewQYResultBean?>()
    val exitAppLiveData = MutableLiveData<ExitAppBean?>()
    val signInDataLiveData = MutableLiveData<SignInDataHomeBean?>()
    val signInData: LiveData<SignInDataHomeBean?> get() = signInDataLiveData
    val signInResultLiveData = MutableLiveData<SignInResultBean?>()
    val yiDunVerifyLiveData = MutableLiveData<YiDunVerifyBean?>()
    val yiDunVerifyErrorLiveData = MutableLiveData<YiDunVerifyErrorBean?>()
    /** Whether the phone the one-tap check found is bound. */
    val phoneBindLiveData = MutableLiveData<Boolean>()
    /** Whether the phone entered with its SMS code is bound. */
    val bindPhoneLiveData = MutableLiveData<Boolean>()
    /** Whether Alipay got bound, with the reason when not. */
    val bindZfbLiveData = MutableLiveData<Pair<Boolean, String?>>()
    val rtaIsTargetLiveData = MutableLiveData<RtaIsTargetBean?>()
    val userUpgradeLiveData = MutableLiveData<UserUpgradeBean>()
    val takeEnergyLiveData = MutableLiveData<TakeEnergyBean?>()
    val takeRedPocketData = MutableLiveData<TakeRedPocketBean?>()
    val takeDoubleRedLiveData = MutableLiveData<TakeDoubleRedBean?>()
    val treeRedPackageLiveData = MutableLiveData<RedPackageBean?>()
    val redPackageLiveData = MutableLiveData<RedPackageBean?>()
    /** Whether a withdrawal went through. */
    val taskDoneLiveData = MutableLiveData<Boolean>()
    /** The challenge's withdrawal line while it is under way. */
    val withdrawText = MutableLiveData<String>()
    private val autoState = MutableLiveData<AutoState?>()

    /** A tab's tasks: SUCCESS with tasks, EMPTY when none came (or the request failed). */
    val networkResultLiveData = MutableLiveData<NetworkResult<*>>()
    val rewardResultLiveData = MutableLiveData<GameTaskResultBean?>()
    val redDotMap = mutableMapOf<Int, Int?>()
    val taskListMap = mutableMapOf<Int?, MutableList<NewGameTaskBean.TaskItemBean>?>()

    private val requests get() = RequestManager2.getInstance(this)

    private val toastFailure: (Any?) -> Unit = { ToastHelper.show(it?.toString()) }

    fun signInData() = signInData

    fun userInfo(): LiveData<AnswerHomeBean?> = homeInfoLiveData

    fun adState(): LiveData<AutoState?> = autoState

    fun loadHomeData() {
        requests.homeInfo(ResultCallback({
            answerHomeLiveData.value = NetworkResult(if (it == null) Status.EMPTY else Status.SUCCESS, it)
            homeInfoLiveData.value = it
        }, {
            answerHomeLiveData.value = NetworkResult(Status.EMPTY, null)
        }))
    }

    fun refreshHome() = loadHomeData()

    fun refreshTasks() = loadHomeData()

    fun refreshLimitedActivity() = loadHomeData()

    fun lotteryEgg() = loadHomeData()

    fun getWithDrawStatus() = loadHomeData()

    fun signUp() = requests.cgSignUp(ResultCallback({ bmCgStatusLiveData.value = "1" }, toastFailure))

    fun requestBmCg() = requests.cgResult(ResultCallback({ answerResultLiveData.value = it }, toastFailure))

    fun continueChallenge() = requests.cgContinue(ResultCallback({ bmCgStatusLiveData.value = "1" }, toastFailure))

    fun claimBmCg() = signUp()

    fun requestThirdAnswerResult() = requestBmCg()

    fun takeEnergy() = requests.takeEnergy(ResultCallback({ takeEnergyLiveData.value = it }, toastFailure))

    fun showNoLivesDialog() = takeEnergy()

    /** Takes the energy [takeEnergy] offered; the home then loads with the new lives. */
    fun receiveEnergy() = requests.receiveEnergy(ResultCallback({ loadHomeData() }, toastFailure))

    fun fetchDailyWithdraw() = requests.signInData(ResultCallback({ signInDataLiveData.value = it }, toastFailure))

    fun requestSignInData() = fetchDailyWithdraw()

    /** Whether today's sign-in waits: a day of today not yet signed. */
    fun requestDailyTask() = requests.signInData(ResultCallback({ data ->
        signInStateLiveData.value = data?.daily_gold?.any { it.is_today == true && it.is_signed == 0 } == true
    }, { signInStateLiveData.value = false }))

    /**
     * 签到提现: withdraws a sign-in day's money by its channel; [verified] says which checks were
     * passed, [step] "1" before the first result and "2" after.
     */
    fun signInWithdraw(type: String, money: String, withdrawId: String, verified: String, step: String) =
        requests.signInWithdraw(type, money, withdrawId, verified, step, ResultCallback({ signInResultLiveData.value = it }, {
            toastFailure(it)
            signInResultLiveData.value = null
        }))

    fun verifyCaptcha(validate: String, captchaId: String) = requests.verifyCaptcha(validate, captchaId, ResultCallback({
        yiDunVerifyLiveData.value = it
    }, {
        yiDunVerifyErrorLiveData.value = YiDunVerifyErrorBean(false, it?.toString())
    }))

    fun onVerifyFailed() {
        yiDunVerifyErrorLiveData.value = YiDunVerifyErrorBean(false, "验证失败，请重试")
    }

    fun requestSmsCode(phone: String) = requests.smsCode(phone, ResultCallback({ ToastHelper.show("验证码已发送") }, toastFailure))

    fun bindPhone(phone: String, code: String) =
        requests.bindPhone(phone, code, ResultCallback({
            phoneBindLiveData.value = true
            bindPhoneLiveData.value = true
        }, {
            toastFailure(it)
            bindPhoneLiveData.value = false
        }))

    fun bindZfb(account: String, name: String) =
        requests.bindZfb(account, name, ResultCallback({ bindZfbLiveData.value = true to null }, { bindZfbLiveData.value = false to it?.toString() }))

    fun requestRtaWithdraw() = requests.rtaTarget(ResultCallback({ rtaIsTargetLiveData.value = it }, { rtaIsTargetLiveData.value = null }))

    fun startRta() = requestRtaWithdraw()

    /**
     * 升级: takes the next level; [withdraw] "1" when its reward is withdrawn, [type] how the level
     * was earned (1 right away or after an interstitial, 2 after a full-screen ad or a task).
     */
    fun requestUpgrade(withdraw: String, type: String) =
        requests.userUpgrade(withdraw, type, ResultCallback({ if (it != null) userUpgradeLiveData.value = it }, toastFailure))

    fun reportAdEvent(withdraw: String, type: String) = requestUpgrade(withdraw, type)

    fun reportReward(withdraw: String, type: String) = requestUpgrade(withdraw, type)

    fun reportTask(withdraw: String, type: String) = requestUpgrade(withdraw, type)

    fun submitTakeMoneyResult(withdraw: String, type: String) = requestUpgrade(withdraw, type)

    /** Withdraws money by Alipay, binding WeChat with [wxCode] when one is given. */
    fun requestWithdraw(money: Float, wxCode: String) =
        requests.withdraw(money.toString(), 1, wxCode.ifEmpty { null }, ResultCallback({ taskDoneLiveData.value = true }, {
            toastFailure(it)
            taskDoneLiveData.value = false
        }))

    /** A task's reward (the money tree's) after its video. */
    fun completeTask(taskId: String) = requests.completeTask(taskId, ResultCallback({ treeRedPackageLiveData.value = it }, toastFailure))

    /** A shake red packet after its video. */
    fun receiveRedPack() = requests.shakeRedPack(ResultCallback({ redPackageLiveData.value = it }, toastFailure))

    fun requestNewerRedPocket() = requests.newerRedPocket(ResultCallback({ takeRedPocketData.value = it }, { takeRedPocketData.value = null }))

    fun takeNewerRedPocket(did: String) =
        requests.newerDoubleRedPocket(did, ResultCallback({ takeDoubleRedLiveData.value = it }, { takeDoubleRedLiveData.value = null }))

    fun confirmExit() = requests.exitOffer(ResultCallback({ exitAppLiveData.value = it }, { exitAppLiveData.value = null }))

    fun setWithdrawText(text: String) {
        withdrawText.value = text
    }

    fun loadTasks(type: String) {
        requests.gameTasks(type, ResultCallback({
            networkResultLiveData.value = if (it?.taskList.isNullOrEmpty()) NetworkResult(Status.EMPTY, it) else NetworkResult.success(it)
        }, {
            networkResultLiveData.value = NetworkResult(Status.EMPTY, null)
        }))
    }

    fun receiveTaskReward(id: String) {
        requests.receiveTaskReward(id, ResultCallback({
            rewardResultLiveData.value = it
        }, {
            ToastHelper.show(it?.toString())
        }))
    }
}
