package unnamed

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat

/**
 * 日历权限申请: asks the user for the calendar (to read it, and to write the sign-in reminder
 * when [write]); the answer comes to the activity's onRequestPermissionsResult under the request code.
 */
class PermissionHelper {
    companion object {
        /** The request code the home listens for. */
        const val REQUEST_CODE = 39321
    }

    fun request(requestCode: Int, activity: Activity, write: Boolean) {
        val permissions = if (write) PermissionUtil.CALENDAR else arrayOf(Manifest.permission.READ_CALENDAR)
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
