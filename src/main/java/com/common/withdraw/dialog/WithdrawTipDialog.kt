/*
 * Shows a full-screen popup explaining why a withdrawal cannot go ahead. tipType 0 means the
 * red-packet balance is too low, and any other value means today's fast-withdrawal count is used
 * up. onCreate dims the backdrop, picks both texts from tipType, and wires the close icon and the
 * result button. Both buttons dismiss the popup and report 0, so the caller cannot tell which one
 * was pressed.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppHolder
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(activity: Activity, private val tipType: Int, private val resultCallback: (Int) -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getAppScreenWidth(AppHolder.appContext)
    }

    // 调整弹窗内容高度
    override fun initPopupContent() {
        super.initPopupContent()
        val lp = popupContentView.layoutParams
        // Stretches the content to the app screen height plus 100, so 1920 becomes 2020, letting
        // the popup cover the whole screen.
        lp.height = ScreenUtils.getAppScreenHeight(AppHolder.appContext) + 100
        popupContentView.layoutParams = lp
    }

    // 设置背景遮罩，绑定布局并设置内容和点击事件
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.run {
            val wl = window?.attributes!!
            // Sets the backdrop dim to 0.7. The added FLAG_DIM_BEHIND flag is needed for the
            // window to apply that amount.
            wl.dimAmount = 0.7f
            window?.attributes = wl
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding = DataBindingUtil.bind<DialogWithdrawTipBinding>(contentView)
        binding?.let {
            // Every tipType other than 0, such as 1 or -1, shows the withdrawal-count message.
            binding.item0Tips.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"

            binding.tvWithdrawTip.text = if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"

            //设置关闭按钮点击事件
            binding.ivClose.setOnClickListener(::onCloseClick)

            binding.tvWithdrawResult.setOnClickListener(::onConfirmClick)
        }
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        resultCallback.invoke(0)
    }


    private fun onCloseClick(view: View) {
        dismiss()
        resultCallback.invoke(0)
    }
}
