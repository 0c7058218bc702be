/*
 * Gives the screen's width and height in pixels from DimensionUtils; every other name here hands
 * on to width or height.
 */
package unnamed

import android.content.Context

/**
 * 屏幕尺寸, in pixels.
 */
object ScreenUtils {
    /**
     * ratioWidth below scales this for the app context and truncates the result: 1080 px at ratio
     * 0.333 gives 359.
     */
    fun width(context: Context) = DimensionUtils.getScreenWidth(context)

    fun height(context: Context) = DimensionUtils.getScreenHeight(context)

    fun getScreenWidth(context: Context) = width(context)

    fun getScreenHeight(context: Context) = height(context)

    fun getAppScreenWidth(context: Context) = width(context)

    fun getAppScreenHeight(context: Context) = height(context)

    /** The given share of the screen's width. */
    fun ratioWidth(ratio: Float) = (width(com.garrilix.common.app.CommonApp.instance) * ratio).toInt()
}
