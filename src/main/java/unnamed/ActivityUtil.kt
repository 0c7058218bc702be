package unnamed

import android.app.Activity

/**
 * 页面状态.
 */
object ActivityUtil {
    /** Whether the activity is there and neither finishing nor destroyed. */
    fun isAlive(activity: Activity?) = activity != null && !activity.isFinishing && !activity.isDestroyed
}
