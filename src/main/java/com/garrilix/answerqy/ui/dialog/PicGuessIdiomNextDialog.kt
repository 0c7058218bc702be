package com.garrilix.answerqy.ui.dialog

import android.content.Context
import android.widget.TextView
import com.garrilix.answerqy.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 答对了: the answer was right; [remaining] more questions ("N题") until the red paper. "下一题" and
 * "关闭" each close it and run their callback.
 */
class PicGuessIdiomNextDialog(
    context: Context, private val remaining: String, private val onNext: () -> Unit, private val onClose: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_pic_guess_idiom

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = "恭喜答对"
        findViewById<TextView>(R.id.tvContent).text = "再答对${remaining}领红包"
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = "下一题"
            setOnClickListener { dismiss(); onNext() }
        }
        findViewById<TextView>(R.id.tvCancel).apply {
            text = "关闭"
            visibility = VISIBLE
            setOnClickListener { dismiss(); onClose() }
        }
    }
}
