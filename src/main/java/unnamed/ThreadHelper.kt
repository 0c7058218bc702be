package unnamed

/**
 * 延时, as the home's interstitial calls it: on the main thread after the delay in milliseconds.
 */
object ThreadHelper {
    fun postDelayed(task: DelayTask, delay: Long) = MainThreadHelper.postDelayed(task, delay)
}
