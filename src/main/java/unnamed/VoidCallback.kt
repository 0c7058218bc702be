package unnamed

/**
 * A callback that takes nothing (VoidCallback<Unit>: it passes nothing back either).
 */
typealias VoidCallback<T> = () -> T
