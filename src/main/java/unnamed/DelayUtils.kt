package unnamed

/**
 * 延时, as the home's red packet animation calls it: on the main thread after the delay in milliseconds.
 */
object DelayUtils {
    fun runDelayed(task: Runnable, delay: Long) = MainThreadHelper.postDelayed(task, delay)
}
