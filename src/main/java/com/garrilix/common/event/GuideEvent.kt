package com.garrilix.common.event

/**
 * The answer page's guide of the right key: [show] when it is to be shown, false once it is done.
 */
class GuideEvent(val show: Boolean)
