package com.garrilix.common.app

import android.content.Context

/**
 * The app context, for callers that read it as AppHolder.
 */
object AppHolder {
    val context: Context
        get() = CommonApp.instance

    val appContext: Context
        get() = CommonApp.instance
}
