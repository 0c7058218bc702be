package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 答对了: the answer was right; [remaining] more questions ("N题") until the red paper. "下一题" and
 * "关闭" each close it and run their callback.
 */
class PicGuessIdiomNextDialog(
    context: Context, private val remaining: String, private val onNext: () -> Unit, private val onClose: () -> Unit
) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("恭喜答对", "再答对${remaining}领红包", "下一题", onNext, "关闭", onClose)
    }
}
