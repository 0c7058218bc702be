package unnamed

/**
 * JSON of an object (see [GsonUtils]).
 */
object JsonUtil {
    @JvmStatic
    fun toJson(value: Any?) = GsonUtils.toJson(value)
}
