package unnamed

import android.view.View

/**
 * 视图高度, as the home's status bar spacer calls it.
 */
object ViewSizeUtils {
    fun setHeight(view: View, height: Int) = ViewHeightHelper.setHeight(view, height)
}
