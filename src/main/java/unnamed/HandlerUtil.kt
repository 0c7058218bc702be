package unnamed

/**
 * 延时, as the answer dialog calls it: on the main thread after the delay in milliseconds.
 */
object HandlerUtil {
    fun postDelayed(task: Runnable, delay: Long) = MainThreadHelper.postDelayed(task, delay)
}
