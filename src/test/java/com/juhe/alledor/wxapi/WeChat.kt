package com.juhe.alledor.wxapi

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * WeChat's part in a run (its app isn't here): its package is known to the package manager, and it
 * answers the last auth request the app sent it by starting the app's WXEntryActivity with the
 * SDK's answer intent.
 */
object WeChat {
    private val app get() = RuntimeEnvironment.getApplication()

    fun install() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    /** Answers the last request with [code], or as cancelled by the user when it is null. */
    fun answer(code: String?) {
        var request: Intent? = null
        while (true) {
            val started = shadowOf(app).nextStartedActivity ?: break
            if (started.component?.packageName == "com.tencent.mm") request = started
        }
        val resp = SendAuth.Resp().apply {
            this.code = code
            state = request!!.getStringExtra("_wxapi_sendauth_req_state")
            errCode = if (code == null) BaseResp.ErrCode.ERR_USER_CANCEL else BaseResp.ErrCode.ERR_OK
        }
        val extras = Bundle().also { resp.toBundle(it) }.apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = extras
        })
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }
}
