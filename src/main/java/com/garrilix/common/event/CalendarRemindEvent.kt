package com.garrilix.common.event

/**
 * The sign-in reminder was put into the calendar, or not.
 */
class CalendarRemindEvent(val success: Boolean)
