package unnamed

/**
 * A confirm dialog's answer: confirmed or cancelled.
 */
interface DialogCallback {
    fun onConfirm()
    fun onCancel()
}
