package unnamed

import android.content.Context

/**
 * 屏幕宽度, as the home's exit dialog calls it.
 */
object ScreenHelper {
    fun screenWidth(context: Context) = DimensionUtils.getScreenWidth(context)
}
