package com.garrilix.answerqy.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup

/**
 * 限时活动: the 1000-元 challenge has no places left to sign up for. "活动规则" opens the rules
 * (it stays open), "刷新" closes it and looks again; closing it otherwise is [Listener.onCloseClick].
 */
class LimitedActivityDialog(context: Context, private val listener: Listener) : AnswerOncePopup(context) {
    /** What the buttons do. */
    interface Listener {
        fun onRulesClick()

        fun onCloseClick()

        fun onRefreshClick()
    }

    override fun onCreate() {
        super.onCreate()
        setupOnce("限时挑战", "本轮报名名额已满，稍后刷新看看", "刷新", listener::onRefreshClick, "关闭")
        findViewById<FrameLayout>(R.id.flContent).apply {
            visibility = VISIBLE
            addView(TextView(context).apply {
                text = "活动规则"
                gravity = Gravity.CENTER
                setTextColor(0xFF1E88E5.toInt())
                setOnClickListener { listener.onRulesClick() }
            })
        }
    }

    override fun onClosed() = listener.onCloseClick()
}
