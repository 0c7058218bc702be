package unnamed

import com.garrilix.common.bean.RuleBean

/**
 * 钱包页的跳转: the ads, dialogs and pages the wallet page asks its host to open.
 */
interface WalletNavigator {
    fun showAd()
    fun showRuleDialog(rule: RuleBean)
    fun showPrepayDialog(money: String)
    fun openRuleUrl(url: String?)
}
