package unnamed

/**
 * 金币: the user's gold as last known, kept in [SpHelper] so the home can show it before its data loads.
 */
object GoldHolder {
    var gold: Int
        get() = SpHelper.getInt("KEY_USER_GOLD")
        set(value) = SpHelper.putInt("KEY_USER_GOLD", value)
}
