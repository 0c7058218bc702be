package unnamed

/**
 * 插屏记录: when the answer page last showed each once-a-day interstitial: 7 after a life was added
 * (KEY_CP_AD_LIFE), 8 after a pass red packet (KEY_CP_AD_PASS_RED). A record holds the time, or the
 * day, it was shown.
 */
object LifeHelper {
    private val recordKeys = mapOf(7 to "KEY_CP_AD_LIFE", 8 to "KEY_CP_AD_PASS_RED")

    @JvmStatic
    fun getTimestamp() = System.currentTimeMillis()

    fun getLifeTime() = getTimestamp()

    fun todayString() = DateUtil.getCurrentDate()

    /** Whether the record's interstitial was shown today. */
    fun hasLife(record: Int) = when (val shown = SpHelper.get(recordKeys.getValue(record))) {
        is Long -> DateUtil.isToday(shown)
        is String -> shown == todayString()
        else -> false
    }

    /** The record's interstitial waits for tomorrow once shown today. */
    @JvmStatic
    fun isAdBlocked(record: Int) = hasLife(record)
}
