/*
 * Shows the newcomer red-packet amount from AppConfig's user data, falling back to 0.00 when it is
 * null. Tapping the confirm button posts to newer/red. Success toasts a fixed message, failure
 * toasts the server or network message, and both then dismiss. The DismissCallback is called in
 * onDismiss, so it fires with 0 on every close, including back or outside taps, whether or not the
 * claim succeeded.
 */
package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.network.ApiRequest
import com.quateto.shenguanji.R
import unnamed.AppConfig
import unnamed.DismissCallback
import unnamed.ToastUtil

/**
 * 新人红包: the newcomer's red packet (its money from the app's config); "开心收下" takes it on the backend
 * and closes. However it closes, the callback hears it.
 */
class UserNewRedDialog : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = UserNewRedDialog()
    }

    private var callback: DismissCallback? = null
    private var showing = false

    fun isShowing() = showing

    fun setCallback(callback: DismissCallback?) {
        this.callback = callback
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showing = true
        super.show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_answer, container, false).apply {
            findViewById<TextView>(R.id.tvTitle).text = "新人红包"
            // A money of "8.88" shows as "8.88元", and a null one shows as "0.00元".
            findViewById<TextView>(R.id.tvContent).text = "${AppConfig.config.userData.money ?: "0.00"}元"
            findViewById<TextView>(R.id.tvConfirm).apply {
                text = "开心收下"
                setOnClickListener { takeRed() }
            }
        }

    private fun takeRed() {
        ApiRequest<Any>("newer/red", mapOf(), Any::class.java).sendRequest(object : ApiRequest.Callback<Any> {
            override fun onSuccess(data: Any, code: Int, msg: String) {
                ToastUtil.show("红包已存入余额")
                dismissAllowingStateLoss()
            }

            override fun onFailure(networkError: Boolean, code: Int, msg: String) {
                // Failure also dismisses, so the user sees the error only as a toast.
                ToastUtil.show(msg)
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
        // Passes 0 however the dialog closed, so the callback cannot tell a claim from a cancel.
        callback?.onDismiss(0)
    }
}
