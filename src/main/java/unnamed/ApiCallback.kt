package unnamed

/**
 * 接口回调: a request's data with the reply's code, or the failure's message and code.
 */
interface ApiCallback<T> {
    fun onSuccess(data: T, code: Int)
    fun onError(error: String, errorCode: Int)
}
