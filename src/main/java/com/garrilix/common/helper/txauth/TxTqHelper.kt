package com.garrilix.common.helper.txauth

import android.app.Activity
import com.garrilix.common.bean.AnswerTxInfoBean
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 提现特权助手: withdraws a challenge's offer. It asks the page for the phone permission first
 * (status 0), then sends the withdrawal: the page hears 1 with the result, or 2 with the offer
 * when it failed. A failed offer can be sent again, after the user is verified, or by the other
 * channel: a change to WeChat asks WeChat for a code first, whose answer comes back as a
 * BindWxEvent tagged "TxHelper" for [bindWx], and binds WeChat with the withdrawal.
 */
class TxTqHelper(private val activity: Activity) {
    private val requests = RequestManager2.getInstance(BaseViewModel())
    private var callback: ((Int, Any?) -> Unit)? = null
    private var offer: AnswerTxInfoBean? = null

    fun setCallback(callback: (Int, Any?) -> Unit) {
        this.callback = callback
    }

    fun startWithdraw(info: AnswerTxInfoBean) {
        offer = info
        callback?.invoke(0, null)
    }

    fun onPermissionGranted() = withdraw(null)

    fun retryWithdraw() = withdraw(null)

    fun onUserVerified() = withdraw(null)

    fun bindWx(code: String) = withdraw(code)

    /** Switches between Alipay (1) and WeChat (2) and sends it again; WeChat is asked for a code first. */
    fun changeWithdrawType() {
        val info = offer ?: return
        info.txType = if (info.txType == 2) 1 else 2
        if (info.txType == 1 || !askWeChat()) withdraw(null)
    }

    private fun withdraw(wxCode: String?) {
        val info = offer ?: return
        requests.withdraw(info.money.toString(), info.txType, wxCode, ResultCallback({ callback?.invoke(1, it) }, { callback?.invoke(2, info) }))
    }

    private fun askWeChat() = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false)
        .sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "TxHelper"
        })
}
