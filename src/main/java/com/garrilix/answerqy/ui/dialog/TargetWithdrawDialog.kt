package com.garrilix.answerqy.ui.dialog

import android.app.Activity
import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup
import com.lxj.xpopup.XPopup

/**
 * 提现机会: the user may withdraw now (the RTA target check said so). "立即提现" goes on to choose
 * the way ([onWithdraw]); closing it otherwise is [onCancel].
 */
object TargetWithdrawDialog {
    fun show(activity: Activity, onWithdraw: () -> Unit, onCancel: () -> Unit) {
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .asCustom(Popup(activity, onWithdraw, onCancel))
            .show()
    }

    private class Popup(context: Context, private val onWithdraw: () -> Unit, private val onCancel: () -> Unit) :
        AnswerOncePopup(context) {
        override fun onCreate() {
            super.onCreate()
            setupOnce("恭喜获得提现机会", "现金可立即提现", "立即提现", onWithdraw, "稍后再说")
        }

        override fun onClosed() = onCancel()
    }
}
