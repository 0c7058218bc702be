package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * 页面栈: the pages put on it, which [clear] closes (those still open) and forgets.
 */
class ActivityStackManager private constructor() {
    companion object {
        private val shared = ActivityStackManager()

        fun getInstance() = shared
    }

    private val activities = mutableListOf<WeakReference<Activity>>()

    fun add(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    fun clear() {
        activities.mapNotNull { it.get() }.filter { ActivityUtil.isAlive(it) }.forEach { it.finish() }
        activities.clear()
    }
}
