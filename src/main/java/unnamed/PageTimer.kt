package unnamed

import android.os.SystemClock

/**
 * 停留时长: how long the answer page stayed open, written to the log when it closes.
 */
class PageTimer private constructor() {
    companion object {
        private val shared = PageTimer()

        @JvmStatic
        fun getInstance() = shared
    }

    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        AnswerLog.logInfo("PageTimer", "stayed ${SystemClock.elapsedRealtime() - startedAt} ms")
    }
}
