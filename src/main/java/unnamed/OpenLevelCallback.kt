package unnamed

/**
 * The level dialog closed: 1 by its button on a new rank, 0 otherwise.
 */
fun interface OpenLevelCallback {
    fun onResult(type: Int)
}
