package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AnswerLog
import unnamed.SingletonHolder

/**
 * 激励视频 with a callback: the reward video for a caller that waits on [Callback] instead of the
 * EventBus. [showAd] names the scene it is shown for.
 */
class RewardSingleNewPresenter private constructor(activity: Activity?) : RewardVideoPresenter(activity) {
    interface Callback {
        fun success()
        fun onFail()
    }

    companion object : SingletonHolder<RewardSingleNewPresenter, Activity?>(::RewardSingleNewPresenter) {
        @JvmStatic
        fun get(activity: Activity?) = getInstance(activity)
    }

    private var callback: Callback? = null

    fun showAd(activity: Activity?, scene: String, callback: Callback) {
        this.callback = callback
        AnswerLog.logInfo("RewardSingleNewPresenter", "reward video for $scene")
        showAd(0, activity)
    }

    override fun onReward(position: Int) {
        callback?.success()
    }
}
