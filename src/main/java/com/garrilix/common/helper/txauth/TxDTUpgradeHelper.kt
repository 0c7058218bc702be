package com.garrilix.common.helper.txauth

import android.app.Activity
import com.garrilix.common.bean.UserUpgradeBean

/**
 * 升级提现助手 of the classic answer page: the same withdrawal of an upgrade's reward as the home's
 * [TxUpgradeHelper], under the names that page calls, its WeChat answers tagged "TxDTUpgradeHelper".
 */
class TxDTUpgradeHelper(activity: Activity) : TxUpgradeHelper(activity, "TxDTUpgradeHelper") {
    fun setUpgradeBean(bean: UserUpgradeBean?) = bean?.let { startUpgrade(it) }

    fun startUpgrade() = checkUpgrade()

    fun onVerified() = checkUpgrade()

    fun onWxCode(code: String) = handleCode(code)

    fun startAlipayBind() = bindAliPay()
}
