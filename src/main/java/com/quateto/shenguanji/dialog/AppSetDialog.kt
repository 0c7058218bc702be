/*
 * Shows a web page in a titleless dialog with a close button. showWithUrl stores the url before
 * show because onCreateView reads it when the view is built, and a null url loads an empty string.
 * The AppSetListener hears onOpen once the view exists and onClose from onDismiss, so closing by
 * the button, by back or by an outside tap all report it.
 */
package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.web.JLWebView
import com.quateto.shenguanji.R
import unnamed.AppSetListener

/**
 * 设置: the settings page (H5) given by url; the close button closes it. The callback hears it open and close.
 */
class AppSetDialog : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = AppSetDialog()
    }

    private var url: String? = null
    private var callback: AppSetListener? = null
    private var showing = false

    fun isShowing() = showing

    fun setCallback(callback: AppSetListener?) {
        this.callback = callback
    }

    /**
     * Only this entry point sets url; calling the plain show leaves it null.
     */
    fun showWithUrl(manager: FragmentManager, url: String?, tag: String?) {
        this.url = url
        showing = true
        show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog's title bar; 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_rules_h5, container, false).apply {
            findViewById<View>(R.id.closeIv).setOnClickListener { dismissAllowingStateLoss() }
            findViewById<JLWebView>(R.id.web_view).loadUrl(url ?: "")
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback?.onOpen()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
        callback?.onClose()
    }
}
