package unnamed

/**
 * 延时任务: runs a task on the main thread after a delay in milliseconds.
 */
object ScheduleUtils {
    fun postDelayed(task: Runnable, delay: Long) = MainThreadHelper.postDelayed(task, delay)

    fun runDelayed(task: Runnable, delay: Long) = postDelayed(task, delay)
}
