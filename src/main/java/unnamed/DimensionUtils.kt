package unnamed

import android.content.Context

/**
 * 尺寸工具: dp to pixels and the screen's width and height.
 */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels
}
