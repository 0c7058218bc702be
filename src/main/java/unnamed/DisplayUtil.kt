package unnamed

import android.content.Context

/**
 * Screen width and dp to pixels, as the Java pages call them.
 */
object DisplayUtil {
    @JvmStatic
    fun getScreenWidth(context: Context?) = ScreenUtil.getScreenWidth(context)

    @JvmStatic
    fun dp2px(context: Context?, dp: Float) = flat.dp(context, dp)
}
