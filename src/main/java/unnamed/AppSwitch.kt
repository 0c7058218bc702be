package unnamed

/**
 * 开关, as the home's random red packet reads it.
 */
typealias AppSwitch = AppSwitchConfig
