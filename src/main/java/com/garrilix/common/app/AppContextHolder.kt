package com.garrilix.common.app

import android.app.Application
import android.content.Context

/**
 * The app context, for Java callers that read it as a field or ask for the Application.
 */
object AppContextHolder {
    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun getApplication(): Application = CommonApp.instance
}
