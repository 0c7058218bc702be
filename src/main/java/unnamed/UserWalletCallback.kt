package unnamed

/**
 * 钱包页的请求: what the wallet page asks its host to do at the backend; the host hands each answer
 * back to the page. [requestWithdraw]'s type is 1 for the first try and 2 for the retry, its
 * withdrawType the channel (1 WeChat, 2 Alipay).
 */
interface UserWalletCallback {
    fun requestWithdraw(id: String, type: String, withdrawType: String, ruleType: String?)
    fun refreshWallet()
    fun verifyCaptcha(validate: String?, captchaId: String?)
    fun reportYiDunVerifyError()
    fun bindWechat()
    fun bindAliPay()
    fun withdrawToAliPay(amount: String, withdrawId: String)
    fun isWechatEnabled(): Boolean
    fun submitPhoneAuth(token: String?, channel: String?)
}
