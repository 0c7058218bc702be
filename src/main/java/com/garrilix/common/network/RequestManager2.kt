package com.garrilix.common.network

import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.AnswerSignInBean
import com.garrilix.common.bean.AnswerTxInfoBean
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.DailyTaskBean
import com.garrilix.common.bean.EggInfoBean
import com.garrilix.common.bean.GameTaskResultBean
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.LotteryPageData
import com.garrilix.common.bean.LotteryResultData
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.bean.QuestionLunboBean
import com.garrilix.common.bean.TakeEggResultBean
import com.garrilix.common.bean.UserWithdrawResultBean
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

    private fun <T> send(path: String, params: Map<String, Any?>, type: Type, callback: ResultCallback<T>) {
        val call = ApiRequest<T>(path, params, type).sendRequest(object : ApiRequest.Callback<T> {
            override fun onSuccess(data: T, code: Int, msg: String) = callback.onSuccess(data)

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg)
        })
        owner.addCloseable { call.cancel() }
    }
}
