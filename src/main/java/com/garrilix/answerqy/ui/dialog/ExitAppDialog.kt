package com.garrilix.answerqy.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup
import com.garrilix.common.bean.ExitAppBean

/**
 * 退出挽留: shown when leaving the app (the server's [offer] says so). "继续答题" answers 1, "去提现"
 * answers 2 ([onAction]), "退出" leaves ([onExit]); staying without either ([onRefresh]) refreshes the home.
 */
class ExitAppDialog(
    context: Context, offer: ExitAppBean, private val onRefresh: () -> Unit,
    private val onAction: (Int) -> Unit, private val onExit: () -> Unit
) : AnswerOncePopup(context) {
    override fun onCreate() {
        super.onCreate()
        setupOnce("确定要退出吗？", "还有现金奖励等你领取", "继续答题", { onAction(1) }, "退出", onExit)
        val withdraw = TextView(context).apply {
            text = "去提现"
            gravity = Gravity.CENTER
            textSize = 16f
            setPadding(0, 24, 0, 24)
            setTextColor(0xFFE53935.toInt())
        }
        answerOn(withdraw) { onAction(2) }
        findViewById<FrameLayout>(R.id.flContent).apply {
            visibility = VISIBLE
            addView(withdraw)
        }
    }

    override fun onClosed() = onRefresh()
}
