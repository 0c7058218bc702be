package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup

/**
 * 新人红包翻倍: the new user's red pocket can be taken once more. "翻倍领取" answers true; closing it
 * otherwise answers false.
 */
class NewerDoubleRedPocketDialog(context: Context, private val onResult: (Boolean) -> Unit) : AnswerOncePopup(context) {
    override fun onCreate() {
        super.onCreate()
        setupOnce("红包翻倍", "新人红包可再领一份", "翻倍领取", { onResult(true) }, "放弃翻倍")
    }

    override fun onClosed() = onResult(false)
}
