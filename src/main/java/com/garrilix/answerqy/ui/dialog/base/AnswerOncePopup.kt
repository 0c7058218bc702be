package com.garrilix.answerqy.ui.dialog.base

import android.content.Context
import android.view.View
import com.garrilix.answerqy.R

/**
 * 单次作答弹窗: an [AnswerCenterPopup] that answers exactly once. A button bound by [answerOn]
 * closes it and then gives its answer; closing it any other way (the cancel button when it has no
 * answer of its own, back, the shade, the caller's dismiss) gives [onClosed]'s.
 */
abstract class AnswerOncePopup(context: Context) : AnswerCenterPopup(context) {
    private var answered = false

    /** The answer of a popup closed without a button that answers. */
    protected abstract fun onClosed()

    /** Lays the popup out like [setup]; without [onCancel] the cancel button only closes it. */
    protected fun setupOnce(
        title: String, content: String, confirm: String, onConfirm: () -> Unit, cancel: String? = null, onCancel: (() -> Unit)? = null
    ) {
        setup(title, content, confirm, {}, cancel)
        answerOn(findViewById(R.id.tvConfirm), onConfirm)
        if (onCancel != null) answerOn(findViewById(R.id.tvCancel), onCancel)
    }

    /** A tap on [view] closes the popup, then runs [action] as its answer. */
    protected fun answerOn(view: View, action: () -> Unit) = view.setOnClickListener {
        if (answered) return@setOnClickListener
        answered = true
        dismiss()
        action()
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!answered) {
            answered = true
            onClosed()
        }
    }
}
