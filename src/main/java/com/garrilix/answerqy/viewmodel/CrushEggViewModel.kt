/*
 * loadEggInfo turns the egg request into a NetworkResult status for the page, and takeEgg posts
 * the result of taking one; each asks RequestManager2 for an instance bound to this view model.
 */
package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TakeEggResultBean
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import com.garrilix.common.network.Status
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ToastUtil

/**
 * 砸金蛋: the golden egg's red papers (SUCCESS with them, EMPTY when they didn't come) and the one
 * taken.
 */
class CrushEggViewModel : BaseViewModel() {
    val eggInfoResult = MutableLiveData<NetworkResult<*>?>()
    val takeResult = MutableLiveData<TakeEggResultBean?>()

    fun loadEggInfo() {
        RequestManager2.getInstance(this).eggInfo(ResultCallback({
            // A null reply counts as EMPTY, like a failure, so the page shows one state for both.
            eggInfoResult.value = NetworkResult(if (it == null) Status.EMPTY else Status.SUCCESS, it)
        }, {
            eggInfoResult.value = NetworkResult(Status.EMPTY, null)
        }))
    }

    fun takeEgg(type: String, key: String) {
        RequestManager2.getInstance(this).takeEgg(type, key, ResultCallback({
            takeResult.value = it
        }, {
            // A failed take only toasts, and takeResult keeps its last value.
            ToastUtil.show(it?.toString())
        }))
    }
}
