package com.garrilix.answerqy.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup
import com.garrilix.common.bean.SignInDataHomeBean

/**
 * 签到提现: the sign-in days with their money, today's marked. "立即提现" claims today's unsigned
 * day ([onClaim]) and leaves the dialog open (the caller closes it once the money is withdrawn);
 * closing it before any claim moves on ([onNext]).
 */
class NewerSignInDialog(
    context: Context, private val signIn: SignInDataHomeBean,
    private val onClaim: (SignInDataHomeBean.DailyGold) -> Unit, private val onNext: () -> Unit
) : AnswerCenterPopup(context) {
    private var claimed = false

    override fun onCreate() {
        super.onCreate()
        val days = signIn.daily_gold.orEmpty()
        val today = days.firstOrNull { it.is_today == true && it.is_signed == 0 }
        setup("签到提现", "每天签到，现金直接提现", "立即提现", {}, "关闭")
        findViewById<TextView>(R.id.tvConfirm).apply {
            if (today == null) {
                isEnabled = false
            } else setOnClickListener {
                claimed = true
                onClaim(today)
            }
        }
        val row = LinearLayout(context)
        for (day in days) {
            row.addView(TextView(context).apply {
                text = if (day.is_signed == 1) "第${day.day}天\n已提现" else "第${day.day}天\n¥${day.money}"
                gravity = Gravity.CENTER
                textSize = 12f
                setTextColor(if (day.is_today == true) 0xFFE53935.toInt() else 0xFF666666.toInt())
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        findViewById<FrameLayout>(R.id.flContent).apply {
            visibility = VISIBLE
            addView(row)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!claimed) onNext()
    }
}
