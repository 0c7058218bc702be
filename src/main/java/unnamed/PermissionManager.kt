package unnamed

import android.app.Activity
import androidx.core.util.Supplier

/**
 * 权限管理: the app's runtime permissions, asked one after the other: once the phone state is
 * settled, [request] asks for the calendar (see [PermissionHelper]).
 */
object PermissionManager {
    val instance = Supplier { PermissionManager }

    fun request(activity: Activity) = PermissionHelper().request(PermissionHelper.REQUEST_CODE, activity, true)
}
