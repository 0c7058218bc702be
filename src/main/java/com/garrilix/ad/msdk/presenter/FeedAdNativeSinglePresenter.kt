/*
 * Loads one native feed ad at a time through the mediation SDK, builds a view for it based on
 * whether it is template-rendered and on its image mode, places that view in a caller-supplied
 * FrameLayout, and reports show and click events with their eCPM data. Loading runs loadConfig
 * then loadAd, either directly or through configCallback once the SDK config is available, and
 * onAdLoaded caches the first returned ad as currentAd. showFeedAd and showOrLoadFeedAd pick the
 * container. renderAd turns currentAd into a view, and when no unplaced ad is cached it requests a
 * reload with isReloadPending set, so the arriving ad is rendered as soon as it loads, within a
 * retryCount cap. The SDK show callback reports once and then starts loading the next ad for the
 * following show. setFeedParams should run before showing, because hasDouble sizes the image and
 * video areas and, together with moduleType and doubleInfo, fills the report fields.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bytedance.msdk.adapter.util.UIUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.garrilix.ad.msdk.R
import com.garrilix.common.app.AppConfig
import com.garrilix.common.web.WebViewActivity

import unnamed.AdCodeIdUtils
import unnamed.AdReporter
import unnamed.AnswerLog
import unnamed.AppSwitchConfig
import unnamed.DimensionUtils
import unnamed.SingletonHolder
import unnamed.SpHelper

class FeedAdNativeSinglePresenter private constructor(activity: Activity) {

    /**
     * The constructor is private, so instances come only through this companion, which receives
     * the constructor reference.
     */
    companion object : SingletonHolder<FeedAdNativeSinglePresenter, Activity>(::FeedAdNativeSinglePresenter)

    private val TAG: String = FeedAdNativeSinglePresenter::class.java.simpleName

    /**
     * Activity used for inflating, for SDK calls and for starting WebViewActivity. Each showFeedAd
     * or showOrLoadFeedAd call replaces it, and click handlers read it at click time, so they use
     * whichever activity was set last.
     */
    private var activity: Activity
    /**
     * Recreated on every loadAd call; its multi-bidding and load info are read only for logging
     * after a load.
     */
    private var unifiedAd: GMUnifiedNativeAd? = null
    /**
     * Last request id reported for a show in the one platform branch of onAdShow that
     * de-duplicates. It starts empty, so the first such show always reports.
     */
    private var lastRequestId: String? = ""
    /**
     * Holds the whole last non-empty batch, but only its first ad is ever rendered, through
     * currentAd.
     */
    private var adList: MutableList<GMNativeAd> = arrayListOf()
    /**
     * Ad waiting to be rendered. renderAd drops it when it has already been placed or is missing,
     * which forces a reload.
     */
    private var currentAd: GMNativeAd? = null
    /**
     * When true, the main image and video areas are 160dp tall instead of 200dp, and reports carry
     * a button type derived from doubleInfo.
     */
    private var hasDouble: Boolean = false
    private var doubleInfo: String? = null
    private var moduleType: String? = null
    /**
     * Container the current ad view goes into. The show methods set it, and dislike actions empty
     * and hide it.
     */
    private var adContainer: FrameLayout? = null
    /**
     * Created lazily on the first report.
     */
    private var adReporter: AdReporter? = null

    /**
     * Set on the first click of a shown ad so later clicks are not reported; onAdShow resets it
     * for the next shown ad.
     */
    private var isAdClicked: Boolean = false
    /**
     * True once currentAd's view has been built and added. A fresh load resets it, so each loaded
     * ad is placed at most once.
     */
    private var adViewShown: Boolean = false
    /**
     * Guards onAdShow so that only the first show callback after a show call or render reports. It
     * is reset at the start of showFeedAd, showOrLoadFeedAd and renderAd.
     */
    private var isPendingShow = false
    /**
     * When a load succeeds while this is true, the loaded ad is rendered at once; otherwise it is
     * only cached for the next show.
     */
    private var isReloadPending = false
    /**
     * Counts reloads triggered by renderAd and by template render failures, and is reset to zero
     * by each show call. With the check against 2, at most three reloads run per show: 0 to 1, 1
     * to 2, 2 to 3, and the fourth attempt stops.
     */
    private var retryCount = 0
    /**
     * Set to the activity used by each loadAd. renderAd treats null here as no load having
     * started.
     */
    private var loadActivity: Activity? = null

    /**
     * A single callback instance, so every registration made while the SDK config is missing hands
     * the same object to the SDK. When it fires, it starts a load.
     */
    private val configCallback = GMSettingConfigCallback {
        AnswerLog.logInfo(TAG, "load ad 在config 回调中加载")
        loadAd()
    }

    /**
     * Construction stores the activity and immediately starts loading, or waits for the config. An
     * ad may therefore already be cached before the first show.
     */
    init {
        this.activity = activity

        loadConfig()
    }

    /**
     * Builds a new unified ad and a new slot and requests ads. The result only updates the cache,
     * unless isReloadPending asks for immediate rendering. Nothing here retries on failure.
     */
    private fun loadAd() {

        loadActivity = activity

        unifiedAd =
            GMUnifiedNativeAd(activity, AdCodeIdUtils.getFeedAdId())

        // Ad logo box for the GDT slot option: 40dp by 13dp, anchored top-right, then offset 35dp
        // from the right and 10dp from the top.
        val params = FrameLayout.LayoutParams(
            DimensionUtils.dpToPx(AppConfig.getInstance(), 40f),
            DimensionUtils.dpToPx(AppConfig.getInstance(), 13f),
            Gravity.RIGHT or Gravity.TOP
        )
        params.rightMargin = DimensionUtils.dpToPx(activity, 35f)
        params.topMargin = DimensionUtils.dpToPx(activity, 10f)
        val gmAdSlotGDTOption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(params)
            .setGDTAutoPlayMuted(true)

        // The stored preference is normalised to 0 or 1: a stored 1 stays 1, and any other value,
        // such as 2 or -1, becomes 0.
        var downloadType = SpHelper.getInt("KEY_AD_HE_GUI", 0)
        if (downloadType == 1) {
            downloadType = 1
        } else {
            downloadType = 0
        }

        // Requests images as wide as the screen with height 0, video muted at zero volume, bid
        // notification on, and the normalised download type.
        val axsn: GMAdSlotNative =
            GMAdSlotNative.Builder().setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gmAdSlotGDTOption.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(2)
                .setImageAdSize(
                    DimensionUtils.getScreenWidth(activity),
                    0
                )
                .setVolume(0.0f)
                .setMuted(true)
                .setBidNotify(true)
                .setDownloadType(downloadType)
                .build()
        //调用加载方法
        unifiedAd?.loadAd(axsn, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: MutableList<out GMNativeAd>) {
                // An empty result only logs. The previous currentAd and list stay as they were,
                // and a pending reload stays pending.
                if (ads == null || ads.isEmpty()) {
                    AnswerLog.logInfo(TAG, "on FeedAdLoaded: ad is null!")
                } else {
                    AnswerLog.logInfo(TAG, "on FeedAdLoaded: 缓存成功!${isReloadPending}")

                    for (ad in ads) {
                        AnswerLog.logDebug(
                            TAG,
                            "adNetworkPlatformId: ${ad.adNetworkPlatformName} adNetworkRitId：${ad.adNetworkRitId} bestEcpm: ${ad.bestEcpm}"
                        )
                    }
                    // The list is replaced, not appended, and only the first ad becomes currentAd.
                    // adViewShown is reset so that renderAd will accept this ad.
                    adList.clear()
                    adList.addAll(ads)

                    currentAd = ads[0]
                    adViewShown = false
                    currentAd?.let {
                        AnswerLog.logInfo(
                            TAG,
                            "bestEcpm: ${it.bestEcpm.toString()} adNetworkPlatformId: ${it.adNetworkPlatformName} adNetworkRitId：${it.adNetworkRitId}"
                        )
                    }

                    // The flag is cleared before renderAd runs. If renderAd itself requests
                    // another reload, requestReload sets the flag again, so chained retries still
                    // render.
                    if(isReloadPending){
                        isReloadPending = false
                        //显示
                        renderAd()
                    }

                    // Multi-bidding eCPM entries and load infos are read here only for logging.
                    if (unifiedAd != null) {
                        val multiBiddingEcpm = unifiedAd?.multiBiddingEcpm
                        if (multiBiddingEcpm != null && !multiBiddingEcpm.isEmpty()) {
                            for (gmAdEcpmInfo in multiBiddingEcpm) {
                                AnswerLog.logInfo(
                                    TAG,
                                    "多阶+client相关信息 AdNetworkPlatformId${gmAdEcpmInfo.adNetworkPlatformId}  AdNetworkRitId:${gmAdEcpmInfo.adNetworkRitId}  ReqBiddingType:${gmAdEcpmInfo.reqBiddingType}  PreEcpm:${gmAdEcpmInfo.preEcpm}  LevelTag:${gmAdEcpmInfo.levelTag}  ErrorMsg:${gmAdEcpmInfo.errorMsg}"
                                )

                            }
                        }
                        AnswerLog.logDebug(TAG, "feed adLoadInfos: ${unifiedAd?.adLoadInfoList}")
                    }

                }
            }

            // A failure is only logged. No retry is made and isReloadPending is left as it is, so
            // if it was set, the next successful load renders immediately.
            override fun onAdLoadedFail(adError: AdError) {
                AnswerLog.logInfo(
                    TAG,
                    "load feed ad error : " + adError.code + ", " + adError.message
                )

                if (unifiedAd != null) {
                    Log.d(TAG, "feed adLoadInfos: ${unifiedAd?.adLoadInfoList}")
                }
            }
        })

    }

    /**
     * Returns a frame that stays empty until the SDK reports render success. It returns null only
     * when inflation fails, and returns the view even if later setup throws.
     */
    private fun createExpressView(container: ViewGroup, ad: GMNativeAd): View? {
        val view = try {
            LayoutInflater.from(activity).inflate(R.layout.listitem_ad_native_express, container, false)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return try {

            val viewHolder = ExpressViewHolder().apply {
                expressContainer = view.findViewById(R.id.iv_listitem_express)
            }
            view.tag = viewHolder

            // Only ads that support dislike get a callback. Choosing a dislike reason empties and
            // hides the whole container through clearAdContainer.
            if(ad.hasDislike()) {
                ad.setDislikeCallback(activity,object :GMDislikeCallback{
                    override fun onShow() {}
                    override fun onSelected(p0: Int, p1: String?) {
                        clearAdContainer()
                    }
                    override fun onCancel() {
                        AnswerLog.logDebug(TAG, "dislike 点击了取消")
                    }
                    override fun onRefuse() {}
                })
            }
            ad.setNativeAdListener(object : GMNativeExpressAdListener {
                override fun onRenderSuccess(width: Float, height: Float) {
                    AnswerLog.logDebug(TAG, "onRenderSuccess")
                        viewHolder.expressContainer?.let { expressContainer ->
                            var expressView = ad.expressView
                            var targetWidth: Int
                            var targetHeight: Int
                            // The values -1 and -2 equal MATCH_PARENT and WRAP_CONTENT, so that
                            // pair maps to those constants. Any other size is scaled to the screen
                            // width keeping its ratio; for example, 300 by 150 on a 1080px screen
                            // gives 1080 by 540.
                            if (width == -1f && height == -2f) {
                                targetWidth = FrameLayout.LayoutParams.MATCH_PARENT
                                targetHeight = FrameLayout.LayoutParams.WRAP_CONTENT
                            } else {
                                val screenWidth = UIUtils.getScreenWidth(activity)
                                targetWidth = screenWidth
                                targetHeight = (screenWidth * height / width).toInt()
                            }
                            if (expressView != null) {
                                // The SDK view is detached from any earlier parent and the frame
                                // is emptied first. This way addView does not meet a view that
                                // already has a parent, and a repeated render success does not
                                // stack views.
                                removeFromParent(expressView)
                                val params = FrameLayout.LayoutParams(targetWidth, targetHeight)
                                expressContainer.removeAllViews()
                                expressContainer.addView(expressView, params)
                            }
                        }
                }


                // A render failure asks for a new ad and counts toward retryCount.
                override fun onRenderFail(view: View, msg: String, code: Int) {
                    AnswerLog.logDebug(TAG, "onRenderFail   code=$code,msg=$msg")
                    // Shares retryCount with renderAd, so render failures and missing ads together
                    // get at most three reloads per show call.
                    if (retryCount > 2) {
                        return
                    }
                    retryCount++
                    requestReload()
                }

                // Show and click are forwarded to the same reporting methods that non-template ads
                // use.
                override fun onAdShow() {
                    onAdShow(ad)
                }

                override fun onAdClick() {
                    onAdClick(ad)
                }


            })
            // The view is returned right after render() is called; the SDK's view is placed into
            // it only in onRenderSuccess.
            ad.render()
            view
        } catch (e: Exception) {
            e.printStackTrace()
            view
        }
    }
    /**
     * Builds the three-image layout. Unlike the template and video builders it has no try/catch,
     * so inflation or binding errors propagate to renderAd.
     */
    private fun createGroupPicView(container: ViewGroup, ad: GMNativeAd): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_group_pic, container, false)
        val holder = GroupPicViewHolder().apply {
            shakeLayout = view.findViewById(R.id.ad_shake_layout)
            // The shake area is visible only for one platform name and hidden for every other.
            shakeLayout?.visibility = if ("pangle" == ad.adNetworkPlatformName) {
                // 穿山甲广告
                View.VISIBLE
            } else {
                View.GONE
            }
            titleView = view.findViewById(R.id.tv_listitem_ad_title)
            sourceView = view.findViewById(R.id.tv_listitem_ad_source)
            descriptionView = view.findViewById(R.id.tv_listitem_ad_desc)
            groupImage1View = view.findViewById(R.id.iv_listitem_image1)
            groupImage2View = view.findViewById(R.id.iv_listitem_image2)
            groupImage3View = view.findViewById(R.id.iv_listitem_image3)
            iconView = view.findViewById(R.id.iv_listitem_icon)
            dislikeView = view.findViewById(R.id.iv_listitem_dislike)
            actionButton = view.findViewById(R.id.btn_listitem_creative)
            setLogoLayout(view.findViewById(R.id.tt_ad_logo))
            appInfoLayout = view.findViewById(R.id.app_info)
            appNameView = view.findViewById(R.id.app_name)
            authorNameView = view.findViewById(R.id.author_name)
            setPackageSizeView(view.findViewById(R.id.package_size))
            permissionsUrlView = view.findViewById(R.id.permissions_url)
            setPermissionsContentView(view.findViewById(R.id.permissions_content))
            privacyAgreementView = view.findViewById(R.id.privacy_agreement)
            versionNameView = view.findViewById(R.id.version_name)
        }
        // Maps the layout's ids for the SDK; image1 serves as both the main image and the first
        // group image.
        val binder = GMViewBinder.Builder(R.layout.listitem_ad_group_pic)
            .titleId(R.id.tv_listitem_ad_title)
            .descriptionTextId(R.id.tv_listitem_ad_desc)
            .sourceId(R.id.tv_listitem_ad_source)
            .mainImageId(R.id.iv_listitem_image1)
            .logoLayoutId(R.id.tt_ad_logo)
            .callToActionId(R.id.btn_listitem_creative)
            .iconImageId(R.id.iv_listitem_icon)
            .groupImage1Id(R.id.iv_listitem_image1)
            .groupImage2Id(R.id.iv_listitem_image2)
            .groupImage3Id(R.id.iv_listitem_image3)
            .build()
        holder.setViewBinder(binder)
        // Listeners, clickable regions, texts and the action button are bound before any group
        // image is loaded.
        bindCommon(view, holder, ad, binder)
        val imageList = ad.imageList
        if (imageList != null && imageList.isNotEmpty()) {
            val ttImages = ad.imageList
            // Images load only when at least three URLs exist; with one or two URLs, none of the
            // three views is filled. Each null URL is skipped on its own.
            if (ttImages != null && ttImages.size >= 3) {
                val url1 = ttImages[0]
                val url2 = ttImages[1]
                val url3 = ttImages[2]
                holder.groupImage1View?.let { if (url1 != null) Glide.with(AppConfig.getInstance()).load(url1).into(it) }
                holder.groupImage2View?.let { if (url2 != null) Glide.with(AppConfig.getInstance()).load(url2).into(it) }
                holder.groupImage3View?.let { if (url3 != null) Glide.with(AppConfig.getInstance()).load(url3).into(it) }
            }
        }
        return view
    }

    /**
     * Builds the large-image layout, which shows either one main image or a row of three images.
     * Like the group builder, it lets exceptions propagate.
     */
    private fun createLargePicView(container: ViewGroup, ad: GMNativeAd): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_large_pic, container, false)
        val holder = LargePicViewHolder().apply {
            shakeLayout = view.findViewById(R.id.ad_shake_layout)
            shakeLayout?.visibility = if ("pangle" == ad.adNetworkPlatformName) {
                // 穿山甲广告
                View.VISIBLE
            } else {
                View.GONE
            }
            titleView = view.findViewById(R.id.tv_listitem_ad_title)
            descriptionView = view.findViewById(R.id.tv_listitem_ad_desc)
            sourceView = view.findViewById(R.id.tv_listitem_ad_source)
            mainImageView = view.findViewById(R.id.iv_listitem_image)
            iconView = view.findViewById(R.id.iv_listitem_icon)
            dislikeView = view.findViewById(R.id.iv_listitem_dislike)
            actionButton = view.findViewById(R.id.btn_listitem_creative)
            setLogoLayout(view.findViewById(R.id.tt_ad_logo))
            appInfoLayout = view.findViewById(R.id.app_info)
            appNameView = view.findViewById(R.id.app_name)
            authorNameView = view.findViewById(R.id.author_name)
            setPackageSizeView(view.findViewById(R.id.package_size))
            permissionsUrlView = view.findViewById(R.id.permissions_url)
            setPermissionsContentView(view.findViewById(R.id.permissions_content))
            privacyAgreementView = view.findViewById(R.id.privacy_agreement)
            versionNameView = view.findViewById(R.id.version_name)
            imageGroupLayout = view.findViewById(R.id.layout_image_group)
            image1View = view.findViewById(R.id.iv_listitem_image1)
            image2View = view.findViewById(R.id.iv_listitem_image2)
            image3View = view.findViewById(R.id.iv_listitem_image3)
        }
        //调整FeedAd尺寸
        var layoutParams = holder.mainImageView?.layoutParams as RelativeLayout.LayoutParams
        // Main image height is 160dp with hasDouble and 200dp without. The cast above requires the
        // image's parent to be a RelativeLayout.
        layoutParams.height =
            if (hasDouble) DimensionUtils.dpToPx(activity, 160f) else DimensionUtils.dpToPx(
                activity,
                200f
            )
        holder.mainImageView?.layoutParams = layoutParams
        val binder = GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
            .titleId(R.id.tv_listitem_ad_title)
            .descriptionTextId(R.id.tv_listitem_ad_desc)
            .sourceId(R.id.tv_listitem_ad_source)
            .mainImageId(R.id.iv_listitem_image)
            .callToActionId(R.id.btn_listitem_creative)
            .logoLayoutId(R.id.tt_ad_logo)
            .iconImageId(R.id.iv_listitem_icon)
            .build()
        holder.setViewBinder(binder)
        bindCommon(view, holder, ad, binder)
        // A non-empty imageUrl wins and hides the three-image row. Otherwise the row is shown only
        // when at least three URLs exist; if not, no image is loaded and the row keeps its layout
        // visibility.
        if (ad.imageUrl != null && !TextUtils.isEmpty(ad.imageUrl)) {
            //单图模式
            holder.imageGroupLayout?.visibility = View.GONE
            holder.mainImageView?.let { imageView ->
                ad.imageUrl?.let {
                    Glide.with(AppConfig.getInstance()).load(it).into(imageView)
                }
            }
        } else {
            val imageList = ad.imageList
            if (imageList != null && imageList.isNotEmpty()) {
                val list = ad.imageList
                if (list != null && list.size >= 3) {
                    //三图模式
                    holder.imageGroupLayout?.visibility = View.VISIBLE
                    val url1 = list[0]
                    val url2 = list[1]
                    val url3 = list[2]
                    holder.image1View?.let {
                        if (url1 != null) Glide.with(AppConfig.getInstance()).load(url1).into(it)
                    }
                    holder.image2View?.let {
                        if (url2 != null) Glide.with(AppConfig.getInstance()).load(url2).into(it)
                    }
                    holder.image3View?.let {
                        if (url3 != null) Glide.with(AppConfig.getInstance()).load(url3).into(it)
                    }

                }

            }
        }
        return view
    }

    /**
     * Single-image layout with no shake area or logo holder. Its image comes only from imageUrl,
     * and a null URL leaves it unloaded.
     */
    private fun createSmallPicView(container: ViewGroup, ad: GMNativeAd): View {
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.listitem_ad_small_pic, container, false)
        val holder = SmallPicViewHolder().apply {
            titleView = view.findViewById(R.id.tv_listitem_ad_title)
            sourceView = view.findViewById(R.id.tv_listitem_ad_source)
            descriptionView = view.findViewById(R.id.tv_listitem_ad_desc)
            imageView = view.findViewById(R.id.iv_listitem_image)
            iconView = view.findViewById(R.id.iv_listitem_icon)
            dislikeView = view.findViewById(R.id.iv_listitem_dislike)
            actionButton = view.findViewById(R.id.btn_listitem_creative)
            appInfoLayout = view.findViewById(R.id.app_info)
            appNameView = view.findViewById(R.id.app_name)
            authorNameView = view.findViewById(R.id.author_name)
            setPackageSizeView(view.findViewById(R.id.package_size))
            permissionsUrlView = view.findViewById(R.id.permissions_url)
            setPermissionsContentView(view.findViewById(R.id.permissions_content))
            privacyAgreementView = view.findViewById(R.id.privacy_agreement)
            versionNameView = view.findViewById(R.id.version_name)
        }
        val binder = GMViewBinder.Builder(R.layout.listitem_ad_small_pic)
            .titleId(R.id.tv_listitem_ad_title)
            .sourceId(R.id.tv_listitem_ad_source)
            .descriptionTextId(R.id.tv_listitem_ad_desc)
            .mainImageId(R.id.iv_listitem_image)
            .logoLayoutId(R.id.tt_ad_logo)
            .callToActionId(R.id.btn_listitem_creative)
            .iconImageId(R.id.iv_listitem_icon)
            .build()
        holder.setViewBinder(binder)
        bindCommon(view, holder, ad, binder)
        holder.imageView?.let { imageView ->
            ad.imageUrl?.let {
                Glide.with(AppConfig.getInstance()).load(it).into(imageView)
            }
        }
        return view
    }

    /**
     * Same failure rules as createExpressView: null only when inflation fails, otherwise the view,
     * even when later setup throws. The video container id is given to the SDK as the media view.
     */
    private fun createVideoView(container: ViewGroup, ad: GMNativeAd): View? {
        val view = try {
            LayoutInflater.from(activity).inflate(R.layout.listitem_ad_large_video, container, false)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return try {
            val holder = VideoViewHolder().apply {
                shakeLayout = view.findViewById(R.id.ad_shake_layout)
                shakeLayout?.visibility = if ("pangle" == ad.adNetworkPlatformName) {
                    // 穿山甲广告
                    View.VISIBLE
                } else {
                    View.GONE
                }
                titleView = view.findViewById(R.id.tv_listitem_ad_title)
                descriptionView = view.findViewById(R.id.tv_listitem_ad_desc)
                sourceView = view.findViewById(R.id.tv_listitem_ad_source)
                videoContainer = view.findViewById(R.id.iv_listitem_video)
                iconView = view.findViewById(R.id.iv_listitem_icon)
                dislikeView = view.findViewById(R.id.iv_listitem_dislike)
                actionButton = view.findViewById(R.id.btn_listitem_creative)
                setLogoLayout(view.findViewById(R.id.tt_ad_logo))
                appInfoLayout = view.findViewById(R.id.app_info)
                appNameView = view.findViewById(R.id.app_name)
                authorNameView = view.findViewById(R.id.author_name)
                setPackageSizeView(view.findViewById(R.id.package_size))
                permissionsUrlView = view.findViewById(R.id.permissions_url)
                setPermissionsContentView(view.findViewById(R.id.permissions_content))
                privacyAgreementView = view.findViewById(R.id.privacy_agreement)
                versionNameView = view.findViewById(R.id.version_name)
            }
            // The video area height follows the same 160dp or 200dp rule as the large image. The
            // cast requires a RelativeLayout parent.
            val layoutParams = holder.videoContainer?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = if (hasDouble) {
                DimensionUtils.dpToPx(activity, 160f)
            } else {
                DimensionUtils.dpToPx(activity, 200f)
            }
            holder.videoContainer?.layoutParams = layoutParams
            val binder = GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mediaViewIdId(R.id.iv_listitem_video)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build()
            holder.setViewBinder(binder)
            bindCommon(view, holder, ad, binder)
            view
        } catch (e: Exception) {
            e.printStackTrace()
            view
        }
    }

    /**
     * Shared wiring for every non-template layout: dislike, app info, show and click listener,
     * clickable regions, texts, icon and action button. Template ads never pass through here; they
     * get their listener in createExpressView.
     */
    private fun bindCommon(view: View?, holder: AdViewHolder, ad: GMNativeAd, binder: GMViewBinder) {
        // dislike button
        holder.dislikeView?.let {
            if (view != null) {
                try {
                    // Removes every child of the card's parent, not only the card, and hides
                    // adContainer. This path does not go through clearAdContainer.
                    it.setOnClickListener{
                        val viewParent: ViewParent? = view.parent
                        if (viewParent != null && viewParent is ViewGroup) {
                                viewParent.removeAllViews()
                        }
                        adContainer?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        //设置应用信息（应用下载类）
        bindAppInfo(ad, holder)
        ad.setNativeAdListener(object : GMNativeAdListener {
            override fun onAdShow() {
                onAdShow(ad)
            }

            override fun onAdClick() {
                onAdClick(ad)
            }
        })

        // 可点击的视图与创意按钮
        val descriptionViews = arrayListOf<View?>()
        val actionViews = arrayListOf<View?>()
        // The root view is in the description list, so the SDK treats the whole card as clickable.
        // Null entries from views a layout lacks are added as they are.
        descriptionViews.add(view)
        descriptionViews.add(holder.sourceView)
        descriptionViews.add(holder.titleView)
        descriptionViews.add(holder.descriptionView)
        descriptionViews.add(holder.iconView)
        // The holder's subclass decides which media views join the clickable list.
        when (holder) {
            is LargePicViewHolder -> {
                descriptionViews.add(holder.mainImageView)
            }
            is SmallPicViewHolder -> {
                descriptionViews.add(holder.imageView)
            }
            is ImageOnlyViewHolder -> {
                descriptionViews.add(holder.imageView)
            }
            is VideoViewHolder -> {
                descriptionViews.add(holder.videoContainer)
            }
            is GroupPicViewHolder -> {
                descriptionViews.add(holder.groupImage1View)
                descriptionViews.add(holder.groupImage2View)
                descriptionViews.add(holder.groupImage3View)
            }
        }
        // Only the action button is registered as an action view. The registerView call below
        // casts the root to ViewGroup, so the inflated root must be one.
        actionViews.add(holder.actionButton)
        // Bind self-rendering view interaction
        ad.registerView(activity, view as ViewGroup, descriptionViews, actionViews, binder)

        holder.titleView?.text = ad.title
        holder.descriptionView?.text = ad.description
        // A null or empty source becomes an empty string. When the description is empty, the
        // source view is forced visible.
        holder.sourceView?.text = if (TextUtils.isEmpty(ad.source)) "" else ad.source
        if(TextUtils.isEmpty(ad.description))
            holder.sourceView?.visibility = View.VISIBLE
        val iconUrl = ad.iconUrl
        holder.iconView?.let {
            if (iconUrl != null)
                Glide.with(AppConfig.getInstance()).load(iconUrl).into(it)
        }
        if (ad.adImageMode == 3 || ad.adImageMode == 5) {
            //大图、视频样式：按有无图标调整描述的左边距
            val params = holder.descriptionView?.layoutParams as RelativeLayout.LayoutParams
            // With no icon URL the description gets a 10dp left margin; with any icon URL it gets
            // 35dp. The cast requires the description's parent to be a RelativeLayout.
            params.leftMargin = if (iconUrl == null) DimensionUtils.dpToPx(activity, 10f) else DimensionUtils.dpToPx(activity, 35f)
            holder.descriptionView?.layoutParams = params
        }
        val interactionType = ad.interactionType
        val actionButton = holder.actionButton
        // 按交互类型设置按钮文案
        when (interactionType) {
            // Types 2 and 3, and type 4, use the ad's action text when it is present, each with
            // its own fixed fallback. Type 5 always uses a fixed label. Any other type hides the
            // button.
            2, 3 -> {
                actionButton?.visibility = View.VISIBLE
                actionButton?.text = if (TextUtils.isEmpty(ad.actionText)) "查看详情" else ad.actionText
            }
            5 -> {
                actionButton?.visibility = View.VISIBLE
                actionButton?.text = "立即拨打"
            }
            4 -> {
                actionButton?.visibility = View.VISIBLE
                actionButton?.text = if (TextUtils.isEmpty(ad.actionText)) "立即下载" else ad.actionText
            }
            else -> {
                actionButton?.visibility = View.GONE
                AnswerLog.logDebug(TAG, "交互类型异常")
            }
        }
    }

    /**
     * Shows the app info row only when the ad has app info. Both link handlers open
     * WebViewActivity with the URL and a title under the keys Url and Title, using the presenter's
     * activity at click time.
     */
    private fun bindAppInfo(ad: GMNativeAd?, holder: AdViewHolder) {
        if (holder == null) {
            return
        }
        if (ad == null || ad.nativeAdAppInfo == null) {
            holder.appInfoLayout?.visibility = View.GONE
        } else {
            holder.appInfoLayout?.visibility = View.VISIBLE
            val appInfo = ad.nativeAdAppInfo
            holder.appNameView?.text = appInfo.appName
            holder.authorNameView?.text = appInfo.authorName
            holder.versionNameView?.text = appInfo.versionName

            //权限页
            holder.permissionsUrlView?.setOnClickListener{
                val intent = Intent(activity, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", appInfo.permissionsUrl)
                bundle.putString("Title", "权限列表")
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            //隐私协议
            holder.privacyAgreementView?.setOnClickListener{
                val intent = Intent(activity, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", appInfo.privacyAgreement)
                bundle.putString("Title", "隐私政策")
                intent.putExtras(bundle)
                activity.startActivity(intent)

            }
        }
    }

    /**
     * Base holder for the non-template layouts. A field stays null when a layout lacks its id, and
     * every use goes through safe calls. Subclasses add the media views that bindCommon registers
     * as clickable.
     */
    private open class AdViewHolder {
        var iconView: ImageView? = null
        var titleView: TextView? = null
        var sourceView: TextView? = null
        var descriptionView: TextView? = null
        var dislikeView: ImageView? = null
        var actionButton: Button? = null
        var shakeLayout: ConstraintLayout? = null
        fun setLogoLayout(logoLayout: RelativeLayout?) {}
        var appInfoLayout: LinearLayout? = null
        var appNameView: TextView? = null
        var authorNameView: TextView? = null
        fun setPackageSizeView(packageSizeView: TextView?) {}
        var permissionsUrlView: TextView? = null
        fun setPermissionsContentView(permissionsContentView: TextView?) {}
        var privacyAgreementView: TextView? = null

        var versionNameView: TextView? = null

        fun setViewBinder(binder: GMViewBinder?) {}

    }

    /**
     * Kept as the template view's tag. Its frame receives the SDK's template view on render
     * success.
     */
    private class ExpressViewHolder {
        var expressContainer: FrameLayout? = null
    }

    private class LargePicViewHolder : AdViewHolder() {
        var mainImageView: ImageView? = null
        var imageGroupLayout: View? = null
        var image1View: ImageView? = null
        var image2View: ImageView? = null
        var image3View: ImageView? = null
    }

    private class SmallPicViewHolder : AdViewHolder() {
        var imageView: ImageView? = null
    }

    private class ImageOnlyViewHolder : AdViewHolder() {
        var imageView: ImageView? = null
    }

    private class VideoViewHolder : AdViewHolder() {
        var videoContainer: FrameLayout? = null
    }

    private class GroupPicViewHolder : AdViewHolder() {
        var groupImage1View: ImageView? = null
        var groupImage2View: ImageView? = null
        var groupImage3View: ImageView? = null
    }


    /**
     * Shows the cached ad if it has not been placed yet, and otherwise reloads. For VIP users, or
     * when the feed switch is zero, the container is hidden and no ad is shown. Resets retryCount
     * and isPendingShow for this show.
     */
    fun showFeedAd(feedAdContainer: FrameLayout?, activity: Activity){
        AnswerLog.logInfo(TAG, "showFeedAd isLoadAd")

        isPendingShow = false
        this.activity = activity
        retryCount = 0

        if(!AppConfig.getInstance().isVip()&& AppSwitchConfig.getAdXxlSwitch()!=0) {
            // Marking a reload as pending before rendering means any load that finishes while this
            // flag is still set renders straight into the container. onAdShow clears it.
            isReloadPending = true
            adContainer = feedAdContainer
            feedAdContainer?.visibility = View.VISIBLE
            renderAd()

        }else{
            feedAdContainer?.visibility = View.GONE
        }

    }

    /**
     * Does not use the cache: it always requests a new ad with isReloadPending set, so the
     * container fills when that load succeeds. It does not make the container visible; renderAd
     * does that once a view is added.
     */
    fun showOrLoadFeedAd(feedAdContainer: FrameLayout?, activity: Activity){
        AnswerLog.logInfo(TAG, "showFeedAd isLoadAd")

        this.activity = activity
        isPendingShow = false
        retryCount = 0

        if(!AppConfig.getInstance().isVip()&& AppSwitchConfig.getAdXxlSwitch()!=0) {
            adContainer = feedAdContainer
            requestReload()

        }else{
            feedAdContainer?.visibility = View.GONE
        }
    }

    /**
     * Needs a container and an unplaced currentAd. It picks the builder by the template flag first
     * and then by adImageMode, and adds the view centered at wrap-content size.
     */
    private fun renderAd(){
        // With no load activity or no container, the cached ad is destroyed and dropped, which
        // sends the call into the reload branch below.
        if(loadActivity == null || adContainer == null) {
        if (currentAd != null) {
            currentAd?.destroy()
            currentAd = null
        }
        }
        isPendingShow = false
        val ad = currentAd
        // An ad that has already been placed is never placed again. It is dropped and a reload is
        // requested, within the retry cap.
        if(adViewShown || ad == null){
            currentAd = null
            if(retryCount > 2){
                AnswerLog.logDebug(TAG, "---广告加载失败重试次数大于2次---")
                return
            }
            retryCount++
            requestReload()
            return
        }
        AnswerLog.logDebug(TAG, "mCurrentTTAd isExpressAd==" + ad?.isExpressAd + ",adImageMode=" + ad?.adImageMode)
        var adView: View? = null

        val container = adContainer
        if(container == null)
            return
        when {
            // The template flag is checked before any image mode, so a template ad always uses
            // createExpressView.
            ad.isExpressAd -> {
                //模板渲染广告
                var expressView = createExpressView(container, ad)
                adView = expressView
            }
            ad.adImageMode == 2 ->
            {
                Log.e("liming", "小图")
                //广告样式1 小图
                adView = createSmallPicView(container, ad)
            }
            ad.adImageMode == 3 -> {
                Log.e("liming", "大图")
                //广告样式2 大图
                adView = createLargePicView(container, ad)
            }
            ad.adImageMode == 4 -> {
                Log.e("liming", "组图")
                //广告样式3 组图
                adView = createGroupPicView(container, ad)
            }
            ad.adImageMode == 5 -> {
                //广告样式4 视频
                adView = createVideoView(container, ad)
            }
            // Modes 16 and 15 reuse the large-image and video builders. Unknown modes only log and
            // leave adView null, so the container stays unchanged.
            ad.adImageMode == 16 -> {
                adView = createLargePicView(container, ad)
            }
            ad.adImageMode == 15 -> {
                adView = createVideoView(container, ad)
            }
            else -> {
                AnswerLog.logDebug(TAG, "图片展示样式错误")
            }
        }

        // adViewShown is set as soon as a view is built, even for a template frame that is still
        // waiting for render success.
        if(adView != null) {
            adViewShown = true
            removeFromParent(adView)
            var params  = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            // view添加到容器时应当将父类剥离
            adView.layoutParams = params

            // Old content is removed before the add, so the container holds only this ad's view.
            adContainer?.removeAllViews()
            adContainer?.addView(adView)
            adContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * 避免重复添加某一个view
     */
    private fun removeFromParent(adView: View?) {
        if (adView != null) {
            val parent: ViewParent? = adView.parent
            // Only a ViewGroup parent can detach the view; any other parent type leaves it
            // attached.
            if (parent is ViewGroup) {
                parent.removeView(adView)
            }
        }
    }

    fun release(){
    }

    /**
     * Stores the values used for sizing and reporting. It starts no load and triggers no render.
     */
    fun setFeedParams(hasDouble: Boolean, moduleType: String?, doubleInfo: String?) {
        this.hasDouble = hasDouble
        this.moduleType = moduleType
        this.doubleInfo = doubleInfo
    }

    /**
     * Both this method and loadAd below only store the parameters through setFeedParams; neither
     * starts a request.
     */
    fun load(hasDouble: Boolean, moduleType: String?, doubleInfo: String?) = setFeedParams(hasDouble, moduleType, doubleInfo)

    fun loadAd(hasDouble: Boolean, moduleType: String?, doubleInfo: String?) = setFeedParams(hasDouble, moduleType, doubleInfo)

    /**
     * Same as showFeedAd.
     */
    fun show(feedAdContainer: FrameLayout?, activity: Activity) = showFeedAd(feedAdContainer, activity)


    /**
     * Called by the template dislike callback. It empties and hides the container and leaves
     * currentAd and the flags untouched.
     */
    private fun clearAdContainer() {
        adContainer?.removeAllViews()
        adContainer?.visibility = View.GONE
    }

    /**
     * Handles the SDK show callback for both template and non-template ads. It reports at most
     * once per guard cycle, and every call clears the pending flag and starts a preload.
     */
    private fun onAdShow(ad: GMNativeAd?) {

        isAdClicked = false


        // isPendingShow lets only the first show callback report. Later calls skip reporting until
        // a show call or renderAd resets the guard, but they still trigger the preload below.
        if (!isPendingShow && ad != null) {

            isPendingShow = true

            AnswerLog.logDebug(TAG, "onAdShow")

            val showEcpm: GMAdEcpmInfo? = ad.showEcpm
            // Each platform check is a separate if statement. Event type 1 marks a show, and the
            // preEcpm and request id come from showEcpm.
            if (showEcpm != null) {
                AnswerLog.logInfo(TAG, "onRewardedAdShow ad RequestId = ${lastRequestId}")
                if ("pangle" == showEcpm.adNetworkPlatformName) {
                    val adId = showEcpm.adNetworkRitId
                    // 读取开关，但结果不影响上报
                    AppSwitchConfig.getTtClickSwitch()
                    val requestId = showEcpm.getRequestId()
                    // Reports when lastRequestId is empty or differs from this request id.
                    // Example: lastRequestId starts empty, so id A reports and is stored; a later
                    // show with A is skipped, and one with B reports. The other platform branches
                    // have no such check.
                    if (TextUtils.isEmpty(lastRequestId)
                        || !TextUtils.isEmpty(lastRequestId) && lastRequestId != requestId
                    ) {
                        AnswerLog.logInfo(TAG, "onRewardedAdShow new RequestId = ${requestId}")

                        lastRequestId = showEcpm.getRequestId()

                        reportEcpm(adId, "穿山甲", "1", showEcpm.preEcpm, showEcpm.requestId)
                    }
                }
                if ("gdt" == showEcpm.adNetworkPlatformName || "414" == showEcpm.adNetworkPlatformName
                    || "ADylh" == showEcpm.customAdNetworkPlatformName
                ) {
                    val adId = showEcpm.adNetworkRitId
                    AppSwitchConfig.getTtClickSwitch()
                    reportEcpm(adId, "广点通", "1", showEcpm.preEcpm, showEcpm.requestId)

                }
                if ("ks" == showEcpm.adNetworkPlatformName || "853" == showEcpm.adNetworkPlatformName
                    || "ADks" == showEcpm.customAdNetworkPlatformName
                ) {
                    val adId = showEcpm.adNetworkRitId
                    AppSwitchConfig.getTtClickSwitch()
                    reportEcpm(adId, "快手", "1", showEcpm.preEcpm, showEcpm.requestId)

                }
                if ("baidu" == showEcpm.adNetworkPlatformName) {
                    val adId = showEcpm.adNetworkRitId
                    AppSwitchConfig.getTtClickSwitch()
                    reportEcpm(adId, "百度", "1", showEcpm.preEcpm, showEcpm.requestId)

                }
                if ("526" == showEcpm.adNetworkPlatformName || "ADpdd" == showEcpm.customAdNetworkPlatformName) {
                    val adId = showEcpm.adNetworkRitId
                    AppSwitchConfig.getTtClickSwitch()
                    reportEcpm(adId, "拼多多", "1", showEcpm.preEcpm, showEcpm.requestId)
                }
            }
        }
        // Clears the pending flag and starts loading the next ad, which is then only cached until
        // the next show call.
        isReloadPending = false
        loadConfig()
    }

    /**
     * Reports the first click per shown ad with event type 2. It matches the same platform names
     * as onAdShow but has no request-id check.
     */
    private fun onAdClick(ad: GMNativeAd?) {

        if(!isAdClicked && ad != null) {
            AnswerLog.logDebug(TAG, "onAdClick")
            isAdClicked = true
            //统计点击数据
            val showEcpm: GMAdEcpmInfo? = ad.showEcpm
            // Without eCPM info the click is still marked as handled, so later clicks on this ad
            // do not report either.
            if (showEcpm == null) {
                return
            }
            if ("pangle" == showEcpm.adNetworkPlatformName) {
                val adId = showEcpm.adNetworkRitId
                reportEcpm(adId, "穿山甲", "2", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("gdt" == showEcpm.adNetworkPlatformName || "414" == showEcpm.adNetworkPlatformName
                || "ADylh" == showEcpm.customAdNetworkPlatformName
            ) {
                val adId = showEcpm.adNetworkRitId

                reportEcpm(adId, "广点通", "2", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("ks" == showEcpm.adNetworkPlatformName || "853" == showEcpm.adNetworkPlatformName
                || "ADks" == showEcpm.customAdNetworkPlatformName
            ) {
                val adId = showEcpm.adNetworkRitId

                reportEcpm(adId, "快手", "2", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("baidu" == showEcpm.adNetworkPlatformName) {
                val adId = showEcpm.adNetworkRitId

                reportEcpm(adId, "百度", "2", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("526" == showEcpm.adNetworkPlatformName || "ADpdd" == showEcpm.customAdNetworkPlatformName
            ) {
                val adId = showEcpm.adNetworkRitId
                reportEcpm(adId, "拼多多", "2", showEcpm.preEcpm, showEcpm.requestId)
            }
        }

    }

    /**
     * Sets the pending flag before loading so that the resulting ad is rendered in onAdLoaded
     * instead of only cached.
     */
    private fun requestReload() {
        isReloadPending = true
        loadConfig()

    }

    /**
     * Every load passes through here: from init, from onAdShow as a preload, and from
     * requestReload.
     */
    private fun loadConfig() {
        //判断config配置是否存在，不存在需要调用registerConfigCallback等待config配置更新
        if (GMMediationAdSdk.configLoadSuccess()) {
            AnswerLog.logInfo(TAG,"load ad 当前config配置存在，直接加载")
            //加载广告
            loadAd()
        } else {
            AnswerLog.logInfo(TAG,"load ad 当前config配置不存在，正在请求config配置....")
            //设置config回调监听
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Creates the reporter on first use. The small type is fixed, and the seventh argument is
     * always empty. With hasDouble, the button type is one of two fixed labels depending on
     * whether doubleInfo is empty, and the report is also logged; without hasDouble the button
     * type is empty.
     */
    private fun reportEcpm(
        aid: String?,
        bigType: String,
        eventType: String,
        preEcpm: String,
        requestId: String)
    {
        if (adReporter == null) {
            adReporter = AdReporter()
        }
        if (adReporter != null) {
            if (hasDouble) {
                val btnType= if(TextUtils.isEmpty(doubleInfo)) "无翻倍" else "有翻倍"
                AnswerLog.logInfo(
                    "---统计上报---",
                    "aid=$aid,big_type=$bigType,small_type=自渲染信息流,event_type=$eventType,btn_type=$btnType,module_type=$moduleType")

                adReporter?.report(
                    aid,
                    bigType,
                    "自渲染信息流",
                    eventType,
                    btnType,
                    moduleType,
                    "",
                    preEcpm,
                    requestId)
            } else {
                adReporter?.report(
                    aid,
                    bigType,
                    "自渲染信息流",
                    eventType,
                    "" ,
                    moduleType ,
                    "",
                    preEcpm,
                    requestId)
            }
        }
    }


}
