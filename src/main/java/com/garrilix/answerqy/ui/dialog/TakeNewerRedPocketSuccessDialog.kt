package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 领取成功: the new user's red pocket is taken, [money] as the caller words it (e.g. "+0.3元").
 * However it closes, [onClose] runs.
 */
class TakeNewerRedPocketSuccessDialog(context: Context, private val money: String, private val onClose: () -> Unit) :
    AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("领取成功", money, "好的", {})
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
