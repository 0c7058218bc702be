package unnamed

/**
 * 微信绑定通知: a page told that WeChat answered a bind with the user's openId and code.
 */
interface BottomBarHost {
    fun onWxBindNotice(openId: String?, code: String?)
}
