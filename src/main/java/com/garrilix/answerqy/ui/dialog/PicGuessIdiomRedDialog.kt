package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 今日任务红包: all of today's questions are answered. A video takes the whole red paper ([rate]
 * yuan, [onVideo]); taking it directly gives [base] yuan ([onDirect]).
 */
class PicGuessIdiomRedDialog(
    context: Context, private val rate: Double, private val base: Double,
    private val onVideo: () -> Unit, private val onDirect: () -> Unit
) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("今日任务完成", "${rate}元", "看视频全部领取", onVideo, "直接领取${base}元", onDirect)
    }
}
