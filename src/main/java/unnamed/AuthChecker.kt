package unnamed

import android.app.Activity

/**
 * 认证前检查: a user must be logged in before the phone is verified (see [LoginChecker.check]).
 */
object AuthChecker {
    fun checkAuth(activity: Activity) = LoginChecker.check(activity)
}
