package unnamed

import android.content.Context
import com.garrilix.common.app.CommonApp

/**
 * 本地存储: the app's small settings, kept in its shared preferences. Kotlin callers reach it as
 * SpHelper, Java callers as SpHelper.instance.
 */
object SpHelper {
    @JvmField
    val instance = this

    private val prefs
        get() = CommonApp.instance.getSharedPreferences("sp_helper", Context.MODE_PRIVATE)

    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0) = prefs.getInt(key, defValue)

    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L) = prefs.getLong(key, defValue)

    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false) = prefs.getBoolean(key, defValue)

    fun getString(key: String, defValue: String = ""): String = prefs.getString(key, defValue) ?: defValue

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /** Stores an Int, Long, Boolean or String under its own type. */
    fun put(key: String, value: Any) = when (value) {
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value)
        else -> throw IllegalArgumentException("SpHelper can't store ${value::class.java.name} under $key")
    }

    /** Stores whether the reminder named [key] is to be shown. */
    fun showReminder(key: String, show: Boolean) = putBoolean(key, show)

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
