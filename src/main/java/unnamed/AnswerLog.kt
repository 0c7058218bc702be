package unnamed

import android.util.Log

/**
 * 日志: the app's log lines, under the names its callers use.
 */
object AnswerLog {
    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) = logDebug(tag, msg)

    fun d(tag: String, msg: String) = logDebug(tag, msg)

    fun logModel(tag: String, msg: String) = logDebug(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = logDebug(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
