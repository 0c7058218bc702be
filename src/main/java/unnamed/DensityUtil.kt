/*
 * Forwards dp-to-pixel conversion, rounded half up, and screen width to other helpers; for
 * example, 10 dp at density 2.0 gives 20.
 */
package unnamed

import android.content.Context

/**
 * 密度工具, as the challenge page calls it.
 */
object DensityUtil {
    fun dp2px(dp: Int) = DensityUtils.dp2px(dp)

    fun dp2pxFloat(dp: Int) = DensityUtils.dp2px(dp).toFloat()

    fun dp2px(context: Context, dp: Float) = DimensionUtils.dpToPx(context, dp)

    fun getScreenWidth(context: Context?) = ScreenUtil.getScreenWidth(context)
}
