/*
 * Stacks three children in the frame: the drawn wheel filling it, a white triangle glyph pinned
 * top-centre as the pointer, and a 72 dp GO button in the centre. Only the wheel's rotation
 * changes, so the pointer and the button stay still. The slot count and the labels come from one
 * string array, so the sector angles, the stop angle and the reported prize all follow its size.
 */
package com.garrilix.common.widget.wheelsurfview

import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.juhe.alledor.R

/**
 * 转盘: a wheel of eight slots, each a coloured sector with its prize, a pointer at the top and the
 * GO button in the middle. GO asks the listener to draw; [startRotate] turns the wheel five times
 * and stops with the slot under the pointer, then tells the listener.
 */
class WheelSurfView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Read once at construction; index i is slot i + 1.
     */
    private val prizes = resources.getStringArray(R.array.wheel_prizes)
    private var listener: RotateListener? = null
    private val wheel = Wheel(context)
    private val go = ImageView(context)

    init {
        addView(wheel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(TextView(context).apply {
            text = "▼"
            setTextColor(Color.WHITE)
            textSize = 24f
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        go.setImageDrawable(GoButton())
        go.contentDescription = "GO"
        // The click itself turns nothing; the wheel moves only when startRotate is called.
        go.setOnClickListener { listener?.rotateBefore(go) }
        val size = (72 * resources.displayMetrics.density).toInt()
        addView(go, LayoutParams(size, size, Gravity.CENTER))
    }

    fun setRotateListener(listener: RotateListener) {
        this.listener = listener
    }

    /** Turns the wheel to the slot [position], 1 to 8 clockwise from the top. */
    fun startRotate(position: Int) {
        // Five full turns, plus the angle that brings the slot's centre under the pointer. With 8
        // slots and position 1: 1800 + 360 − 0.5 × 45 = 2137.5, which is 337.5, or −22.5 degrees,
        // moving slot 1's centre from 22.5 degrees clockwise of the top back to the top.
        val end = 360f * 5 + 360f - (position - 0.5f) * 360f / prizes.size
        // Reducing the start below 360 looks the same on screen; since the end exceeds 1800 for
        // any valid position, each spin runs forward more than four turns.
        ValueAnimator.ofFloat(wheel.rotation % 360f, end).apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                wheel.rotation = it.animatedValue as Float
                listener?.rotating(it)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // position must lie between 1 and the array's size, or this lookup throws.
                    listener?.rotateEnd(position, prizes[position - 1])
                }
            })
        }.start()
    }

    private inner class Wheel(context: Context) : View(context) {
        private val colors = intArrayOf(Color.parseColor("#FFCA28"), Color.parseColor("#FFF3E0"))
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun onDraw(canvas: Canvas) {
            val oval = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val sweep = 360f / prizes.size
            paint.textSize = width / 16f
            paint.textAlign = Paint.Align.CENTER
            for (i in prizes.indices) {
                paint.color = colors[i % 2]
                // Canvas angles start at three o'clock, so −90 puts slot 0's sector at the top,
                // and the sectors run clockwise.
                canvas.drawArc(oval, -90f + i * sweep, sweep, true, paint)
                canvas.save()
                // The upright label at the top is turned about the centre into its sector's
                // middle; restore stops the turns from adding up.
                canvas.rotate(i * sweep + sweep / 2, width / 2f, height / 2f)
                paint.color = Color.parseColor("#B71C1C")
                canvas.drawText(prizes[i], width / 2f, height / 6f, paint)
                canvas.restore()
            }
        }
    }

    /** A red disc reading GO. */
    private class GoButton : ShapeDrawable(OvalShape()) {
        private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }

        init {
            paint.color = Color.parseColor("#E53935")
        }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            label.textSize = bounds.height() / 3f
            canvas.drawText("GO", bounds.exactCenterX(), bounds.exactCenterY() + label.textSize / 3, label)
        }
    }
}
