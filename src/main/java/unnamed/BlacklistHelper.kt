package unnamed

import android.app.Activity

/**
 * 黑名单: whether the user is on the blacklist, as the app's settings tell (see [AppConfig]).
 */
object BlacklistHelper {
    @Suppress("UNUSED_PARAMETER")
    fun isBlack(activity: Activity) = AppConfig.config.user_data.isBlack
}
