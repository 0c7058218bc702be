package unnamed

/**
 * 延时任务, as the Java pages call it.
 */
object ThreadUtil {
    @JvmStatic
    fun runDelayed(task: Task, delay: Long) = MainThreadHelper.postDelayed(task, delay)
}
