package com.garrilix.common.network

import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.AnswerSignInBean
import com.garrilix.common.bean.AnswerTxInfoBean
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.DailyTaskBean
import com.garrilix.common.bean.EggInfoBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.GameTaskResultBean
import com.garrilix.common.bean.IdentifyWordsBean
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.LotteryPageData
import com.garrilix.common.bean.LotteryResultData
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.bean.QuestionLunboBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.bean.TakeDoubleRedBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.bean.TakeEggResultBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.WithdrawBeanList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PicGuessIdiomBean
import java.lang.reflect.Type

/**
 * 请求管理: the backend calls of a view model. A call still in flight is cancelled when its view
 * model is cleared, so no reply reaches a closed page.
 */
class RequestManager2 private constructor(private val owner: BaseViewModel) {
    companion object {
        @JvmStatic
        fun getInstance(owner: BaseViewModel) = RequestManager2(owner)
    }

    /**
     * 提现记录: one page of the user's withdrawals, newest first.
     */
    fun request(page: Int, pageSize: Int, callback: ResultCallback<WithdrawBeanList>) {
        send("withdraw/list", mapOf("page" to page, "page_size" to pageSize), WithdrawBeanList::class.java, callback)
    }

    /**
     * 看图猜成语: today's current question, with the balance and the day's counts.
     */
    fun picGuessIdiom(callback: ResultCallback<PicGuessIdiomBean>) {
        send("pic_guess/question", emptyMap(), PicGuessIdiomBean::class.java, callback)
    }

    /**
     * 看图猜成语答对: the current question was answered; the next one becomes current.
     */
    fun picGuessIdiomAnswer(callback: ResultCallback<BaseRequestModel.Result>) {
        send("pic_guess/answer", emptyMap(), BaseRequestModel.Result::class.java, callback)
    }

    /**
     * 看图猜成语红包: takes a red paper of the type ("cai", "one" or "all") into the balance.
     */
    fun picGuessGetRed(type: String, callback: ResultCallback<IdentifyWordsRedBean>) {
        send("pic_guess/red", mapOf("type" to type), IdentifyWordsRedBean::class.java, callback)
    }

    /**
     * 识字: the character to identify, with four readings to pick from.
     */
    fun identifyWords(callback: ResultCallback<IdentifyWordsBean>) {
        send("identify/question", emptyMap(), IdentifyWordsBean::class.java, callback)
    }

    /**
     * 识字答题: a reading picked for the character; a right one gives a red paper.
     */
    fun identifyWordsAnswer(id: Int, answer: String, callback: ResultCallback<IdentifyWordsRedBean>) {
        send("identify/answer", mapOf("id" to id, "answer" to answer), IdentifyWordsRedBean::class.java, callback)
    }

    /**
     * 任务列表: the tasks of a tab ("1" newer, "2" grow).
     */
    fun gameTasks(type: String, callback: ResultCallback<NewGameTaskBean>) {
        send("task/list", mapOf("type" to type), NewGameTaskBean::class.java, callback)
    }

    /**
     * 领取任务奖励: takes a finished task's red paper into the balance.
     */
    fun receiveTaskReward(id: String, callback: ResultCallback<GameTaskResultBean>) {
        send("task/receive", mapOf("id" to id), GameTaskResultBean::class.java, callback)
    }

    /**
     * 金蛋: the golden egg's two red papers and their keys.
     */
    fun eggInfo(callback: ResultCallback<EggInfoBean>) {
        send("egg/info", emptyMap(), EggInfoBean::class.java, callback)
    }

    /**
     * 砸金蛋领奖: takes the big ("1") or the small ("2") red paper with its key.
     */
    fun takeEgg(type: String, key: String, callback: ResultCallback<TakeEggResultBean>) {
        send("egg/take", mapOf("type" to type, "key" to key), TakeEggResultBean::class.java, callback)
    }

    /**
     * 闯关题目: the challenge's current question and state.
     */
    fun qyQuestion(callback: ResultCallback<QuestionIdiomBean>) = send("qy/question", emptyMap(), QuestionIdiomBean::class.java, callback)

    /**
     * 闯关答题: the question [id] number [num] is passed, by filling it ("0") or by a video ("1").
     */
    fun qyAnswer(id: String, num: String, type: String, callback: ResultCallback<AnswerResultBean>) =
        send("qy/answer", mapOf("id" to id, "question_num" to num, "type" to type), AnswerResultBean::class.java, callback)

    /**
     * 快速通关: spends a fast pass (and a point of energy) on the selected cell.
     */
    fun qyFastPass(callback: ResultCallback<BaseRequestModel.Result>) = send("qy/fast_pass", emptyMap(), BaseRequestModel.Result::class.java, callback)

    /**
     * 增加能量: a point of energy after a video.
     */
    fun qyAddLive(callback: ResultCallback<BaseRequestModel.Result>) = send("qy/add_live", emptyMap(), BaseRequestModel.Result::class.java, callback)

    /**
     * 删除答案: forgets a key placed on the server's copy of the question.
     */
    fun qyDeleteKey(id: String, callback: ResultCallback<BaseRequestModel.Result>) =
        send("qy/delete_key", mapOf("id" to id), BaseRequestModel.Result::class.java, callback)

    /**
     * 闯关签到: the sign-in days; [qySignIn] signs the day in ("1") for its energy.
     */
    fun qySignInInfo(callback: ResultCallback<AnswerSignInBean.Result>) = send("qy/sign_info", emptyMap(), AnswerSignInBean.Result::class.java, callback)

    fun qySignIn(type: String, day: String, callback: ResultCallback<AnswerSignInBean.Result>) =
        send("qy/sign", mapOf("type" to type, "day" to day), AnswerSignInBean.Result::class.java, callback)

    /**
     * 提现特权: the withdrawal on offer ("0" the level's offer, "1" the task's); [qyCloseTx] turns it down.
     */
    fun qyTxInfo(type: String, callback: ResultCallback<AnswerTxInfoBean>) = send("qy/tx_info", mapOf("type" to type), AnswerTxInfoBean::class.java, callback)

    fun qyCloseTx(callback: ResultCallback<BaseRequestModel.Result>) = send("qy/close_tx", emptyMap(), BaseRequestModel.Result::class.java, callback)

    /**
     * 提现轮播 of the challenge page.
     */
    fun qyLunbo(callback: ResultCallback<QuestionLunboBean>) = send("qy/lunbo", emptyMap(), QuestionLunboBean::class.java, callback)

    /**
     * 用户信息: the user's energy now.
     */
    fun qyUserInfo(callback: ResultCallback<QuestionIdiomBean>) = send("qy/user_info", emptyMap(), QuestionIdiomBean::class.java, callback)

    /**
     * 每日任务: the challenge's withdrawal task.
     */
    fun qyDailyTask(callback: ResultCallback<DailyTaskBean>) = send("qy/daily_task", emptyMap(), DailyTaskBean::class.java, callback)

    /**
     * 抽奖: the wheel's page data and one draw.
     */
    fun lotteryData(callback: ResultCallback<LotteryPageData>) = send("lottery/data", emptyMap(), LotteryPageData::class.java, callback)

    fun lotteryDraw(callback: ResultCallback<LotteryResultData>) = send("lottery/draw", emptyMap(), LotteryResultData::class.java, callback)

    /**
     * 提现: withdraws the money by the channel (1 Alipay, 2 WeChat), binding WeChat with [wxCode] when given.
     */
    fun withdraw(money: String, txType: Int, wxCode: String?, callback: ResultCallback<UserWithdrawResultBean>) =
        send("withdraw/apply", mapOf("money" to money, "tx_type" to txType, "wx_code" to wxCode), UserWithdrawResultBean::class.java, callback)

    /**
     * 答题首页: the home page's data.
     */
    fun homeInfo(callback: ResultCallback<AnswerHomeBean>) = send("home/info", emptyMap(), AnswerHomeBean::class.java, callback)

    /**
     * 千元挑战: signs up for the challenge, goes on with it, or takes its result.
     */
    fun cgSignUp(callback: ResultCallback<BaseRequestModel.Result>) = send("cg/sign_up", emptyMap(), BaseRequestModel.Result::class.java, callback)

    fun cgContinue(callback: ResultCallback<BaseRequestModel.Result>) = send("cg/continue", emptyMap(), BaseRequestModel.Result::class.java, callback)

    fun cgResult(callback: ResultCallback<AnswerNewQYResultBean>) = send("cg/result", emptyMap(), AnswerNewQYResultBean::class.java, callback)

    /**
     * 领体力: the energy offered to a user who has none: status 1 free, 2 after a video, 4 when none can be had
     * today; [receiveEnergy] takes it.
     */
    fun takeEnergy(callback: ResultCallback<TakeEnergyBean>) = send("energy/take", emptyMap(), TakeEnergyBean::class.java, callback)

    fun receiveEnergy(callback: ResultCallback<TakeEnergyBean>) = send("energy/take", mapOf("take" to 1), TakeEnergyBean::class.java, callback)

    /**
     * 签到提现: the sign-in days; [signInWithdraw] withdraws a day's money.
     */
    fun signInData(callback: ResultCallback<SignInDataHomeBean>) = send("signin/data", emptyMap(), SignInDataHomeBean::class.java, callback)

    fun signInWithdraw(type: String, money: String, withdrawId: String, verified: String, step: String, callback: ResultCallback<SignInResultBean>) =
        send("signin/withdraw", mapOf("type" to type, "money" to money, "withdraw_id" to withdrawId, "verified" to verified, "step" to step),
            SignInResultBean::class.java, callback)

    /**
     * 验证码校验: the captcha's validate token for the captcha id.
     */
    fun verifyCaptcha(validate: String, captchaId: String, callback: ResultCallback<YiDunVerifyBean>) =
        send("captcha/verify", mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyBean::class.java, callback)

    /**
     * 手机号: an SMS code to the phone; [bindPhone] binds the phone with it.
     */
    fun smsCode(phone: String, callback: ResultCallback<BaseRequestModel.Result>) =
        send("sms/code", mapOf("phone" to phone), BaseRequestModel.Result::class.java, callback)

    fun bindPhone(phone: String, code: String, callback: ResultCallback<BaseRequestModel.Result>) =
        send("user/bind_phone", mapOf("phone" to phone, "code" to code), BaseRequestModel.Result::class.java, callback)

    /**
     * 绑定支付宝: the Alipay account and its holder's name.
     */
    fun bindZfb(account: String, name: String, callback: ResultCallback<BaseRequestModel.Result>) =
        send("user/bind_zfb", mapOf("account" to account, "name" to name), BaseRequestModel.Result::class.java, callback)

    /**
     * RTA: whether the user is a target of the Alipay campaign.
     */
    fun rtaTarget(callback: ResultCallback<RtaIsTargetBean>) = send("rta/target", emptyMap(), RtaIsTargetBean::class.java, callback)

    /**
     * 升级: the next level, its reward withdrawn ("1") or not, earned by [type].
     */
    fun userUpgrade(withdraw: String, type: String, callback: ResultCallback<UserUpgradeBean>) =
        send("user/upgrade", mapOf("withdraw" to withdraw, "type" to type), UserUpgradeBean::class.java, callback)

    /**
     * 完成任务: a task's red packet (the money tree's) after its video.
     */
    fun completeTask(taskId: String, callback: ResultCallback<RedPackageBean>) =
        send("task/complete", mapOf("id" to taskId), RedPackageBean::class.java, callback)

    /**
     * 摇一摇: a shake red packet after its video.
     */
    fun shakeRedPack(callback: ResultCallback<RedPackageBean>) = send("shake/red", emptyMap(), RedPackageBean::class.java, callback)

    /**
     * 新人红包: the newer red pocket, then its double with the did it gave.
     */
    fun newerRedPocket(callback: ResultCallback<TakeRedPocketBean>) = send("newer/red", emptyMap(), TakeRedPocketBean::class.java, callback)

    fun newerDoubleRedPocket(did: String, callback: ResultCallback<TakeDoubleRedBean>) =
        send("newer/double", mapOf("did" to did), TakeDoubleRedBean::class.java, callback)

    /**
     * 退出挽留: what leaving the app offers.
     */
    fun exitOffer(callback: ResultCallback<ExitAppBean>) = send("app/exit", emptyMap(), ExitAppBean::class.java, callback)

    private fun <T> send(path: String, params: Map<String, Any?>, type: Type, callback: ResultCallback<T>) {
        val call = ApiRequest<T>(path, params, type).sendRequest(object : ApiRequest.Callback<T> {
            override fun onSuccess(data: T, code: Int, msg: String) = callback.onSuccess(data)

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg)
        })
        owner.addCloseable { call.cancel() }
    }

    /**
     * 授权绑定支付宝: binds the user's Alipay, as its authorization does (no account form).
     */
    fun bindAliPay(callback: ResultCallback<BaseRequestModel.Result>) =
        send("user/bind_alipay", emptyMap(), BaseRequestModel.Result::class.java, callback)
}
