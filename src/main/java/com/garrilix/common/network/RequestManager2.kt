package com.garrilix.common.network

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.IdentifyWordsRedBean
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

    private fun <T> send(path: String, params: Map<String, Any?>, type: Type, callback: ResultCallback<T>) {
        val call = ApiRequest<T>(path, params, type).sendRequest(object : ApiRequest.Callback<T> {
            override fun onSuccess(data: T, code: Int, msg: String) = callback.onSuccess(data)

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg)
        })
        owner.addCloseable { call.cancel() }
    }
}
