package com.garrilix.common.app

/**
 * The Application itself, for callers that read it as ApplicationHolder.app.
 */
object ApplicationHolder {
    val app: CommonApp
        get() = CommonApp.instance
}
