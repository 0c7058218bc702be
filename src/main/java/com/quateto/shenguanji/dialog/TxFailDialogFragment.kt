/*
 * Shows a rule's title and content in a transparent-background dialog after a failed withdrawal.
 * The overloaded show stores the RuleBean before calling the standard show, and onCreateView reads
 * it. If the plain show is used, rule stays null and both texts are set to null. The submit button
 * dismisses and then calls the TxFailListener, while the × and back only dismiss.
 */
package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.RuleBean
import com.quateto.shenguanji.R
import unnamed.TxFailListener

/**
 * 提现失败: the rule's title and text (why the transfer failed). "重新提现" closes it and runs the
 * confirm listener; × or back only close it.
 */
class TxFailDialogFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = TxFailDialogFragment()
    }

    private var showing = false
    private var rule: RuleBean? = null
    private var onConfirm: TxFailListener? = null

    val isShowing: Boolean
        get() = showing

    fun setOnConfirm(listener: TxFailListener?) {
        onConfirm = listener
    }

    /**
     * The inner show(manager, tag) resolves to the two-argument DialogFragment.show, not back to
     * this overload, so it does not recurse.
     */
    fun show(manager: FragmentManager, tag: String, rule: RuleBean) {
        showing = true
        this.rule = rule
        show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_tx_fail, container, false).apply {
            findViewById<TextView>(R.id.titleTv).text = rule?.title
            findViewById<TextView>(R.id.contentTv).text = rule?.content
            findViewById<View>(R.id.closeIv).setOnClickListener { dismissAllowingStateLoss() }
            findViewById<View>(R.id.submitBtnTv).setOnClickListener {
                dismissAllowingStateLoss()
                onConfirm?.onConfirm()
            }
        }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after the window is created, so the layout's own background shape shows
        // without the default frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }
}
