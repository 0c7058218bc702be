package com.garrilix.answerqy.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 推啊 ad slot at the bottom of the answer page. The 推啊 ad network isn't here: the slot shows a plain
 * placeholder with the ad id it was asked to load.
 */
class TuiAAdView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    fun loadAd(adId: String, type: Int) {
        text = "推啊广告 $adId"
    }
}
