package unnamed

/**
 * 支付宝绑定回调: the user's Alipay bound, or why not.
 */
interface AlipayBindListener {
    fun onFail(msg: String?)
    fun onSuccess()
}
