/*
 * Lets the user choose WeChat or Alipay as the payout channel in a centered popup and reports the
 * choice. payType holds the current selection and starts at 2 (Alipay), with the Alipay panel
 * shown. The two option handlers switch payType, the selected state of both options and which
 * detail panel is visible. Confirm reports payType as 1 or 2 through resultCallback, and the close
 * icon reports 0. Each of them dismisses the popup first.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(activity: Activity,amount:Double, private val resultCallback: (Int) -> Unit) : CenterPopupView(activity) {

    /**
     * 1 means WeChat and 2 means Alipay. It is read only when confirm is pressed.
     */
    var payType = 2
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("sample_dev", "onDestroy---")
    }
    override fun onDismiss() {
        super.onDismiss()
        Log.e("sample_dev", "onDismiss---")
    }

    // 绑定布局，设置默认选中项和点击事件
    override fun onCreate() {
        super.onCreate()

        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(contentView)
        binding?.let {
            //设置关闭按钮点击事件
             binding.ivCancel.setOnClickListener(::onCancelClick)

            binding.flWechat.isSelected = true




            // After setup, Alipay is selected and its panel is visible, which matches the initial
            // payType of 2. The WeChat frame keeps the visibility set in the layout until an
            // option is clicked.
            binding.flAliPay.isSelected =  true
            binding.flWechat.isSelected = false
            binding.llAlipay.visibility = View.VISIBLE
            //微信提现金额
            binding.flWechat.setOnClickListener {
                onWechatSelectClick(binding,it)
            }
            //支付宝提取
            binding.flAliPay.setOnClickListener {
                onAlipaySelectClick(binding,it)
            }
            //点击确认按钮
            binding.btnConfirm.setOnClickListener(::onConfirmClick)
        }
    }


    // 微信提现金额

    private fun onWechatSelectClick(binding: DialogWithdrawSelectPayTypeBinding, view: View) {
        // Each handler sets one option selected and clears the other, so exactly one stays
        // highlighted. Only that option's panel is left visible.
        payType = 1
        binding.flWechat.isSelected =  true
        binding.flAliPay.isSelected = false
        binding.llAlipay.visibility = View.GONE
        binding.flWechatFrame.visibility = View.VISIBLE
    }


    // 支付宝提取

    private fun onAlipaySelectClick(binding: DialogWithdrawSelectPayTypeBinding, view: View) {
        payType = 2
        binding.flAliPay.isSelected =  true
        binding.flWechat.isSelected = false
        binding.llAlipay.visibility = View.VISIBLE
        binding.flWechatFrame.visibility = View.GONE
    }


    // 关闭
    private fun onCancelClick(view: View) {
        // 0 is kept apart from the 1 and 2 of a confirmed choice, so the caller can tell a cancel
        // from a selection.
        dismiss()
        resultCallback.invoke(0)
    }


    // 确认提现
    private fun onConfirmClick(view: View) {
        // Any payType other than 2 is reported as 1. For example, after tapping WeChat, payType is
        // 1 and confirm calls resultCallback(1).
        if(payType == 2) {
            dismiss()

            resultCallback.invoke(2)

        } else {
            dismiss()
            resultCallback.invoke(1)
        }

    }

    fun setChecked(checked: Boolean) {

    }
}
