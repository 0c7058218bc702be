package com.garrilix.common.event

/**
 * The task a reward video was for is done: [type] is the task type, [taskId] the task.
 */
class TaskDoneEvent(val type: Int, val taskId: String)
