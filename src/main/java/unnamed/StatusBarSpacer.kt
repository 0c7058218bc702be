package unnamed

import android.view.View

/**
 * 状态栏占位: the view that stands where the status bar is gets its height.
 */
object StatusBarSpacer {
    fun setHeight(view: View, height: Int) = ViewHeightHelper.setHeight(view, height)
}
