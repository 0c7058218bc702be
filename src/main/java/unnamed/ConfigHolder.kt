package unnamed

/**
 * 应用设置, as the answer result page reads it.
 */
typealias ConfigHolder = AppConfig
