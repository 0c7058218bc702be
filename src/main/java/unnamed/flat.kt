/*
 * Converts dp to pixels, using the application context when none is given.
 */
package unnamed

import android.content.Context
import com.garrilix.common.app.CommonApp

/**
 * dp to pixels.
 */
object flat {
    fun dp(context: Context?, dp: Float) = DimensionUtils.dpToPx(context ?: CommonApp.instance, dp)
}
