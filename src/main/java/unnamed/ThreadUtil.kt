package unnamed

/**
 * 延时任务: on the main thread after the delay in milliseconds, as the Java pages and the account page call it.
 */
object ThreadUtil {
    @JvmStatic
    fun runDelayed(task: Task, delay: Long) = MainThreadHelper.postDelayed(task, delay)

    fun postDelayed(task: Runnable, delay: Long) = MainThreadHelper.postDelayed(task, delay)
}
