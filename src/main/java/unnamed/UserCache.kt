package unnamed

/**
 * 用户缓存, as the home's reset clears it: the user kept by [UserManager].
 */
object UserCache {
    fun clear() = UserManager.instance().clear()
}
