package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 每日开关: the day a daily gate was last passed is kept under the gate's key; a gate is open again on
 * a new day. Gates by number: 6 the wallet page's ad.
 */
object LifeHelper {
    private val dayKeys = mapOf(6 to "KEY_AD_USERWALLETVIEW")

    /** Today, as the gates store it. */
    fun currentDay(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    /** Whether the gate's day is today. */
    fun checkDay(gate: Int) = SpHelper.getString(dayKeys.getValue(gate)) == currentDay()
}
