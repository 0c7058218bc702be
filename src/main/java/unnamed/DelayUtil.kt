package unnamed

/**
 * 延时, as the wheel calls it: on the main thread after the delay in milliseconds.
 */
object DelayUtil {
    fun postDelayed(task: Runnable, delay: Long) = MainThreadHelper.postDelayed(task, delay)
}
