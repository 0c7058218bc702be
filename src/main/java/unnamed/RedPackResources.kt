package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * 红包图片: the red packet's icon, a plain gold placeholder.
 */
object RedPackResources {
    fun iconDrawable(): Drawable = ColorDrawable(Color.parseColor("#FFC107"))
}
