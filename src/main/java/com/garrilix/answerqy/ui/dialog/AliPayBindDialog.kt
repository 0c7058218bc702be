package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup

/**
 * 绑定支付宝: withdrawing [money] needs Alipay. "绑定支付宝" answers 1, "直接提现到支付宝"
 * (without binding) answers 2, closing it otherwise answers 0. Every caller passes false for
 * [flag], whose meaning no caller shows; it changes nothing.
 */
class AliPayBindDialog(
    context: Context, private val money: Float, flag: Boolean, private val onResult: (Int) -> Unit
) : AnswerOncePopup(context) {
    override fun onCreate() {
        super.onCreate()
        setupOnce("绑定支付宝", "¥${money}提现需先绑定支付宝", "绑定支付宝", { onResult(1) }, "直接提现到支付宝", { onResult(2) })
    }

    override fun onClosed() = onResult(0)
}
