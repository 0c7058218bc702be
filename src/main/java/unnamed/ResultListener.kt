package unnamed

/**
 * 弹窗结果: how a dialog ended (the answer dialog: 0 go on answering, 1 back home).
 */
interface ResultListener {
    fun onResult(type: Int)
}
