package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.FullScreenAdListener
import unnamed.InterFullAdListener
import unnamed.SingletonHolder

/**
 * 插全屏广告: the interstitial, one shared instance. It shows as a full-screen ad at a position over
 * the activity given (or the one it was built with); its listener hears it shown and closed.
 */
class InterFullSinglePresenter private constructor(private var activity: Activity) {
    companion object : SingletonHolder<InterFullSinglePresenter, Activity>(::InterFullSinglePresenter) {
        @JvmStatic
        fun with(activity: Activity) = getInstance(activity).also { it.activity = activity }
    }

    fun show(position: Int, listener: FullScreenAdListener?, activity: Activity? = this.activity) =
        FullScreenPresenter.getInstance(activity).show(activity, position, listener)

    fun showAd(position: Int, listener: InterFullAdListener, activity: Activity?) =
        show(position, object : FullScreenAdListener {
            override fun onAdClose(type: Int) = listener.onClose(type)
        }, activity)

    fun show(position: Int, activity: Activity?) = show(position, null, activity)

    fun showAd(position: Int, activity: Activity?) = show(position, null, activity)

    fun showInterFullAd(position: Int, activity: Activity?) = show(position, null, activity)
}
