package unnamed

/**
 * 防重复点击 by name: a click of a kind passes once a second, or once in the interval given.
 */
object ClickLimiter {
    fun canClick(key: String) = ClickFilter.isAllowed(key, 1000)

    fun canClickAfter(key: String, ms: Int) = ClickFilter.isAllowed(key, ms)
}
