package unnamed

/**
 * 延时, as the shenguanji home calls it: on the main thread after the delay in milliseconds.
 */
object DelayHelper {
    @JvmStatic
    fun postDelayed(task: DelayRunnable, delay: Long) = MainThreadHelper.postDelayed(task, delay)
}
