package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup

/**
 * 提现失败: the withdrawal of [money] by its channel ([txType] 1 Alipay, 2 WeChat) didn't go
 * through. "重新提现" answers 1, "换…提现" (the other channel) answers 2; closing it otherwise runs
 * [onClose].
 */
class WithdrawFailDialog(
    context: Context, private val money: String, private val txType: Int,
    private val onAction: (Int) -> Unit, private val onClose: () -> Unit
) : AnswerOncePopup(context) {
    override fun onCreate() {
        super.onCreate()
        val channel = if (txType == 2) "微信" else "支付宝"
        val other = if (txType == 2) "支付宝" else "微信"
        setupOnce("提现失败", "¥${money}提现到${channel}未成功", "重新提现", { onAction(1) }, "换${other}提现", { onAction(2) })
    }

    override fun onClosed() = onClose()
}
