package unnamed

import android.content.Context

/**
 * 屏幕宽度, as the challenge page calls it.
 */
object ScreenUtil {
    fun getScreenWidth(context: Context?) = DimensionUtils.getScreenWidth(context ?: com.garrilix.common.app.CommonApp.instance)

    fun getWidth(context: Context?) = getScreenWidth(context)
}
