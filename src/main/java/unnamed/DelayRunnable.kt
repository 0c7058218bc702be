package unnamed

/**
 * A task for [DelayHelper].
 */
interface DelayRunnable : Runnable
