package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 提现特权: the level's withdrawal is on offer; "立即提现" takes it ([onConfirm]), "放弃" turns it
 * down ([onClose]).
 */
class AnswerTxTqDialog(context: Context, private val onClose: () -> Unit, private val onConfirm: () -> Unit) :
    AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("恭喜获得提现特权", "闯关提现已解锁", "立即提现", onConfirm, "放弃", onClose)
    }
}
