package unnamed

import android.app.Activity
import com.garrilix.common.network.ApiRequest

/**
 * 支付宝授权: binds the user's Alipay by its authorization (no account form) at the backend.
 */
class AlipayAuthHelper(activity: Activity?, private val listener: AlipayBindListener) {
    fun startBind() {
        ApiRequest<Any>("user/bind_alipay", emptyMap(), Any::class.java)
            .sendRequest(object : ApiRequest.Callback<Any> {
                override fun onSuccess(data: Any, code: Int, msg: String) = listener.onSuccess()

                override fun onFailure(networkError: Boolean, code: Int, msg: String) = listener.onFail(msg)
            })
    }
}
