package com.garrilix.answerqy.ui.dialog

import android.content.Context
import android.widget.TextView
import com.garrilix.answerqy.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 今日任务红包: all of today's questions are answered. A video takes the whole red paper ([rate]
 * yuan, [onVideo]); taking it directly gives [base] yuan ([onDirect]).
 */
class PicGuessIdiomRedDialog(
    context: Context, private val rate: Double, private val base: Double,
    private val onVideo: () -> Unit, private val onDirect: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_pic_guess_idiom

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = "今日任务完成"
        findViewById<TextView>(R.id.tvContent).text = "${rate}元"
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = "看视频全部领取"
            setOnClickListener { dismiss(); onVideo() }
        }
        findViewById<TextView>(R.id.tvCancel).apply {
            text = "直接领取${base}元"
            visibility = VISIBLE
            setOnClickListener { dismiss(); onDirect() }
        }
    }
}
