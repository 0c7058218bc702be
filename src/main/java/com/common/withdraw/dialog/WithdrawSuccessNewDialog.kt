/*
 * Shows a full-screen popup announcing a withdrawn amount together with a prompt about a new
 * withdrawal task. onCreate darkens the backdrop, then fills in the amount, the payment icon, the
 * HTML tip built from detail and the subtitle line. The icon is Alipay when payType is 2 and
 * WeChat otherwise. Both buttons dismiss first and then report 0 for close or 1 for confirm, but
 * only if resultCallback has been assigned.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppHolder
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog : CenterPopupView {

    private var amount = 0f
    private var subtitle: String? = null
    private var detail: String? = null
    private lateinit var resultCallback: (Int) -> Unit
    private var payType: Int = 0

    protected constructor() : super(null)

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getAppScreenWidth(AppHolder.appContext)
    }

    // 调整弹窗内容高度
    override fun initPopupContent() {
        super.initPopupContent()
        val lp = popupContentView.layoutParams
        // Makes the content 100 taller than the app screen height, so a height of 1920 becomes
        // 2020. This lets the popup extend past the visible screen.
        lp.height = ScreenUtils.getAppScreenHeight(AppHolder.appContext) + 100
        popupContentView.layoutParams = lp
    }

    // 设置背景遮罩，绑定布局并设置内容和点击事件
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.run {
            val wl = window?.attributes!!
            // Darkens whatever is behind the popup at 0.7 strength. FLAG_DIM_BEHIND is what makes
            // the window actually apply dimAmount.
            wl.dimAmount = 0.7f
            window?.attributes = wl
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(contentView)
        binding?.let {
              Log.e("sample_dev", "moneyTv:${binding.itemMoneyTv}")

            // Uses Kotlin's Float formatting, so 12.5f shows as +12.5 and the default 0f as +0.0.
            binding.itemMoneyTv.text =  "+$amount"
            binding.itemPayText.setCompoundDrawablesRelativeWithIntrinsicBounds(if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,0,0,0)
            // fromHtml turns <br> into a line break, so detail appears on the second line and any
            // markup inside it is rendered.
            val ss = Html.fromHtml("收到一个新的提现任务<br>$detail")

            binding.itemTipsTv.text = ss

            binding.itemDateTv.text = subtitle
            //设置关闭按钮点击事件
            binding.ivCancel.setOnClickListener(::onCancelClick)

            binding.ivConfirm.setOnClickListener(::onConfirmClick)
        }
    }

    // 关闭
    private fun onCancelClick(view: View) {
        dismiss()
        // Checks the lateinit field first, because reading it while unassigned throws
        // UninitializedPropertyAccessException.
        if (::resultCallback.isInitialized) resultCallback.invoke(0)
    }


    private fun onConfirmClick(view: View) {
        dismiss()
        if (::resultCallback.isInitialized) resultCallback.invoke(1)
    }

}
