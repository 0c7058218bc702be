package com.garrilix.answerqy.ui.dialog

import android.content.Context
import android.view.View
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiRequest
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.UserManager

/**
 * 登录: asks the user to log in to keep and withdraw the rewards. "微信登录" asks WeChat for a code;
 * WeChat's answer (a BindWxEvent tagged [WX_STATE]) logs the user in at the backend, the uid is
 * kept for [UserManager] and the dialog closes. Without an answer (cancelled in WeChat) the user
 * stays logged out. "暂不登录" closes it; however it closes, [onClose] runs.
 */
class LoginDialog(context: Context, private val onClose: () -> Unit) : AnswerCenterPopup(context) {
    private companion object {
        const val WX_STATE = "LoginDialog"
    }

    override fun onCreate() {
        super.onCreate()
        setup("登录", "登录后答题奖励可提现", "微信登录", {}, "暂不登录")
        findViewById<View>(R.id.tvConfirm).setOnClickListener { askWeChat() }
    }

    private fun askWeChat() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false).sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = WX_STATE
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWxEvent) {
        if (event.tag != WX_STATE) return
        ApiRequest<Map<*, *>>("user/login", mapOf("code" to event.code), Map::class.java).sendRequest(object : ApiRequest.Callback<Map<*, *>> {
            override fun onSuccess(data: Map<*, *>, code: Int, msg: String) {
                UserManager.instance().uid = data["uid"].toString()
                dismiss()
            }

            override fun onFailure(networkError: Boolean, code: Int, msg: String) = ToastHelper.show(msg)
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        onClose()
    }
}
