package com.garrilix.common.update

import android.app.Activity
import com.quateto.shenguanji.update.AppUpdateDialog

/**
 * 版本更新: tells the user a new version is out, in the app's update dialog.
 */
class UpdateHelper(private val activity: Activity) {
    /** Shows the update dialog for the new version [s]. */
    fun showUpdate(s: String) {
        AppUpdateDialog(activity, s, "", false).show()
    }
}
