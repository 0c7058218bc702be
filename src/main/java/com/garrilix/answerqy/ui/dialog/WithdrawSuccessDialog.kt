package com.garrilix.answerqy.ui.dialog

import android.app.Activity
import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup
import com.lxj.xpopup.XPopup

/**
 * 提现成功: [amount] yuan went to WeChat ([txType] 0) or Alipay (otherwise). [btnType] is where it
 * came from: 0 an ordinary sign-in day, whose button asks to be reminded to sign in tomorrow; 1
 * (blacklisted), 2 (the last sign-in day), 3 (a level-up), 4 (the RTA withdrawal) just confirm.
 * The button answers true; closing it otherwise answers false.
 */
class WithdrawSuccessDialog(
    context: Context, private val amount: String, private val btnType: Int, private val txType: Int,
    private val onResult: (Boolean) -> Unit
) : AnswerOncePopup(context) {
    companion object {
        /** Shows the dialog over [activity]; however it closes, [onClose] runs. */
        fun showDialog(activity: Activity, money: String, btnType: Int, txType: Int, onClose: () -> Unit) {
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .asCustom(WithdrawSuccessDialog(activity, money, btnType, txType) { onClose() })
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val channel = if (txType == 0) "微信" else "支付宝"
        val confirm = if (btnType == 0) "明天提醒我签到" else "好的"
        setupOnce("提现成功", "¥${amount}已提现到$channel", confirm, { onResult(true) }, "关闭")
    }

    override fun onClosed() = onResult(false)
}
