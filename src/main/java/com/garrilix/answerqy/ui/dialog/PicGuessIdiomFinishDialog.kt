package com.garrilix.answerqy.ui.dialog

import android.content.Context
import android.widget.TextView
import com.garrilix.answerqy.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 今日题目已答完: "好的" closes it and runs [onClose].
 */
class PicGuessIdiomFinishDialog(context: Context, private val onClose: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_pic_guess_idiom

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = "今日题目已全部答完"
        findViewById<TextView>(R.id.tvContent).text = "明天再来吧"
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = "好的"
            setOnClickListener { dismiss(); onClose() }
        }
    }
}
