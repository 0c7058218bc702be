package unnamed

/**
 * 应用设置, as the home's RTA check reads it.
 */
typealias GlobalConfig = AppConfig
