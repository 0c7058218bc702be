/*
 * Shows the all-questions-done popup. It passes only a confirm button, which runs [onClose], and
 * no cancel button.
 */
package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 今日题目已答完: "好的" closes it and runs [onClose].
 */
class PicGuessIdiomFinishDialog(context: Context, private val onClose: () -> Unit) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("今日题目已全部答完", "明天再来吧", "好的", onClose)
    }
}
