package unnamed

/**
 * 每日开关: the day (or the time) a daily gate was last passed is kept under the gate's key; a gate is
 * open again on a new day. Gates by number: 6 the wallet page's ad, 7 the answer page's interstitial
 * after a life was added (KEY_CP_AD_LIFE), 8 its interstitial after a pass red packet (KEY_CP_AD_PASS_RED), 10 the
 * shenguanji home's count of answer pages opened today (KEY_CP_AD_OPEN_ANSWER).
 */
object LifeHelper {
    private val dayKeys = mapOf(6 to "KEY_AD_USERWALLETVIEW", 7 to "KEY_CP_AD_LIFE", 8 to "KEY_CP_AD_PASS_RED", 10 to "KEY_CP_AD_OPEN_ANSWER")

    /** Today, as the gates store it. */
    fun currentDay(): String = DateUtil.getCurrentDate()

    fun todayString() = currentDay()

    @JvmStatic
    fun getTimestamp() = System.currentTimeMillis()

    fun getLifeTime() = getTimestamp()

    /** Whether the gate was passed today. */
    fun checkDay(gate: Int) = when (val passed = SpHelper.get(dayKeys.getValue(gate))) {
        is Long -> DateUtil.isToday(passed)
        is String -> passed == currentDay()
        else -> false
    }

    fun hasLife(gate: Int) = checkDay(gate)

    @JvmStatic
    fun isEnabled(gate: Int) = checkDay(gate)

    /** What a gate stores when passed: today. */
    @JvmStatic
    fun getOpenFlag() = currentDay()

    /** The gate's interstitial waits for tomorrow once shown today. */
    @JvmStatic
    fun isAdBlocked(gate: Int) = checkDay(gate)
}
