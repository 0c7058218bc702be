package com.juhe.alledor.wxapi

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.event.BindWxEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调: WeChat answers the app here. The intent goes to the SDK; an auth answer with a code is
 * posted as a BindWxEvent tagged with the state its request was sent with (an answer without one,
 * the user having cancelled, posts nothing). Then the page closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && !resp.code.isNullOrEmpty()) EventBus.getDefault().post(BindWxEvent(resp.code, resp.state))
    }
}
