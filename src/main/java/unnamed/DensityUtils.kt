package unnamed

import com.garrilix.common.app.CommonApp

/**
 * 密度工具: dp to pixels on this screen.
 */
object DensityUtils {
    fun dp2px(dp: Int) = DimensionUtils.dpToPx(CommonApp.instance, dp.toFloat())

    fun dp(dp: Int) = dp2px(dp)
}
