package com.garrilix.common.event

/**
 * An ad was skipped before its reward.
 */
class AdSkipEvent
