package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 提示: shows the answer; "知道了" closes it and runs [onClose].
 */
class PicGuessIdiomTipsDialog(context: Context, private val answer: String, private val onClose: () -> Unit) :
    AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("答案提示", answer, "知道了", onClose)
    }
}
