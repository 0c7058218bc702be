package unnamed

/**
 * The answer of the transfer-failed dialog: its confirm was tapped.
 */
interface TxFailListener {
    fun onConfirm()
}
