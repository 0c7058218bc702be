package unnamed

/**
 * A task for the main thread, as the home names it.
 */
typealias MainTask = SafeRunnable
