package unnamed

/**
 * The answer red packet on offer: the packet with the reply's code, or the failure's message and code.
 */
interface AnswerRedPacketCallback<T> {
    fun onSuccess(bean: T, status: Int)
    fun onError(msg: String?, status: Int)
}
