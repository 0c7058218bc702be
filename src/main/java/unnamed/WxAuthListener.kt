package unnamed

import com.garrilix.common.bean.WechatBean

/**
 * 微信授权回调: the user's WeChat bound, or why not.
 */
interface WxAuthListener {
    fun onSuccess(wechat: WechatBean)
    fun onFail(msg: String?)
}
