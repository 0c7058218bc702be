/*
 * Shows a title and a probability/amount line on the shared answer layout, with a go-to-withdraw
 * button and a close button. showWithBean stores the title and the WinningProbabilityBean before
 * show so that onCreateView can read them; a null or empty title falls back to 提现成功率. Each button
 * dismisses and then reports to the WithdrawalResultCallback: go-to-withdraw as onResultAction(1),
 * close as onClose.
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
import com.garrilix.common.bean.WinningProbabilityBean
import com.quateto.shenguanji.R

/**
 * 提现概率: the chance the user's next withdrawal goes through; "去提现" answers 1, "关闭" closes it.
 */
class WithdrawalResultDialogFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = WithdrawalResultDialogFragment()
    }

    /**
     * The host implements this to learn which button was pressed; a dismissal by back or by an
     * outside tap calls neither method.
     */
    interface WithdrawalResultCallback {
        fun onResultAction(type: Int)
        fun onClose()
    }

    private var showing = false
    private var title: String? = null
    private var bean: WinningProbabilityBean? = null
    private var callback: WithdrawalResultCallback? = null

    fun isShowing() = showing

    fun setCallback(callback: WithdrawalResultCallback) {
        this.callback = callback
    }

    fun showWithBean(manager: FragmentManager, tag: String, title: String?, bean: WinningProbabilityBean?) {
        showing = true
        this.title = title
        this.bean = bean
        show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_answer, container, false).apply {
            findViewById<TextView>(R.id.tvTitle).text = if (title.isNullOrEmpty()) "提现成功率" else title
            // Missing values fall back to 0: probability 35 with money "2.00" gives "35%  ¥2.00",
            // and a null bean gives "0%  ¥0".
            findViewById<TextView>(R.id.tvContent).text = "${bean?.probability ?: 0}%  ¥${bean?.money ?: "0"}"
            findViewById<TextView>(R.id.tvConfirm).apply {
                text = "去提现"
                setOnClickListener {
                    // Uses dismiss, which commits normally and so must run before the host saves
                    // its state, unlike the dismissAllowingStateLoss used elsewhere.
                    dismiss()
                    callback?.onResultAction(1)
                }
            }
            findViewById<TextView>(R.id.tvCancel).apply {
                text = "关闭"
                visibility = View.VISIBLE
                setOnClickListener {
                    dismiss()
                    callback?.onClose()
                }
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }
}
