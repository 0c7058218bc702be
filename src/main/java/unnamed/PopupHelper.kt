package unnamed

import android.app.Activity
import com.lxj.xpopup.XPopup

/**
 * 弹窗: the builder of a popup over the activity.
 */
object PopupHelper {
    fun createBuilder(activity: Activity) = XPopup.Builder(activity)
}
