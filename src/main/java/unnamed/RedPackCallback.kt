package unnamed

/**
 * A red packet taken from the backend: the packet with the reply's code, or the refusal's message
 * and code; the dialog that shows it closed.
 */
interface RedPackCallback<T> {
    fun onSuccess(redPackBean: T, reward: Int) {}
    fun onFail(message: String, code: Int) {}

    /** The red-packet dialog that shows the packet was closed. */
    fun onClose() {}
}
