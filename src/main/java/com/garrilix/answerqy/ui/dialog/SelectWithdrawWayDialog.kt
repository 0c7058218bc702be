package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel

/**
 * 选择提现方式: the home's ¥withdrawalLimit and the way to withdraw it. "提现到支付宝" closes it and
 * asks the view model for the Alipay withdrawal; the home hears the result on taskDoneLiveData.
 */
@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(activity: Activity, private val vm: AnswerHomeViewModel) : AnswerCenterPopup(activity) {
    override fun onCreate() {
        super.onCreate()
        val money = vm.userInfo().value?.withdrawalLimit ?: "0"
        setup("选择提现方式", "¥$money", "提现到支付宝", { vm.requestWithdraw(money.toFloat(), "") })
    }
}
