package com.garrilix.common.widget.wheelsurfview

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * What the wheel tells its page: GO was pressed, the wheel turns, and it stopped on a slot (1 to
 * 8) with the slot's prize.
 */
interface RotateListener {
    fun rotateBefore(tv: ImageView)
    fun rotating(valueAnimator: ValueAnimator?)
    fun rotateEnd(position: Int, des: String)
}
