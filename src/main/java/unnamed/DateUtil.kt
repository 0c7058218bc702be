package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期工具. A day record is today's date stored under the record's key.
 */
object DateUtil {
    /** The keys of the day records, by number. */
    private val recordKeys = mapOf(7 to "KEY_CP_AD_LIFE", 12 to "KEY_ALIPAY_SIGN_IN_FINGER")

    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    /** Whether the record numbered [record] was made today. */
    fun isTodayRecorded(record: Int) = SpHelper.getString(recordKeys.getValue(record)) == getCurrentDate()

    fun isToday(record: Int) = isTodayRecorded(record)

    /** Whether the time, in milliseconds, falls on today. */
    fun isToday(time: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val today = Calendar.getInstance()
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }
}
