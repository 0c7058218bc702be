package unnamed

/**
 * 用户: the logged-in user's uid, phone and name, kept in [SpHelper]; all are empty when no user is
 * logged in. Kotlin callers reach it as UserManager.instance(), Java callers as getInstance().
 */
class UserManager private constructor() {
    companion object {
        private val shared = UserManager()

        fun instance() = shared

        @JvmStatic
        fun getInstance() = shared

        private const val KEY_UID = "KEY_USER_UID"
        private const val KEY_PHONE = "KEY_USER_PHONE"
        private const val KEY_NAME = "KEY_USER_NAME"
    }

    /** Kept once the user has logged in. */
    var uid: String
        get() = SpHelper.getString(KEY_UID)
        set(value) = SpHelper.putString(KEY_UID, value)

    val persistentPhone: String
        get() = SpHelper.getString(KEY_PHONE)

    val userName: String
        get() = SpHelper.getString(KEY_NAME)

    /** What the answer page's requests carry for the user: the uid. */
    val token: String
        get() = uid

    /** Forgets the user. */
    fun clear() = listOf(KEY_UID, KEY_PHONE, KEY_NAME).forEach { SpHelper.remove(it) }

    fun getUserId() = uid
}
