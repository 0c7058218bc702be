package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 金币栏: the user's gold on the answer home, which the coins fly to.
 */
class GoldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Shows [gold]; [times] is how many rewards it counts at once, shown after it when more than one. */
    fun updateText(gold: String, times: Int) {
        text = if (times > 1) "$gold ×$times" else gold
    }
}
