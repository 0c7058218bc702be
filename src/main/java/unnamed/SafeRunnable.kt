package unnamed

/**
 * A task for the main thread (see [MainThreadHelper]).
 */
abstract class SafeRunnable : Runnable
