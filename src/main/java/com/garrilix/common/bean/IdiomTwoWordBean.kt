package com.garrilix.common.bean

/**
 * A word to choose in a word question: [state] 0 default, 1 right, 2 wrong.
 */
class IdiomTwoWordBean(val answerWord: String, var state: Int)
