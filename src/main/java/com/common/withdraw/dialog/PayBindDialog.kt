/*
 * Shows a centered popup saying a payout failed because the account for payType is not bound, and
 * offers to bind it. Alipay is used when payType is 2 and WeChat for any other value. onCreate
 * binds the layout and fills the icon, title and message from payType. It then wires two buttons:
 * the cancel button hands payType back through resultCallback, and the bind button fires the
 * optional onBindRequested. Both buttons close the popup afterwards.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppHolder
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class PayBindDialog(activity: Activity, private val payType: Int, private val resultCallback: (Int) -> Unit, private val onBindRequested: (() -> Unit)? = null) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_bind_pay
    }

    /**
     * Lets the popup grow to the full app screen width instead of the library's default cap.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getAppScreenWidth(AppHolder.appContext)
    }

    // 绑定布局，设置文案和点击事件
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        val binding = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(contentView);
        binding?.let {
            binding.ivPayIcon.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            binding.tvTitle.text = "${if (payType == 2) "支付宝" else "微信"}打款失败"
            binding.tvContent.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"
            binding.btnBind.setOnClickListener(::onBindClick)
            binding.btnPayCancel.setOnClickListener(::onPaymentClick)
        }

    }

    /**
     * The callback runs before dismiss, so the caller still receives the same payType it passed
     * in.
     */
    private fun onPaymentClick(view: View) {
        resultCallback.invoke(payType)
        dismiss()
    }

    private fun onBindClick(view: View) {
        // Does nothing when no bind handler was supplied, but the popup still closes.
        onBindRequested?.invoke()
        dismiss()
    }


}
