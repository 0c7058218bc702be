package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.SingletonHolder

/**
 * 激励视频 as the classic-answer pages call it: the reward video under their names for its calls.
 * load() readies it ahead of a show; the placeholder is ready at once.
 */
class AdPresenter private constructor(activity: Activity?) : RewardVideoPresenter(activity) {
    companion object : SingletonHolder<AdPresenter, Activity?>(::AdPresenter) {
        @JvmStatic
        fun create(activity: Activity?) = getInstance(activity)

        @JvmStatic
        fun newInstance(activity: Activity?) = getInstance(activity)
    }

    fun load() = Unit

    fun load(taskType: Int, taskId: String?, did: String?) = setParams(taskType, taskId, did)

    fun show(taskType: Int, taskId: String?, did: String?) = setParams(taskType, taskId, did)

    fun startTimer(position: Int, activity: Activity?) = showAd(position, activity)
}
