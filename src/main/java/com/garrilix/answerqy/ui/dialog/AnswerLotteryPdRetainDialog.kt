package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 离开挽留: asked on leaving while part-time mode ([type] 1) runs: "确定离开" leaves ([onLeave]),
 * "继续答题" stays ([onStay]).
 */
class AnswerLotteryPdRetainDialog(
    context: Context, private val type: Int, private val onLeave: () -> Unit, private val onStay: () -> Unit
) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        val content = if (type == 1) "兼职模式进行中，离开后将结束" else "确定要离开吗？"
        setup("确定离开吗？", content, "继续答题", onStay, "确定离开", onLeave)
    }
}
