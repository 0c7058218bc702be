/*
 * A DialogFragment that shows a received red packet's amount in the shared dialog_answer layout.
 * Callers set a dismiss callback and then call showDialog or showWithBean, which store the packet
 * and set showing before the FragmentManager show. onDismiss clears showing and runs the stored
 * callback. The two setCallback overloads both adapt onto that single callback, so whichever is
 * set last wins.
 */
package com.garrilix.answerqy.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answerqy.R
import com.garrilix.common.bean.RedPackageBean
import unnamed.DismissCallback
import unnamed.RedPackCallback

/**
 * 红包到账: the red packet just taken (a shake, the money tree); "开心收下" closes it, and however it
 * closes the dismiss callback runs.
 */
class ShowRedPackDialogFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ShowRedPackDialogFragment()
    }

    /**
     * This flag is set when showing is requested, not when the fragment attaches, and it is
     * cleared only in onDismiss.
     */
    private var showing = false
    /**
     * Read only in onCreateView, so it must be set before the view is created; showDialog does
     * this before calling show.
     */
    private var redPackage: RedPackageBean? = null
    private var onDismissCallback: (() -> Unit)? = null

    fun isShowing() = showing

    fun showDialog(manager: FragmentManager, tag: String, redPackage: RedPackageBean?) {
        showing = true
        this.redPackage = redPackage
        show(manager, tag)
    }

    fun showWithBean(manager: FragmentManager, tag: String, redPackage: RedPackageBean?) = showDialog(manager, tag, redPackage)

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    /**
     * Replaces any earlier callback with one that calls onClose.
     */
    fun setCallback(callback: RedPackCallback<*>) = setOnDismissCallback { callback.onClose() }

    /**
     * Replaces any earlier callback with one that always passes 0.
     */
    fun setCallback(callback: DismissCallback) = setOnDismissCallback { callback.onDismiss(0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the no-title style with theme 0, which means the default theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_answer, container, false).apply {
            findViewById<TextView>(R.id.tvTitle).text = "恭喜获得现金红包"
            // A null packet shows "0.0元"; a packet with red 1.5 shows "1.5元，已存入余额".
            findViewById<TextView>(R.id.tvContent).text = "${redPackage?.red ?: 0.0}元，已存入余额"
            findViewById<TextView>(R.id.tvConfirm).apply {
                text = "开心收下"
                setOnClickListener { dismiss() }
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
        // Runs for every dismissal, whether by the button, back press or a touch outside.
        onDismissCallback?.invoke()
    }
}
