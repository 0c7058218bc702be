/*
 * Shows a web page in a centered, non-cancelable dialog that has a close button. The caller gives
 * the address through showWithUrl, which stores it before showing. initViews, run from
 * onCreateView, then loads it into the JLWebView. Showing and dismissal follow the same pattern as
 * RankDialog: a remove-then-show with a reflective showForced fallback, and a showing flag that
 * both close paths clear.
 */
package com.quateto.shenguanji.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.quateto.shenguanji.R
import com.garrilix.common.web.JLWebView

import unnamed.DismissListener

class RulesH5DialogFragment : DialogFragment(), View.OnClickListener {

    private var activity: Activity? = null
    private var dialog: Dialog? = null
    private var listener: DismissListener? = null

    private var closeButton: ImageView? = null
    private var webView: JLWebView? = null

    private var showing = false
    /**
     * Set only by showWithUrl. A plain show keeps whatever value was stored last, or null.
     */
    private var url: String? = null

    companion object {
        @JvmStatic
        fun newInstance(): RulesH5DialogFragment {
            val fragment = RulesH5DialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog = getDialog()
        activity = getActivity()
        dialog?.run {
            if (activity != null) {
                // Outside touches and the default back handling do not close this dialog; it
                // closes through the close button or the key listener.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                val attributes = window!!.attributes
                attributes.gravity = Gravity.CENTER
                window!!.attributes = attributes

                //透明背景
                window!!.setBackgroundDrawable(ColorDrawable(0))
            }
        }
        val view = inflater.inflate(R.layout.dialog_rules_h5, container, false)
        initViews(view)
        //监听返回键
        getDialog()!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Closes through dismissDialog but returns false, leaving the event unconsumed;
                // with cancel disabled above, the default handling does not close the dialog.
                dismissDialog()
                return@setOnKeyListener false
            }
            return@setOnKeyListener false
        }
        return view
    }

    private fun initViews(view: View) {
        // Marks the dialog open; dismissDialog and onDismiss clear it.
        showing = true
        closeButton = view.findViewById(R.id.closeIv)
        webView = view.findViewById(R.id.web_view)

        closeButton?.setOnClickListener(this)
        // Reads url once, when the view is built; changing url later has no effect on a view that
        // already exists.
        webView?.loadUrl(url)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.closeIv -> {
                dismissDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Removes any earlier add of this fragment, then shows it; if that throws, showForced adds it
     * with state loss allowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            showForced(manager, tag)
        }

    }

    /**
     * Clears showing for closes that bypass dismissDialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    fun showWithUrl(manager: FragmentManager, url: String?, tag: String?) {
        // Must come before show, because the view that reads url is built only after the
        // transaction runs.
        this.url = url
        show(manager, tag)
    }

    /**
     * Uses reflection to set DialogFragment's private mDismissed to false and mShownByMe to true,
     * printing the stack trace if that fails. It then adds the fragment with
     * commitAllowingStateLoss.
     */
    fun showForced(manager: FragmentManager, tag: String?) {
        try {
            val dismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissField.isAccessible = true
            dismissField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shownField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownField.isAccessible = true
            shownField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    fun isShowing(): Boolean {
        return showing
    }

    /**
     * Clears showing and notifies the listener if one is set; an exception during dismissal is
     * printed, not thrown.
     */
    fun dismissDialog() {
        showing = false
        listener?.let { listener -> listener.onDismiss() }
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
