package unnamed

import android.app.Activity

/**
 * 登录检查: whether a user is logged in (a uid is kept, see [UserManager]); [check] also tells the
 * user to log in first when none is.
 */
object LoginChecker {
    @Suppress("UNUSED_PARAMETER")
    fun isLogin(activity: Activity) = UserManager.instance().uid.isNotEmpty()

    fun check(activity: Activity): Boolean {
        val login = isLogin(activity)
        if (!login) ToastUtil.show("请先登录")
        return login
    }
}
