package com.garrilix.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.AdManager
import unnamed.AdParams

/**
 * 提现提示位: the feed ad shown beside the home's withdrawal entry.
 */
class TxTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Shows the feed ad of the slot [adCodeId]; [adType] is the kind of ad. */
    fun setTip(adCodeId: String, adType: Int) {
        AdManager.show(context as? Activity, this, AdParams(adType, adCodeId, false))
    }
}
