package unnamed

/**
 * What the lucky wheel asks of its page: [onRotateStart] when it is built (load its data),
 * [onRotateEnd] when GO is pressed (draw a prize).
 */
interface LotteryCallback {
    fun onRotateStart()
    fun onRotateEnd()
}
