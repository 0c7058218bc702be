package unnamed

/**
 * 应用设置, as the home's ad switch reads it.
 */
typealias AppSettings = AppConfig
