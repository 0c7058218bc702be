package unnamed

/**
 * 用户数据, as the shenguanji home reads it: the user's standing of the app's config ([AppConfig.UserData]),
 * or null while the config hasn't told whether the user is new.
 */
object UserDataManager {
    @JvmField
    val instance = this

    fun getUserData(): AppConfig.UserData? = AppConfig.config.userData.takeIf { it.isNew != null }
}
