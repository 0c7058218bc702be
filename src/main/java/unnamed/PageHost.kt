package unnamed

/**
 * 支付宝绑定页: a page that binds the user's Alipay account: it is asked to bind an account with
 * its holder's name, and told how the binding went.
 */
interface PageHost {
    fun bindZfb(account: String?, name: String?)
    fun onBindZfbSucceeded()
    fun onBindZfbFailed(msg: String?)
}
