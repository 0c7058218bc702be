package unnamed

/** 用户: the withdraw pages' name for [UserManager]. */
typealias UserHelper = UserManager
