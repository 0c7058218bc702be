// Stand-in for the GroMore ad SDK (com.bytedance.msdk), an ad service that isn't here: the members this app calls.
package com.bytedance.msdk.api.v2.slot

import android.widget.FrameLayout

/**
 * A feed-ad request. Style 1 asks for express (template) ads, any other style for self-rendered ones;
 * the other settings are for networks that this stand-in doesn't reach.
 */
class GMAdSlotNative private constructor(val adStyleType: Int) {
    class Builder {
        private var adStyleType = 0

        fun setAdStyleType(adStyleType: Int) = apply { this.adStyleType = adStyleType }
        fun setGMAdSlotBaiduOption(option: GMAdOptionUtil.BaiduOption) = this
        fun setGMAdSlotGDTOption(option: GMAdOptionUtil.GDTOption) = this
        fun setAdmobNativeAdOptions(options: GMAdOptionUtil.AdmobOptions) = this
        fun setImageAdSize(width: Int, height: Int) = this
        fun setVolume(volume: Float) = this
        fun setMuted(muted: Boolean) = this
        fun setBidNotify(bidNotify: Boolean) = this
        fun setDownloadType(downloadType: Int) = this
        fun build() = GMAdSlotNative(adStyleType)
    }
}

/**
 * Per-network options of a request.
 */
object GMAdOptionUtil {
    class GDTOption {
        class Builder {
            fun setNativeAdLogoParams(params: FrameLayout.LayoutParams) = this
            fun setGDTAutoPlayMuted(muted: Boolean) = this
            fun build() = GDTOption()
        }
    }

    class BaiduOption {
        class Builder {
            fun build() = BaiduOption()
        }
    }

    class AdmobOptions

    @JvmStatic
    fun getGMAdSlotGDTOption() = GDTOption.Builder()

    @JvmStatic
    fun getGMAdSlotBaiduOption() = BaiduOption.Builder()

    @JvmStatic
    fun getAdmobNativeAdOptions() = AdmobOptions()
}
