package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * 飞行动画: a view flies to the target view (the lucky pack) and comes back to its place unseen.
 */
object AnimUtils {
    fun flyIn(view: View?, target: View?, activity: Activity?, root: ViewGroup?, type: Int) {
        if (view == null || target == null || activity == null || activity.isFinishing) return
        val from = IntArray(2).also { view.getLocationInWindow(it) }
        val to = IntArray(2).also { target.getLocationInWindow(it) }
        view.visibility = View.VISIBLE
        view.animate().translationX((to[0] - from[0]).toFloat()).translationY((to[1] - from[1]).toFloat())
            .setDuration(600L).withEndAction {
                view.visibility = View.INVISIBLE
                view.translationX = 0f
                view.translationY = 0f
            }.start()
    }
}
