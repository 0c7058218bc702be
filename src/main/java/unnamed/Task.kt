package unnamed

/**
 * A task for the main thread (see [ThreadUtil]).
 */
abstract class Task : Runnable
