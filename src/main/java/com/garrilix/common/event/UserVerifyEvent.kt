package com.garrilix.common.event

/**
 * The user passed the phone verification that [type] (what it was for) asked for.
 */
class UserVerifyEvent(val type: Int)
