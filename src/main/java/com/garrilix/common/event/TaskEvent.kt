package com.garrilix.common.event

/**
 * A reward video was watched: [type] is the position it showed at, [taskType] what it was for.
 */
class TaskEvent(val type: Int, val taskType: Int)
