package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup

/**
 * 升级红包: the level-up brought [money] yuan. "立即提现" answers true; closing it otherwise
 * answers false.
 */
class TakeMoneySuccessDialog(context: Context, private val money: String, private val onResult: (Boolean) -> Unit) :
    AnswerOncePopup(context) {
    override fun onCreate() {
        super.onCreate()
        setupOnce("恭喜升级", "获得${money}元", "立即提现", { onResult(true) }, "放弃")
    }

    override fun onClosed() = onResult(false)
}
