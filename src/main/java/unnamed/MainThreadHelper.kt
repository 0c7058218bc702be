package unnamed

import android.os.Handler
import android.os.Looper

/**
 * 主线程: runs a task on the main thread after a delay in milliseconds.
 */
object MainThreadHelper {
    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(task: Runnable, delay: Long) {
        handler.postDelayed(task, delay)
    }
}
