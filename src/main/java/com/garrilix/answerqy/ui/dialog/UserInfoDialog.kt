/*
 * A DialogFragment that shows the user's text in the shared dialog_answer layout, with "注销账号" as
 * confirm and "关闭" as cancel. show(manager, userText, tag) stores the text and marks the dialog
 * visible before the FragmentManager show, and onDismiss clears that mark. Confirm dismisses first
 * and then notifies both callback slots: UserInfoCallback with the activity, and DialogCallback
 * with no arguments. Either slot may be unset, and only confirm notifies anyone.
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
import com.garrilix.answerqy.ui.activity.UserInfoCallback
import unnamed.DialogCallback

/**
 * 用户信息: the user (the shown text, e.g. their name) with a way to delete the account: "注销账号"
 * closes it and hands over to the callback, "关闭" only closes.
 */
class UserInfoDialog : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = UserInfoDialog()
    }

    /**
     * Read in onCreateView; when it is null, the content shows an empty string.
     */
    private var userText: String? = null
    private var callback: UserInfoCallback? = null
    private var confirmCallback: DialogCallback? = null
    /**
     * Readable from outside but set only here. It is true from the show request until onDismiss.
     */
    var isDialogVisible = false
        private set

    /**
     * Overloads DialogFragment.show(FragmentManager, String); the text is stored before the real
     * show so onCreateView can read it.
     */
    fun show(manager: FragmentManager, userText: String?, tag: String) {
        this.userText = userText
        isDialogVisible = true
        show(manager, tag)
    }

    /**
     * Stored separately from confirmCallback, so both can be set and both run on confirm.
     */
    fun setCallback(callback: UserInfoCallback) {
        this.callback = callback
    }

    /** The shenguanji home's way: the title shown, and "注销账号" confirms to the callback. */
    fun showWithTitle(manager: FragmentManager, title: String?, tag: String) = show(manager, title, tag)

    fun isShowing() = isDialogVisible

    fun setCallback(callback: DialogCallback) {
        confirmCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No-title style with the default theme (0).
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_answer, container, false).apply {
            findViewById<TextView>(R.id.tvTitle).text = "用户信息"
            findViewById<TextView>(R.id.tvContent).text = userText ?: ""
            findViewById<TextView>(R.id.tvConfirm).apply {
                text = "注销账号"
                setOnClickListener {
                    // The activity is taken before dismiss, so UserInfoCallback still receives it
                    // whatever state the fragment is in after dismissal.
                    val activity = requireActivity()
                    dismiss()
                    callback?.onConfirm(activity)
                    confirmCallback?.onConfirm()
                }
            }
            findViewById<TextView>(R.id.tvCancel).apply {
                text = "关闭"
                // The cancel view is made visible here before its text and click action are used.
                visibility = View.VISIBLE
                setOnClickListener { dismiss() }
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only the flag is cleared, so closing by "关闭", back press or an outside touch notifies no
        // callback.
        isDialogVisible = false
    }
}
