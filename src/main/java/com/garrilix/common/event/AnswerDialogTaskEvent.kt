package com.garrilix.common.event

/**
 * A reward video asked for by the task sheet was watched: [type] is what it was for.
 */
class AnswerDialogTaskEvent(val type: Int)
