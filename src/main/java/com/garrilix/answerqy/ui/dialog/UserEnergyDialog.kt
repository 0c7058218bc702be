package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel

/**
 * 我的体力: the user's energy from the home data. "去抽奖" closes it with 1 (the home opens the
 * lucky wheel), "关闭" with 0.
 */
@SuppressLint("ViewConstructor")
class UserEnergyDialog(
    activity: Activity, private val vm: AnswerHomeViewModel, private val onClose: (Int) -> Unit
) : AnswerCenterPopup(activity) {
    override fun onCreate() {
        super.onCreate()
        setup("我的体力", "当前体力：${vm.userInfo().value?.live?.lives ?: 0}", "去抽奖", { onClose(1) }, "关闭", { onClose(0) })
    }
}
