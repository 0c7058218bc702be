package com.garrilix.common.event

/**
 * A message between pages: [what] it is about (11: the home's task sheet) and its [arg] (0 opened, 1 a task page opened).
 */
class EventMessage(val what: Int, val arg: Int)
