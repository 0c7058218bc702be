package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup
import com.garrilix.common.bean.AnswerTxInfoBean

/**
 * 提现金额: the withdrawal's money; "立即提现" answers (1, info), closing answers (0, null). Without
 * the info it only says so.
 */
class AnswerTxTqResultDialog(
    context: Context, private val info: AnswerTxInfoBean?, private val onResult: (Int, AnswerTxInfoBean?) -> Unit
) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        if (info == null) {
            setup("获取提现信息失败", "请稍后再试", "知道了", { onResult(0, null) })
        } else {
            setup("提现金额", "¥${info.money}", "立即提现", { onResult(1, info) }, "取消", { onResult(0, null) })
        }
    }
}
