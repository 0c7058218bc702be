package com.garrilix.common.network

import com.garrilix.common.bean.WithdrawBeanList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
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

    private fun <T> send(path: String, params: Map<String, Any?>, type: Type, callback: ResultCallback<T>) {
        val call = ApiRequest<T>(path, params, type).sendRequest(object : ApiRequest.Callback<T> {
            override fun onSuccess(data: T, code: Int, msg: String) = callback.onSuccess(data)

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = callback.onFail(msg)
        })
        owner.addCloseable { call.cancel() }
    }
}
