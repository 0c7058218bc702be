package com.garrilix.common.event

/**
 * A reward video for a home task was watched: [type] is the position it showed at, [taskType] what it was for.
 */
class TaskContinueEvent(val type: Int, val taskType: Int)
