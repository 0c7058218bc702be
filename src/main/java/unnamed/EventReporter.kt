package unnamed

/**
 * 事件上报, as the challenge page calls it: events go to [Analytics].
 */
class EventReporter private constructor() {
    companion object {
        private val instance = EventReporter()

        @JvmStatic
        fun getInstance() = instance
    }

    fun report(category: String, event: String) = Analytics.getInstance().track(category, event)
}
