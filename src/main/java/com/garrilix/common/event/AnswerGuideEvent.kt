package com.garrilix.common.event

/**
 * The answer guide's state changed: [showing] while its tip is up.
 */
class AnswerGuideEvent @JvmOverloads constructor(val showing: Boolean = false)
