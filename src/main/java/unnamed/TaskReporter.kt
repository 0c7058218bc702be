package unnamed

import android.app.Activity

/**
 * 日历权限申请, as the home's withdrawal success calls it (see [PermissionHelper]).
 */
class TaskReporter {
    fun reportSimple(requestCode: Int, activity: Activity, write: Boolean) = PermissionHelper().request(requestCode, activity, write)
}
