package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 登录: asks the user to log in to keep and withdraw the rewards. Signing in itself (WeChat's
 * answer and the server's login) is not part of it yet: "微信登录" and "暂不登录" both close it;
 * however it closes, [onClose] runs.
 */
class LoginDialog(context: Context, private val onClose: () -> Unit) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("登录", "登录后答题奖励可提现", "微信登录", {}, "暂不登录")
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
