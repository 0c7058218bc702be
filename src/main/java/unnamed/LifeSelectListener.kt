package unnamed

/**
 * The way to a life that the user picked in the add-life dialog.
 */
fun interface LifeSelectListener {
    fun onSelect(type: Int)
}
