package com.garrilix.answerqy.ui.dialog

import android.content.Context
import android.widget.TextView
import com.garrilix.answerqy.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 提示: shows the answer; "知道了" closes it and runs [onClose].
 */
class PicGuessIdiomTipsDialog(context: Context, private val answer: String, private val onClose: () -> Unit) :
    CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_pic_guess_idiom

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = "答案提示"
        findViewById<TextView>(R.id.tvContent).text = answer
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = "知道了"
            setOnClickListener { dismiss(); onClose() }
        }
    }
}
