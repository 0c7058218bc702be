package com.garrilix.common.event

/**
 * The task sheet closed without the user leaving for a task: the home may show its interstitial.
 */
class TaskRefreshEvent
