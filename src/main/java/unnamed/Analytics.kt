package unnamed

import android.content.Context

/**
 * 统计: the app's analytics events. No analytics service is here: each event is written to the log.
 */
class Analytics private constructor() {
    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance() = instance
    }

    fun onEvent(context: Context?, event: String) = AnswerLog.logInfo("Analytics", event)

    fun track(page: String, event: String) = AnswerLog.logInfo("Analytics", "$page $event")
}
