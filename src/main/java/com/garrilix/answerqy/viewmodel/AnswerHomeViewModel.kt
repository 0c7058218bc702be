package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.GameTaskResultBean
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import com.garrilix.common.network.Status
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 答题首页: the answer home's data. The task sheet reads its tasks here, each tab's list and new
 * flag kept for switching tabs without a request.
 */
class AnswerHomeViewModel : BaseViewModel() {
    /** A tab's tasks: SUCCESS with tasks, EMPTY when none came (or the request failed). */
    val networkResultLiveData = MutableLiveData<NetworkResult<*>>()
    val rewardResultLiveData = MutableLiveData<GameTaskResultBean?>()
    val redDotMap = mutableMapOf<Int, Int?>()
    val taskListMap = mutableMapOf<Int?, MutableList<NewGameTaskBean.TaskItemBean>?>()

    fun loadTasks(type: String) {
        RequestManager2.getInstance(this).gameTasks(type, ResultCallback({
            networkResultLiveData.value = if (it?.taskList.isNullOrEmpty()) NetworkResult(Status.EMPTY, it) else NetworkResult.success(it)
        }, {
            networkResultLiveData.value = NetworkResult(Status.EMPTY, null)
        }))
    }

    fun receiveTaskReward(id: String) {
        RequestManager2.getInstance(this).receiveTaskReward(id, ResultCallback({
            rewardResultLiveData.value = it
        }, {
            ToastHelper.show(it?.toString())
        }))
    }
}
