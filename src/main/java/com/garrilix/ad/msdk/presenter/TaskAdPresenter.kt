package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.FullScreenAdListener
import unnamed.SingletonHolder

/**
 * 激励视频 as the home page's tasks call it: the reward video under their names for its calls.
 */
class TaskAdPresenter private constructor(activity: Activity?) : RewardVideoPresenter(activity) {
    companion object {
        private val holder = SingletonHolder<TaskAdPresenter, Activity?>(::TaskAdPresenter)

        @JvmStatic
        fun getInstance(activity: Activity?) = holder.getInstance(activity)
    }

    fun setAdListener(listener: FullScreenAdListener?) = setListener(listener)

    fun loadAd(position: Int, activity: Activity?) = showAd(position, activity)
}
