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

    fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)

    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
