/*
 * Builds the daily sign-in popup on the shared centre popup. It picks today's entry from [days],
 * has the confirm action report "1" with today's day and the cancel action report "0", then puts
 * one text cell per day into the content area. Confirm is enabled only when today exists and is
 * unsigned.
 */
package com.garrilix.answerqy.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup
import com.garrilix.common.bean.AnswerSignInBean

/**
 * 签到: the sign-in days with their energy, today's marked. "签到领能量" signs today in (answers
 * "1" and the day), "关闭" answers "0".
 */
class AnswerQYSignInDialog(
    context: Context, private val days: List<AnswerSignInBean.Result.Daily_gold>, private val onSign: (String, String) -> Unit
) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        // If no day is marked today, today is null, confirm would report an empty day, and the
        // last line disables it.
        val today = days.firstOrNull { it.is_today == 1 }
        setup("每日签到", "", "签到领能量", { onSign("1", today?.day ?: "") }, "关闭", { onSign("0", "") })
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
        for (day in days) {
            row.addView(TextView(context).apply {
                // A day with is_signed 1 shows only "已签"; for example, an unsigned day "3" with
                // gold 50 shows "第3天\n+50".
                text = if (day.is_signed == 1) "已签" else "第${day.day}天\n+${day.gold}"
                gravity = Gravity.CENTER
                setPadding(8, 8, 8, 8)
                // Only today's cell gets the highlight colour; the other cells get a grey one.
                setTextColor(if (day.is_today == 1) 0xFFE53935.toInt() else 0xFF666666.toInt())
            })
        }
        findViewById<android.widget.FrameLayout>(R.id.flContent).apply {
            visibility = VISIBLE
            addView(row)
        }
        // The button is disabled when today is missing or its is_signed is not 0.
        findViewById<TextView>(R.id.tvConfirm).isEnabled = today != null && today.is_signed == 0
    }
}
