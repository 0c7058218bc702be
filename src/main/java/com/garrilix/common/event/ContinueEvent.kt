package com.garrilix.common.event

/**
 * A reward video was watched, so the page goes on: [type] is the position it showed at, [taskType]
 * (the challenge reads it as [action]) what it was for.
 */
class ContinueEvent(val type: Int, val taskType: Int) {
    val action: Int
        get() = taskType
}
