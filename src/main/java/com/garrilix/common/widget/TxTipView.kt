package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 提现提示: the small tip over the withdrawal entry.
 */
class TxTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Shows [tip]; [visible] 1 shows the view, anything else hides it. */
    fun setTip(tip: String, visible: Int) {
        text = tip
        visibility = if (visible == 1) VISIBLE else GONE
    }
}
