package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * 颜色工具: the shade behind the home's popups, black at 80%.
 */
object ColorUtils {
    fun getColor(context: Context) =
        androidx.core.graphics.ColorUtils.setAlphaComponent(ContextCompat.getColor(context, android.R.color.black), 0xCC)
}
