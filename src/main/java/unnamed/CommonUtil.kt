package unnamed

import android.app.Activity
import com.lxj.xpopup.XPopup

/**
 * 通用工具 of the challenge page.
 */
object CommonUtil {
    fun popupBuilder(activity: Activity) = XPopup.Builder(activity)

    /**
     * Splits seconds into the parts a countdown shows: days, then the two digits each of hours,
     * minutes and seconds.
     */
    fun fillCountdown(seconds: Long, parts: Array<String?>) {
        val digits = String.format("%02d%02d%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
        parts[0] = (seconds / 86400).toString()
        digits.forEachIndexed { i, c -> parts[i + 1] = c.toString() }
    }
}
