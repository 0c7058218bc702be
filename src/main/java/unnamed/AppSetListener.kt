package unnamed

/**
 * 设置页: the settings page opened and closed.
 */
interface AppSetListener {
    fun onOpen()
    fun onClose()
}
