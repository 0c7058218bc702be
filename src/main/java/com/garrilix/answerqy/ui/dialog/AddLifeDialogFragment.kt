/*
 * Shows the out-of-lives dialog and reports the chosen option through the callback. Showing it
 * through showWithBean stores the offer that onCreateView reads and raises the flag that onDismiss
 * lowers, so callers can check isShowing before opening it again. Each button dismisses the dialog
 * first and then passes its code.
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
import com.garrilix.common.bean.LiveInfoBean
import unnamed.LifeSelectListener

/**
 * 体力不足: the ways to a life the backend offers now: a free one (answers 1), one by a video (2), or
 * the lucky wheel (3); "关闭" answers 0. Shown without the backend's offer (the shenguanji home), it offers a
 * life (answers 0; the home gives it free or by a video) or the lucky wheel (answers 2).
 */
class AddLifeDialogFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = AddLifeDialogFragment()
    }

    /**
     * The flag is set before show and cleared in onDismiss, so it is true from the request on,
     * even before the view exists.
     */
    private var showing = false
    private var liveInfo: LiveInfoBean? = null
    private var callback: LifeSelectListener? = null

    fun isShowing() = showing

    fun setCallback(callback: LifeSelectListener) {
        this.callback = callback
    }

    fun showWithBean(manager: FragmentManager, tag: String, bean: LiveInfoBean?) {
        showing = true
        liveInfo = bean
        show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_answer, container, false).apply {
            // With no offer the type is 3, the wheel option, but the block further down overrides
            // both buttons in that case.
            val type = liveInfo?.status ?: 3
            findViewById<TextView>(R.id.tvTitle).text = "体力不足"
            // A missing offer shows 0 lives.
            findViewById<TextView>(R.id.tvContent).text = "剩余体力 ${liveInfo?.lives ?: 0}"
            findViewById<TextView>(R.id.tvConfirm).apply {
                text = when (type) {
                    1 -> "免费领取体力"
                    2 -> "看视频领体力"
                    else -> "去抽奖领体力"
                }
                setOnClickListener { select(type) }
            }
            findViewById<TextView>(R.id.tvCancel).apply {
                text = "关闭"
                visibility = View.VISIBLE
                setOnClickListener { select(0) }
            }
            // This block runs after the default wiring, so it replaces both buttons' text and
            // listeners. For example, a null offer makes confirm answer 0 and cancel answer 2.
            if (liveInfo == null) {
                findViewById<TextView>(R.id.tvConfirm).text = "领取体力"
                findViewById<View>(R.id.tvConfirm).setOnClickListener { select(0) }
                findViewById<TextView>(R.id.tvCancel).text = "去抽奖领体力"
                findViewById<View>(R.id.tvCancel).setOnClickListener { select(2) }
            }
        }

    private fun select(type: Int) {
        // Dismissing comes before the callback, so a callback that opens another dialog does so
        // while this one is already closing.
        dismiss()
        callback?.onSelect(type)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }
}
