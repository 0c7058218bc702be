/*
 * Reuses the generic answer dialog layout and fills its title, content and two buttons in code to
 * ask the user to bind WeChat, so that red packets can be withdrawn there. Confirm and cancel each
 * dismiss first and then report to the DialogCallback. The showing flag is set in the overridden
 * show and cleared in onDismiss.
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
import com.quateto.shenguanji.R
import unnamed.DialogCallback

/**
 * 绑定微信: asks the user to bind WeChat; "去绑定" confirms to the callback, "取消" cancels; either closes it.
 */
class BindWxDialog : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = BindWxDialog()
    }

    private var callback: DialogCallback? = null
    private var showing = false

    fun isShowing() = showing

    fun setCallback(callback: DialogCallback?) {
        this.callback = callback
    }

    /**
     * Overriding show, rather than adding a separate entry point, means every caller of the
     * standard show updates showing.
     */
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
            findViewById<TextView>(R.id.tvTitle).text = "绑定微信"
            findViewById<TextView>(R.id.tvContent).text = "绑定微信后，红包可提现到微信"
            findViewById<TextView>(R.id.tvConfirm).apply {
                text = "去绑定"
                setOnClickListener {
                    dismissAllowingStateLoss()
                    callback?.onConfirm()
                }
            }
            findViewById<TextView>(R.id.tvCancel).apply {
                text = "取消"
                // The cancel button is set visible explicitly, so it shows whatever its default
                // visibility in the shared layout is.
                visibility = View.VISIBLE
                setOnClickListener {
                    dismissAllowingStateLoss()
                    callback?.onCancel()
                }
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }
}
