package unnamed

import android.view.View

/**
 * 视图高度: gives a view a height in pixels.
 */
object ViewHeightHelper {
    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}
