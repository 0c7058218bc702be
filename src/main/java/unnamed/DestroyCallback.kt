package unnamed

/**
 * 注销账号 outcome: success with its code (200) and message, or the failure's code and message.
 */
interface DestroyCallback {
    fun onSuccess(code: Int, message: String)
    fun onFail(code: Int, message: String)
}
