package unnamed

import android.app.Activity

/**
 * 状态栏工具, as the home calls it (see [StatusBarUtil]).
 */
object StatusBarUtils {
    fun setImmersive(activity: Activity) = StatusBarUtil.setTranslucent(activity)

    fun getStatusBarHeight(activity: Activity) = StatusBarUtil.getStatusBarHeight(activity)
}
