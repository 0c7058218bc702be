package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup
import com.garrilix.common.bean.UserWithdrawResultBean

/**
 * 提现成功: the money withdrawn and where it went; "好的" closes it ([onClose]).
 */
class KTxSuccessDialog(context: Context, private val result: UserWithdrawResultBean, private val onClose: () -> Unit) :
    AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("提现成功", "¥${result.money}已提现到" + if (result.txType == 2) "微信" else "支付宝", "好的", onClose)
    }
}
