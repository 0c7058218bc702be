package unnamed

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * 状态栏工具: the page draws under a see-through status bar with dark icons.
 */
object StatusBarUtil {
    fun setLightMode(activity: Activity) = ImmersionBar.with(activity).statusBarDarkFont(true).init()

    fun setTranslucent(activity: Activity) = ImmersionBar.with(activity).transparentStatusBar().init()

    fun getStatusBarHeight(activity: Activity) = ImmersionBar.getStatusBarHeight(activity)
}
