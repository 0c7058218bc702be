package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

/**
 * 权限引导: after the calendar was refused, tells the user how to allow it and offers the app's
 * settings page.
 */
object PermissionGuide {
    fun show(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("开启日历权限")
            .setMessage("签到提醒需要日历权限，请在设置中开启")
            .setPositiveButton("去设置") { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
