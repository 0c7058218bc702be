package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup

/**
 * 新人红包: a new user's cash red pocket. "立即领取" answers true; closing it otherwise answers false.
 */
class NewerRedPocketDialog(context: Context, private val onResult: (Boolean) -> Unit) : AnswerOncePopup(context) {
    override fun onCreate() {
        super.onCreate()
        setupOnce("新人红包", "恭喜获得新人专享现金红包", "立即领取", { onResult(true) }, "放弃")
    }

    override fun onClosed() = onResult(false)
}
