package unnamed

/**
 * 延时, as the account page calls it: on the main thread after the delay in milliseconds.
 */
object ThreadUtil {
    fun postDelayed(task: Runnable, delay: Long) = MainThreadHelper.postDelayed(task, delay)
}
