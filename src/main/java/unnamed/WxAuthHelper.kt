package unnamed

import android.app.Activity
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.network.ApiRequest
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信授权: asks WeChat for an auth code (its answer comes back as a BindWxEvent tagged with the
 * state given), and binds the user's WeChat with the code at the backend.
 */
class WxAuthHelper(activity: Activity?, private val listener: WxAuthListener) {
    private val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false)

    val isInstalled: Boolean
        get() = api.isWXAppInstalled

    fun startAuth(state: String) {
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            this.state = state
        })
    }

    fun handleAuthCode(code: String?) {
        ApiRequest<WechatBean>("wechat/bind", mapOf("code" to code), WechatBean::class.java)
            .sendRequest(object : ApiRequest.Callback<WechatBean> {
                override fun onSuccess(data: WechatBean, code: Int, msg: String) = listener.onSuccess(data)

                override fun onFailure(networkError: Boolean, code: Int, msg: String) = listener.onFail(msg)
            })
    }
}
