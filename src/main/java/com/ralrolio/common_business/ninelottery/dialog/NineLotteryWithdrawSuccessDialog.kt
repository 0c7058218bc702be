/*
 * Shows a centered popup with a withdrawn money amount and reports back once the popup closes.
 * onCreate binds the layout, puts the amount into moneyText and makes both buttons dismiss the
 * popup. onDismiss then runs the callback, so the caller learns when the popup has gone, not which
 * button was used.
 */
package com.ralrolio.common_business.ninelottery.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineWithdrawSuccessBinding
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils
import unnamed.VoidCallback

@SuppressLint("ViewConstructor")
class NineLotteryWithdrawSuccessDialog(activity: Activity, private val money: String, private val callback: VoidCallback<Unit>) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_withdraw_success
    }

    override fun getMaxWidth(): Int {
        // Uses the same width cap as the other dialogs, from the AppConfig ratio.
        return ScreenUtils.ratioWidth(AppConfig.widthRatio)
    }

    override fun onDismiss() {
        super.onDismiss()
        // The callback fires from onDismiss, not from the buttons, so every call to onDismiss runs it.
        callback.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // A null binding skips the text and both click listeners.
        val binding: DialogNineWithdrawSuccessBinding? = DataBindingUtil.bind(contentView)
        binding?.apply {
            moneyText.text = money
            // Close and confirm do the same thing. Neither passes a result, so the callback cannot
            // tell them apart.
            closeButton.setOnClickListener {
                this@NineLotteryWithdrawSuccessDialog.dismiss()
            }
            confirmButton.setOnClickListener {
                this@NineLotteryWithdrawSuccessDialog.dismiss()
            }
        }
    }

}
