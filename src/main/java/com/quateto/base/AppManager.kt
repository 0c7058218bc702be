package com.quateto.base

import android.app.ActivityManager
import com.garrilix.common.app.AppContextHolder
import unnamed.ActivityStackManager

/**
 * 应用退出: the classic-answer pages' entry to the app's page stack ([ActivityStackManager]).
 * [exitApp] closes the pages on it and then every task of the app, so nothing of the app stays on
 * screen or in the recent tasks.
 */
class AppManager private constructor() {
    companion object {
        private val shared = AppManager()

        @JvmStatic
        fun getInstance() = shared
    }

    fun exitApp() {
        ActivityStackManager.getInstance().clear()
        AppContextHolder.getApplication().getSystemService(ActivityManager::class.java)
            .appTasks.forEach { it.finishAndRemoveTask() }
    }
}
