package unnamed

/**
 * 本地存储, as the challenge page calls it.
 */
typealias SpStore = SpHelper
