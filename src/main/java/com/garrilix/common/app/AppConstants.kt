package com.garrilix.common.app

/**
 * 常量: the page tags analytics events are filed under.
 */
object AppConstants {
    const val PKGTAG_HOME = "home"
}
