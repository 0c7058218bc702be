package unnamed

/**
 * A task for [HandlerUtil].
 */
typealias DelayedTask = SafeRunnable
