package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 描边文字: text drawn twice, first as a dark outline, then filled in its own colour on top.
 */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val strokeWidth = resources.displayMetrics.density * 2

    override fun onDraw(canvas: Canvas) {
        val fill = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        setTextColor(Color.parseColor("#7A2E00"))
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        setTextColor(fill)
        super.onDraw(canvas)
    }
}
