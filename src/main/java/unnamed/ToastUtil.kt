/*
 * Shows each toast against the application context, except showView, which uses the given activity
 * when there is one. The many names all end in one of four toasts: a plain short one, a centred
 * short one, a long one or one showing a view.
 */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.CommonApp

/**
 * 提示: a short toast, plain, centred or with a view of its own.
 */
object ToastUtil {
    @JvmStatic
    fun show(message: String?) = Toast.makeText(CommonApp.instance, message, Toast.LENGTH_SHORT).show()

    fun showShort(message: String?) = show(message)

    @JvmStatic
    fun showToast(message: String?) = show(message)

    fun showNormal(message: String?) = show(message)

    fun showLong(message: String?) = Toast.makeText(CommonApp.instance, message, Toast.LENGTH_LONG).show()

    /**
     * Gravity CENTER with zero offsets puts the text mid-screen, so showError and showSuccess look
     * the same.
     */
    fun showCenter(message: String?) = Toast.makeText(CommonApp.instance, message, Toast.LENGTH_SHORT).run {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }

    fun showError(message: String?) = showCenter(message)

    fun showSuccess(message: String?) = showCenter(message)

    fun showMessage(message: String?) = show(message)

    @JvmStatic
    fun showCustomToast(activity: Activity?, view: View) = showView(activity, view)

    /** A toast that shows the view. */
    fun showView(activity: Activity?, view: View) = Toast(activity ?: CommonApp.instance).run {
        this.view = view
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }

    fun showTip(message: String?) = show(message)
}
