package com.quateto.base

import unnamed.UserManager

/**
 * 登录状态: the signed-in user's session; logging out forgets the user.
 */
class AppSession private constructor() {
    companion object {
        private val shared = AppSession()

        @JvmStatic
        fun instance() = shared
    }

    fun logout() = UserManager.getInstance().clear()
}
