/*
 * A horizontal ProgressBar that, after drawing itself, paints the text "progress/max" in the
 * middle of its bounds. It uses one reused Paint with a fixed colour, centred alignment and an
 * 11sp size.
 */
package com.quateto.shenguanji.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ProgressBar

/**
 * 文字进度条: a horizontal progress bar that writes its progress over itself as "progress/max",
 * e.g. "3/5".
 */
class TextProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal,
) : ProgressBar(context, attrs, defStyleAttr) {
    /**
     * Created once and reused on every draw, rather than allocated inside onDraw.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7A2E00")
        textAlign = Paint.Align.CENTER
        // 11sp is converted to pixels with the device's display metrics, so the text follows the
        // user's font scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        // The bar is drawn first so the text ends up on top of it.
        super.onDraw(canvas)
        // Ascent is negative and descent positive, so this centres the glyphs vertically; for
        // example, with height 40, ascent -10 and descent 3 the baseline is 20 + 3.5 = 23.5.
        val baseline = height / 2f - (textPaint.ascent() + textPaint.descent()) / 2
        // Align.CENTER makes width / 2 the text's midpoint; with progress 3 and max 5 it draws
        // "3/5".
        canvas.drawText("$progress/$max", width / 2f, baseline, textPaint)
    }
}
