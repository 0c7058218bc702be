package unnamed

import android.view.View

/**
 * 视图绑定: the binding adapters that the bindings' generated code calls.
 */
object ViewClickBinder {
    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }
}
