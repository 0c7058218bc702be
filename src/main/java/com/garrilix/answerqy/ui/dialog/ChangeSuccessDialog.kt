package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 兑换成功: the exchange (a withdrawal, a finished task) went through; "好的" closes it.
 */
class ChangeSuccessDialog(context: Context) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("兑换成功", "请留意到账信息", "好的", {})
    }
}
