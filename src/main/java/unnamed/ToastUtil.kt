package unnamed

import android.widget.Toast
import com.garrilix.common.app.CommonApp

/**
 * 提示: a short toast.
 */
object ToastUtil {
    @JvmStatic
    fun show(message: String?) = Toast.makeText(CommonApp.instance, message, Toast.LENGTH_SHORT).show()
}
