package com.garrilix.common.event

/**
 * 广告位: what a reward video of the home is for, beside [TaskType].
 */
object AdPosition {
    const val RANDOM_RED_PACK = TaskType.RANDOM_RED_PACK
}
