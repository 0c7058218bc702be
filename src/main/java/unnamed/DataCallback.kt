package unnamed

/**
 * Data from the backend: the data with the reply's code, or the failure's tip and code.
 */
interface DataCallback<T> {
    fun onSuccess(data: T, flag: Int)
    fun onFailed(tip: String, flag: Int)
}
