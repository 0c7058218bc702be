package com.garrilix.answerqy.ui.dialog.base

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garrilix.common.bean.RewardVideoParam
import com.lxj.xpopup.core.BottomPopupView
import unnamed.AdHelper

/**
 * 底部弹窗: a bottom sheet of the answer home. [onStart] runs each time it shows, [onDismissReset]
 * after each dismissal; it can play a reward video.
 */
abstract class BaseBottomPopup(private val activity: Activity) : BottomPopupView(activity) {
    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = this@BaseBottomPopup.onStart()

            override fun onStop(owner: LifecycleOwner) = onDismissReset()
        })
    }

    protected open fun onStart() {}

    protected open fun onDismissReset() {}

    protected fun showRewardVideo(param: RewardVideoParam) = AdHelper.showRewardVideo(activity, param)
}
