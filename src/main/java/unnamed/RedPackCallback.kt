package unnamed

/**
 * A red packet taken from the backend: the packet with the reply's code, or the refusal's message
 * and code.
 */
interface RedPackCallback<T> {
    fun onSuccess(redPackBean: T, reward: Int)
    fun onFail(message: String, code: Int)
}
