// Stand-in for the GroMore ad SDK (com.bytedance.msdk), an ad service that isn't here: the members this app calls.
// A load succeeds at once with one placeholder ad: an express ad is a plain view showing 广告, a self-rendered ad
// brings a title and a description for the app's own layout. Both report a show when their view reaches the
// window and a click on the views the app registers.
package com.bytedance.msdk.api.v2.ad.nativeAd

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import java.util.UUID

class GMUnifiedNativeAd(private val context: Context, private val adUnitId: String) {
    var multiBiddingEcpm: List<GMAdEcpmInfo> = emptyList()
        private set
    var adLoadInfoList: List<String> = emptyList()
        private set

    fun loadAd(slot: GMAdSlotNative, callback: GMNativeAdLoadCallback) {
        val ad = GMNativeAd(context, adUnitId, slot.adStyleType == 1)
        multiBiddingEcpm = listOf(ad.showEcpm)
        adLoadInfoList = listOf("$adUnitId: 1 ad")
        callback.onAdLoaded(mutableListOf(ad))
    }
}

interface GMNativeAdLoadCallback {
    fun onAdLoaded(ads: MutableList<out GMNativeAd>)
    fun onAdLoadedFail(adError: AdError)
}

interface GMNativeAdListener {
    fun onAdShow()
    fun onAdClick()
}

interface GMNativeExpressAdListener : GMNativeAdListener {
    fun onRenderSuccess(width: Float, height: Float)
    fun onRenderFail(view: View, msg: String, code: Int)
}

/**
 * One placeholder ad: a large-image creative without images, from the mediation's own network.
 */
class GMNativeAd internal constructor(context: Context, adUnitId: String, val isExpressAd: Boolean) {
    private var listener: GMNativeAdListener? = null
    val showEcpm = GMAdEcpmInfo("pangle", adUnitId, UUID.randomUUID().toString())
    val bestEcpm = showEcpm
    val adNetworkPlatformName: String = showEcpm.adNetworkPlatformName
    val adNetworkRitId = adUnitId
    val adImageMode = 3
    val title = "广告"
    val description = "占位广告"
    val source: String? = null
    val iconUrl: String? = null
    val imageUrl: String? = null
    val imageList: List<String?>? = null
    /** 3: opens a landing page. */
    val interactionType = 3
    val actionText: String? = null
    val nativeAdAppInfo: GMNativeAdAppInfo? = null
    val expressView: View? = if (isExpressAd) TextView(context).apply {
        text = "广告"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
    } else null

    fun hasDislike() = false

    /** Never called: the placeholder offers no dislike. */
    fun setDislikeCallback(activity: Activity, callback: GMDislikeCallback) = Unit

    fun setNativeAdListener(listener: GMNativeAdListener) {
        this.listener = listener
    }

    fun render() {
        val view = expressView ?: return
        watch(view, listOf(view))
        (listener as? GMNativeExpressAdListener)?.onRenderSuccess(-1f, -2f)
    }

    fun registerView(activity: Activity, container: ViewGroup, clickViews: List<View?>, creativeViews: List<View?>, binder: GMViewBinder) =
        watch(container, clickViews + creativeViews)

    fun destroy() {
        listener = null
    }

    private fun watch(view: View, clickViews: List<View?>) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                listener?.onAdShow()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
        clickViews.forEach { it?.setOnClickListener { listener?.onAdClick() } }
    }
}

class GMNativeAdAppInfo(
    val appName: String?, val authorName: String?, val versionName: String?, val permissionsUrl: String?, val privacyAgreement: String?
)

/**
 * Which views of the app's layout show which part of the ad.
 */
class GMViewBinder private constructor(val layoutId: Int) {
    class Builder(private val layoutId: Int) {
        fun titleId(id: Int) = this
        fun descriptionTextId(id: Int) = this
        fun sourceId(id: Int) = this
        fun mainImageId(id: Int) = this
        fun logoLayoutId(id: Int) = this
        fun callToActionId(id: Int) = this
        fun iconImageId(id: Int) = this
        fun groupImage1Id(id: Int) = this
        fun groupImage2Id(id: Int) = this
        fun groupImage3Id(id: Int) = this
        fun mediaViewIdId(id: Int) = this
        fun build() = GMViewBinder(layoutId)
    }
}
