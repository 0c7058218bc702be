package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 前后台: whether the app is in front, that is whether one of its pages is started. It counts the
 * pages once [MiscInit] has registered it with the app.
 */
object AppStateHelper : Application.ActivityLifecycleCallbacks {
    private var started = 0

    fun isForeground() = started > 0

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        // A page started before the count began stops without having been counted.
        if (started > 0) started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
