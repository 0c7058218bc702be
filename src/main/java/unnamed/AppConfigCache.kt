package unnamed

/**
 * 应用设置, as the home's newcomer red packet reads it.
 */
typealias AppConfigCache = AppConfig
