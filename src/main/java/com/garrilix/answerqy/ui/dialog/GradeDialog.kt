package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel

/**
 * 等级说明: how levels are earned and what they bring; "知道了" closes it. The home's view model
 * ([viewModel]) holds no level data yet, so the levels themselves are not listed.
 */
class GradeDialog(context: Context, viewModel: AnswerHomeViewModel) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("等级说明", "答题闯关提升等级，等级越高可提现的金额越多", "知道了", {})
    }
}
