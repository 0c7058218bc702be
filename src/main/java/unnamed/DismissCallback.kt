package unnamed

/**
 * 关闭回调: a dialog closed, with what it closed for (0 a plain close, 1 the user goes to do tasks).
 */
interface DismissCallback {
    fun onDismiss(type: Int)
}
