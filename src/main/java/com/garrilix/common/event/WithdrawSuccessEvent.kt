package com.garrilix.common.event

/**
 * A withdrawal of the wallet page went through.
 */
class WithdrawSuccessEvent
