package com.garrilix.answerqy.ui.dialog

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 闯关成功: the question is passed, with the pass's message and, when [showFeed], a feed ad.
 * "下一关" goes on ([onNext]), "关闭" only closes ([onClose]).
 */
class AnswerPassDialog(
    private val activity: Activity, private val message: String?, private val showFeed: Boolean,
    private val onClose: () -> Unit, private val onNext: () -> Unit
) : AnswerCenterPopup(activity) {
    override fun onCreate() {
        super.onCreate()
        setup("闯关成功", message ?: "", "下一关", onNext, "关闭", onClose)
        if (showFeed) {
            val presenter = FeedAdNativeSinglePresenter.getInstance(activity)
            presenter.setFeedParams(false, "闯关成功弹窗", "")
            presenter.showFeedAd(findViewById<FrameLayout>(R.id.flContent), activity)
        }
    }
}
