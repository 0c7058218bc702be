package unnamed

import com.google.gson.Gson

/**
 * JSON of an object, for the logs.
 */
object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
