/*
 * Shows a withdrawal amount in a transparent-background dialog that back and outside taps cannot
 * cancel. showFragment stores the money text before show, and onCreateView formats it through the
 * money string resource. Both the × and the submit button go through close, which dismisses and
 * then runs the listener given to setOnCloseListener. The showing flag covers the span from
 * showFragment to onDismiss.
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
import com.quateto.shenguanji.R

/**
 * 极速提现: the withdrawal of the money shown is waiting; watching a video speeds it up. Back and
 * outside taps don't close it: its offer and its × both close it and run the close listener.
 */
class AtmWithDrawADDialogFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = AtmWithDrawADDialogFragment()
    }

    private var showing = false
    private var money: String? = null
    private var onClose: (() -> Unit)? = null

    val isShowing: Boolean
        get() = showing

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    fun showFragment(manager: FragmentManager, tag: String, money: String) {
        showing = true
        this.money = money
        show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Because cancelling is turned off, every close the user makes passes through close() and
        // reaches the listener.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_atm_withdraw_ad, container, false).apply {
            findViewById<TextView>(R.id.moneyTv).text = getString(R.string.money, money)
            findViewById<View>(R.id.closeIv).setOnClickListener { close() }
            findViewById<View>(R.id.submitBtnTv).setOnClickListener { close() }
        }

    override fun onStart() {
        super.onStart()
        // This is done in onStart because the dialog's window exists by then; the clear background
        // lets the layout's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun close() {
        dismissAllowingStateLoss()
        onClose?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }
}
