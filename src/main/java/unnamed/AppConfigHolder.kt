package unnamed

/**
 * 应用设置, as the home's doubled red packet reads it.
 */
typealias AppConfigHolder = AppConfig
