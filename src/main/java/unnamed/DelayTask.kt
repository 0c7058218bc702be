package unnamed

/**
 * A task for [ThreadHelper].
 */
typealias DelayTask = Runnable
