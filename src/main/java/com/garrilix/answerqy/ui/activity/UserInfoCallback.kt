package com.garrilix.answerqy.ui.activity

import android.content.Context
import android.content.Intent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.web.WebViewActivity

/**
 * 用户信息弹窗的回调: "注销账号" opens the account-deletion page at [url] (the home's zhu_xiao_url);
 * without one it says there is no link.
 */
class UserInfoCallback(private val url: String?) {
    fun onConfirm(context: Context) {
        if (url.isNullOrEmpty()) {
            ToastHelper.show("暂无链接")
            return
        }
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("Url", url).putExtra("Title", "账号注销"))
    }
}
