package unnamed

/**
 * 统计: the app's analytics events. No analytics service is here: each event is written to the log,
 * under its page when the caller names one (a Context names none).
 */
class Analytics private constructor() {
    companion object {
        private val shared = Analytics()

        @JvmStatic
        fun getInstance() = shared

        fun instance() = shared

        fun get() = shared
    }

    fun track(page: Any?, event: String) = AnswerLog.logInfo("Analytics", if (page is String) "$page $event" else event)

    fun onEvent(page: Any?, event: String) = track(page, event)

    fun logEvent(page: Any?, event: String) = track(page, event)

    fun trackEvent(page: Any?, event: String) = track(page, event)
}
