package com.garrilix.common.app

import com.orhanobut.hawk.Hawk
import com.quateto.base.AppManager

/**
 * 应用入口: the Application the manifest names. It keeps the app context that the holders hand out,
 * sets up the served libraries and has [AppManager] keep its pages.
 */
class CommonApp : AppConfig() {
    companion object {
        lateinit var instance: CommonApp
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.appContext = this
        Hawk.init(this).build()
        registerActivityLifecycleCallbacks(AppManager.getInstance())
    }
}
