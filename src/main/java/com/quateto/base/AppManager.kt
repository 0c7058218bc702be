package com.quateto.base

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import com.garrilix.common.app.AppContextHolder
import unnamed.ActivityStackManager

/**
 * 应用退出: the classic-answer pages' entry to the app's page stack ([ActivityStackManager]).
 * [exitApp] closes the pages on it and then every task of the app, so nothing of the app stays on
 * screen or in the recent tasks.
 * 页面管理: it also keeps the app's open pages, from their creation to their destruction (the app
 * registers it with itself); [finishAll] closes them all.
 */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    companion object {
        private val shared = AppManager()

        @JvmStatic
        fun getInstance() = shared
    }

    private val activities = mutableListOf<Activity>()

    fun exitApp() {
        ActivityStackManager.getInstance().clear()
        AppContextHolder.getApplication().getSystemService(ActivityManager::class.java)
            .appTasks.forEach { it.finishAndRemoveTask() }
    }

    fun finishAll() = activities.toList().forEach { it.finish() }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
