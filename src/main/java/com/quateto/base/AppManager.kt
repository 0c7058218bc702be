package com.quateto.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 页面管理: the app's open pages, from their creation to their destruction (the app registers it
 * with itself); [finishAll] closes them all.
 */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    companion object {
        private val shared = AppManager()

        @JvmStatic
        fun getInstance() = shared
    }

    private val activities = mutableListOf<Activity>()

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
