package unnamed

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 点估值器: a point on the straight line from the start to the end, at the animation's fraction.
 */
class PointEvaluator : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF) = PointF(
        startValue.x + fraction * (endValue.x - startValue.x),
        startValue.y + fraction * (endValue.y - startValue.y)
    )
}
