package unnamed

import android.app.Activity
import android.content.Intent
import com.garrilix.common.helper.txauth.MessageAuthActivity

/**
 * 一键认证: the carrier's one-tap phone check. No carrier service can be had here, so it is never
 * available: a check that may fall back opens the SMS-code page instead, and none ever reports a
 * result to the attached page.
 */
class TxAuth private constructor() {
    companion object {
        @JvmStatic
        val instance = TxAuth()
    }

    /** [fallbackToSms]: open the SMS-code page when the one-tap check can't run. */
    fun startAuth(activity: Activity, fallbackToSms: Boolean) {
        if (fallbackToSms) activity.startActivity(Intent(activity, MessageAuthActivity::class.java))
    }

    /** The page a one-tap result would go to; none comes, so it is not kept. */
    fun attach(activity: Activity) = Unit
}
