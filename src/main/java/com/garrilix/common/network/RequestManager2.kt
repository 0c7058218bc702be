package com.garrilix.common.network

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.EggInfoBean
import com.garrilix.common.bean.GameTaskResultBean
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.bean.TakeEggResultBean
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

    private fun <T> send(path: String, params: Map<String, Any?>, type: Type, callback: ResultCallback<T>) {
        val call = ApiRequest<T>(path, params, type).sendRequest(object : ApiRequest.Callback<T> {
            override fun onSuccess(data: T, code: Int, msg: String) = callback.onSuccess(data)

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg)
        })
        owner.addCloseable { call.cancel() }
    }
}
