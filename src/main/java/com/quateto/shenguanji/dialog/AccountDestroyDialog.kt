/*
 * Shows a confirm/cancel dialog before account deletion and relays the choice to a DialogCallback
 * set by the host. Each button dismisses first, allowing state loss so a tap after the host saved
 * its state doesn't throw, and then notifies the callback. The showing flag is raised in show and
 * lowered in onDismiss.
 */
package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quateto.shenguanji.R
import unnamed.DialogCallback

/**
 * 注销确认: asks once more before the account is deleted; confirm and cancel both close it and tell
 * the callback.
 */
class AccountDestroyDialog : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = AccountDestroyDialog()
    }

    private var callback: DialogCallback? = null
    /**
     * Tracks this dialog's own show and dismiss calls, so it is already true before the fragment
     * transaction commits.
     */
    private var showing = false

    val isShowing: Boolean
        get() = showing

    fun setCallback(callback: DialogCallback?) {
        this.callback = callback
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showing = true
        super.show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_account_destroy, container, false)
        view.findViewById<View>(R.id.confirmTv).setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onConfirm()
        }
        view.findViewById<View>(R.id.cancelTv).setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onCancel()
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }
}
