package unnamed

/**
 * 成语字: one character of the picture-guess page, either an answer slot or a word tile. A slot's
 * state is 0 idle, 1 selected, 2 right, 3 wrong; a tile is clickable until it is placed, and
 * removed when it is taken out as a distractor.
 */
data class IdiomItem(
    var text: String = "",
    var state: Int = 0,
    var isClickable: Boolean = true,
    var isRemoved: Boolean = false
)
