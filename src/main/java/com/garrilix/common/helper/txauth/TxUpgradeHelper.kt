package com.garrilix.common.helper.txauth

import android.app.Activity
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestManager2
import com.garrilix.common.network.ResultCallback
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 升级提现助手: withdraws an upgrade's reward. The page asks for the phone permission first (2),
 * then [checkUpgrade] looks the user up: a user without a bound phone verifies it by SMS (3); else
 * the reward goes out by Alipay when it is bound, or by WeChat, which is asked for a code first,
 * whose answer comes back as a BindWxEvent tagged [wxTag] for [handleCode]. When WeChat
 * can't be asked, the page offers to bind Alipay (4, with the upgrade): [bindAliPay] binds it (5)
 * and withdraws by Alipay. The page hears 1 with the result of the withdrawal.
 */
open class TxUpgradeHelper(private val activity: Activity, private val wxTag: String = "TxUpgradeHelper") {
    private val requests = RequestManager2.getInstance(BaseViewModel())
    private var callback: ((Int, Any?) -> Unit)? = null
    private var upgrade: UserUpgradeBean? = null

    fun setCallback(callback: (Int, Any?) -> Unit) {
        this.callback = callback
    }

    fun startUpgrade(bean: UserUpgradeBean) {
        upgrade = bean
        callback?.invoke(2, null)
    }

    fun checkUpgrade() {
        if (upgrade == null) return
        requests.homeInfo(ResultCallback({ home ->
            when {
                home?.bind_phone != true -> callback?.invoke(3, null)
                home?.bind_zfb == true -> withdraw(1, null)
                !askWeChat() -> callback?.invoke(4, upgrade)
            }
        }, { ToastHelper.show(it?.toString()) }))
    }

    fun bindAliPay() {
        requests.bindAliPay(ResultCallback({
            callback?.invoke(5, null)
            withdraw(1, null)
        }, { ToastHelper.show(it?.toString()) }))
    }

    fun handleCode(code: String) = withdraw(2, code)

    /** Forgets the upgrade; the next one starts over with [startUpgrade]. */
    fun reset() {
        upgrade = null
    }

    private fun withdraw(txType: Int, wxCode: String?) {
        val bean = upgrade ?: return
        requests.withdraw(bean.money.toString(), txType, wxCode, ResultCallback({
            upgrade = null
            callback?.invoke(1, it)
        }, { ToastHelper.show(it?.toString()) }))
    }

    private fun askWeChat() = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false)
        .sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = wxTag
        })
}
