package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup
import com.garrilix.common.bean.AnswerNewQYResultBean

/**
 * 千元挑战结果: [type] 0, the challenge goes on ("继续挑战" answers 0); 1, it is over ("开启新挑战"
 * answers 1). "关闭" only closes. The result's only field, its status, is what [type] already says.
 */
class AnswerResultDialog(
    context: Context, private val type: Int, result: AnswerNewQYResultBean?, private val onAction: (Int) -> Unit
) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        if (type == 0) {
            setup("挑战进行中", "继续答题，完成挑战即可提现", "继续挑战", { onAction(0) }, "关闭")
        } else {
            setup("本轮挑战已结束", "开启新一轮挑战，继续赢取现金", "开启新挑战", { onAction(1) }, "关闭")
        }
    }
}
