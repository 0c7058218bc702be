package unnamed

import com.garrilix.common.app.CommonApp

/**
 * 杂项初始化: the app-wide bookkeeping, set up once when the home is created: [AppStateHelper]
 * counts the started pages from then on.
 */
object MiscInit {
    private var done = false

    fun init() {
        if (done) return
        done = true
        CommonApp.instance.registerActivityLifecycleCallbacks(AppStateHelper)
    }
}
