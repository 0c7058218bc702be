package com.garrilix.common.event

/**
 * The user's account changed (a login, a binding): the home reloads when [success] is true.
 */
class RefreshHomeEvent(val success: Boolean?)
