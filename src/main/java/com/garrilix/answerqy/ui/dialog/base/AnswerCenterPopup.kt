package com.garrilix.answerqy.ui.dialog.base

import android.content.Context
import android.widget.TextView
import com.garrilix.answerqy.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 居中弹窗 of the answer pages: a title, a line, a button and maybe a second, smaller one; either
 * button closes it before running its action.
 */
abstract class AnswerCenterPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_answer

    protected fun setup(title: String, content: String, confirm: String, onConfirm: () -> Unit, cancel: String? = null, onCancel: () -> Unit = {}) {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = confirm
            setOnClickListener { dismiss(); onConfirm() }
        }
        if (cancel != null) findViewById<TextView>(R.id.tvCancel).apply {
            text = cancel
            visibility = VISIBLE
            setOnClickListener { dismiss(); onCancel() }
        }
    }
}
