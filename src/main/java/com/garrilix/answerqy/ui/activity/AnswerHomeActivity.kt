/*
 * Drives the quiz app's home screen. AnswerHomeViewModel loads the home data, and
 * onHomeDataChanged redraws the top bar, the feature entries, the challenge card, the money tree,
 * the shake and red-rain counters, and the countdown timers that data implies. Every successful
 * load also enters showNextHomeDialog, a chain of one-shot steps: rta withdrawal check, newer red
 * packet, interstitial, home guide, daily sign-in, bm/cg dialog. Each step sets its flag, starts
 * one request, dialog or ad, and returns; that step's callback or LiveData answer then calls the
 * chain again to reach the next step. Sign-in withdrawals pass a zfb bind check, phone
 * verification and possibly a Captcha before signInWithdraw is sent. EventBus events from other
 * pages feed back into the same ViewModel requests, and onDestroy cancels the timers and
 * unregisters.
 */
package com.garrilix.answerqy.ui.activity

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.RenderMode
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binioter.guideview.GuideBuilder
import com.binioter.guideview.Guide
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.library_mvvm.base.BaseDbActivity
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.guide.AnswerHomeGuideTip
import com.garrilix.answerqy.guide.ComponentAnswerSignup
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog
import com.garrilix.answerqy.ui.dialog.AnswerResultDialog
import com.garrilix.answerqy.ui.dialog.ChangeSuccessDialog
import com.garrilix.answerqy.ui.dialog.ExitAppDialog
import com.garrilix.answerqy.ui.dialog.GameTaskDialog
import com.garrilix.answerqy.ui.dialog.GetGoldEggDialog
import com.garrilix.answerqy.ui.dialog.GradeDialog
import com.garrilix.answerqy.ui.dialog.HomeRtaWithdrawDialog
import com.garrilix.answerqy.ui.dialog.LifeOverDialog
import com.garrilix.answerqy.ui.dialog.LimitedActivityDialog
import com.garrilix.answerqy.ui.dialog.LoginDialog
import com.garrilix.answerqy.ui.dialog.NewSetupDialog
import com.garrilix.answerqy.ui.dialog.NewerDoubleRedPocketDialog
import com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog
import com.garrilix.answerqy.ui.dialog.NewerSignInDialog
import com.garrilix.answerqy.ui.dialog.SecurityVerificationDialog
import com.garrilix.answerqy.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.TakeMoneySuccessDialog
import com.garrilix.answerqy.ui.dialog.TakeNewerRedPocketSuccessDialog
import com.garrilix.answerqy.ui.dialog.TargetWithdrawDialog
import com.garrilix.answerqy.ui.dialog.UpgradeDialog
import com.garrilix.answerqy.ui.dialog.UserEnergyDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment
import com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.AppHolder
import com.garrilix.common.app.CommonApp
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.bean.TakeDoubleRedBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.EventMessage
import com.garrilix.common.event.RefreshHomeEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.TaskRefreshEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.event.UserVerifyEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.LoadStateListener
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Status
import com.garrilix.common.text.TimeDigitSpan
import com.garrilix.common.update.UpdateHelper
import com.garrilix.common.web.WebActivity
import com.garrilix.common.web.WebViewActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment
import com.quateto.shenguanji.fragment.HbyFragment
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionLogger
import unnamed.ActivityStackManager
import unnamed.AdCodeIdUtils
import unnamed.AdLoader
import unnamed.AlipayBindHelper
import unnamed.Analytics
import unnamed.AnswerLog
import unnamed.AppConfig as LocalConfig
import unnamed.AppConfigCache
import unnamed.AppConfigHolder
import unnamed.AppSettings
import unnamed.AppStateHelper
import unnamed.AppSwitch
import unnamed.ArouterNavigator
import unnamed.AuthChecker
import unnamed.BlacklistHelper
import unnamed.BottomBarHost
import unnamed.CacheUtil
import unnamed.ClickFilter
import unnamed.ColorUtils
import unnamed.DateUtil
import unnamed.DelayTask
import unnamed.DelayUtils
import unnamed.DensityUtils
import unnamed.EventBusHelper
import unnamed.FullScreenAdListener
import unnamed.GlobalConfig
import unnamed.GoldHolder
import unnamed.InterFullAdListener
import unnamed.LevelProvider
import unnamed.LoginChecker
import unnamed.MainTask
import unnamed.MainThreadHelper
import unnamed.MiscInit
import unnamed.PageHost
import unnamed.PermissionGuide
import unnamed.PermissionHelper
import unnamed.PermissionManager
import unnamed.PermissionUtil
import unnamed.PointEvaluator
import unnamed.PopupListener
import unnamed.RouterHelper
import unnamed.ScreenHelper
import unnamed.ScreenUtil
import unnamed.ScreenUtils
import unnamed.SpHelper
import unnamed.StatisticsHelper
import unnamed.StatusBarUtils
import unnamed.TaskReporter
import unnamed.ThreadHelper
import unnamed.TimeFormatter2
import unnamed.ToastUtil
import unnamed.TxAuth
import unnamed.UserCache
import unnamed.UserManager
import unnamed.ViewSizeUtils
import unnamed.click
import unnamed.navigate

/**
 * The home page. It also serves as PageHost and BottomBarHost for helpers that are handed this
 * activity, and as the LoadStateListener whose onRetry reloads the home.
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    LoadStateListener, PageHost, BottomBarHost {

    companion object {
        /**
         * Tags this page's log lines and names the fragment dialogs it shows.
         */
        val TAG: String = AnswerHomeActivity::class.java.simpleName

        fun getHasCashPager(): String = HAS_CASH_PAGER

        fun getTag(): String = TAG

        const val HAS_CASH_PAGER = "has_cash_pager"
    }

    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: AdLoader
    /**
     * Filled lazily by showInterFullAd, or fetched 1.5 s after initView by
     * showInterstitialAfterDelay; both take the same singleton.
     */
    private var interFullPresenter: InterFullSinglePresenter? = null
    /**
     * The reward video presenter, created on the first playRewardVideo and reused; its params are
     * set again before each showAd.
     */
    private var adManager: RewardVideoPresenter? = null
    private var hasShownSignIn = false
    private var updateHelper: UpdateHelper? = null
    private var loginPopup: BasePopupView? = null
    private var isPaused = false
    private var animManager: AnimManager? = null
    private var alertPopup: BasePopupView? = null
    private var guideDialog: BasePopupView? = null          // 安全验证弹窗
    private var animManager3: AnimManager? = null
    private var isLoaded = false
    private var animation: Animation? = null
    /**
     * Read through isInterFullShowing, so a closed LimitedActivityDialog continues the chain only
     * while this is false.
     */
    private var isShowingAd = false
    /**
     * Created on the first shake and reused; its callback is replaced on every call.
     */
    private var randomRedPackDialog: RandomRedPackDialogFragment? = null
    private var isVerifying = false

    /**
     * Cleared once the user picks a day in the sign-in popup or a second-round withdrawal
     * succeeds, so onSignInStateChanged stops fetching the sign-in data again.
     */
    private var needShowSignIn = true

    private var signInPopup: BasePopupView? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var challengeResultPopup: BasePopupView? = null
    private var homeBean: AnswerHomeBean? = null            // 答题首页数据
    private var animManager2: AnimManager? = null
    /**
     * The RollCountDownTimer behind the bm/cg status 4 withdrawal window.
     */
    private var animTimer: CountDownTimer? = null
    /**
     * cancelCountDown stops this one before the status 4 card, the cash countdown or a successful
     * security check take over.
     */
    private var claimTimer: CountDownTimer? = null
    private var guide: Guide? = null
    private var isRedPackShowing = false
    private var isRefreshing = false
    /**
     * Millis left on the task countdown or, at its start, on the life countdown.
     */
    private var countdownMillis: Long = 0
    private var clickCount = 0
    /**
     * The marquee's y, taken from the view while this is still 0 and then reused as the fixed y of
     * both ends of the path.
     */
    private var progress: Float = 0f
    private var redPackDialog: ShowRedPackDialogFragment? = null
    /**
     * Holds either the AutoCountdownTimer for the next life or the plain reload timer of
     * startAutoTimer; cancelAutoTimer stops whichever is running.
     */
    private var autoTimer: CountDownTimer? = null
    private var answerTimer: CountDownTimer? = null
    private var hasShownUpgrade = false
    private var isExitShown = false
    private var captchaListener: CaptchaListener? = null
    /**
     * The sign-in entry the user chose in NewerSignInDialog. handleDailyGold, withdrawDailyGold,
     * initCaptcha and the verification callbacks all read and mark this same object.
     */
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var gameTaskPopup: BasePopupView? = null
    private var bottomPopup: BasePopupView? = null
    private var upgradePopup: BasePopupView? = null
    private var exitPopup: BasePopupView? = null
    private var guideShown = false
    /**
     * Decides what the end of an AutoCountdownTimer or a TaskRefreshEvent does: while true it is
     * only cleared, while false the interstitial is shown.
     */
    private var canClick = false
    /**
     * Built lazily by handleTxUpgrade; the permission, auth and bind callbacks reach it through ?.
     * and do nothing before then.
     */
    private var txUpgradeHelper: TxUpgradeHelper? = null
    /**
     * The money tree's cooldown. startMoneyTree refuses a claim while it is non-null, and the
     * timer sets it back to null when it ends.
     */
    private var countDownTimer: CountDownTimer? = null
    private var isTimerRunning = false
    private var isSignInRequested = false
    private var verifyPopup: BasePopupView? = null
    private var energyPopup: BasePopupView? = null
    private var cashTimer: CountDownTimer? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var isUserInfoShown = false

    /**
     * Route extra with the newer red packet amount; a non-empty value makes the chain show the
     * success dialog first, and the chain clears it after that one use.
     */
    @Autowired(name = "newer_red_pocket_money")
    @JvmField
    var newerRedPocketMoney: String = ""

    /**
     * Route extra with a did for the double red packet; it wins over the did from
     * takeRedPocketData and is cleared once used.
     */
    @Autowired(name = "newer_red_pocket_did")
    @JvmField
    var newerRedPocketDid: String = ""

    private var isFirstLoad = true
    private var adEnabled = true
    private var lastPosition = -1
    /**
     * While true, every successful home load enters the dialog chain; a false value skips one load
     * and is set back to true.
     */
    private var autoScroll = true

    // 滚动动画时长
    private val animDuration = 23000L

    /**
     * Posted on the egg view for the egg's cooldown, and removed on every home load before it may
     * be posted again, so at most one run is pending.
     */
    private val autoRunnable = Runnable {
        backToAnswerHome()
    }

    /**
     * Computed once, when the activity object is built. While true the chain skips every
     * interstitial step; audit mode or adCqpSwitch 0 turns it on.
     */
    private val debugMode =
        AppConfig.getInstance().isAuditMode() || AppSettings.config.adCqpSwitch == 0

    /**
     * Stops all three coin animations; clearHomeState calls it before the home is set up again.
     */
    private fun stopAnims() {
        animManager?.stopAnim()
        animManager2?.stopAnim()
        animManager3?.stopAnim()
    }

    /**
     * Waits two seconds, posted on the root view, before handleDelayedType decides whether to
     * reload.
     */
    private fun delayHandleType(type: String) {
        mDatabind.root.postDelayed({
            handleDelayedType(type)
        }, 2000L)
    }

    // 横向滚动动画：从屏幕左侧外移动到屏幕右侧，无限循环
    private fun startMarqueeAnim() {
        // progress is 0 only before the first run, so the marquee keeps the row it was laid out
        // on.
        if (progress <= 0f) {
            progress = mDatabind.marqueeView.y
        }
        // The path starts one view width left of the screen and ends at the screen width, so the
        // view enters and leaves fully hidden; a 300 px view on a 1080 px screen runs x from -300
        // to 1080.
        val width = mDatabind.marqueeView.width.toFloat()
        val start = PointF(-width, progress)
        val end = PointF(ScreenUtils.getScreenWidth(this).toFloat(), progress)
        val animator = ValueAnimator.ofObject(PointEvaluator(), start, end)
        // One pass takes 23 s at constant speed and restarts from the left without end.
        animator.duration = animDuration
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { onMarqueeUpdate(it) }
        animator.start()
    }

    /**
     * Shows the sign-in popup, closing one that is still on screen. Picking a day stores it in
     * dailyGold and runs handleDailyGold with autoWithdraw false; the other callback continues the
     * dialog chain.
     */
    private fun showSignupDialog(bean: SignInDataHomeBean) {
        StatisticsHelper.getInstance().onEvent(AppConfig.EVENT_PAGE, "home_signin_view")
        if (signInPopup?.isShow == true) {
            signInPopup?.dismiss()
        }
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(this))
        val popup: BasePopupView = NewerSignInDialog(this, bean, { gold ->
            needShowSignIn = false
            dailyGold = gold
            handleDailyGold(gold)
        }, {
            showNextHomeDialog()
        })
        builder.asCustom(popup)
        signInPopup = popup
        popup.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(type: Int) {
        if (challengeResultPopup?.isShow == true) {
            challengeResultPopup?.dismiss()
        }
        val builder = popupBuilder()
        val popup: BasePopupView = AnswerResultDialog(
            this, type,
            mViewModel.answerResultLiveData.value
        ) { action ->
            when (action) {
                0 -> mViewModel.continueChallenge()
                1 -> mViewModel.signUp()
            }
        }
        builder.asCustom(popup)
        challengeResultPopup = popup
        popup.show()
    }

    /**
     * Pull-to-refresh. The spinner stops after 3 s even if no answer has come, the gold counter
     * redraws from GoldHolder at once, and the home reloads; the home observer also stops the
     * spinner when data returns.
     */
    private fun startAutoRefresh() {
        mDatabind.root.postDelayed({
            stopRefreshing()
        }, 3000L)

        mDatabind.goldView.updateText(GoldHolder.gold.toString(), 1)

        loadData()
    }

    /**
     * Shows interstitial 1104 through the singleton presenter. Timeout, failure and close each
     * continue the dialog chain, so a missing ad does not stall it.
     */
    private fun showInterFullAd() {
        if (isDestroyed) {
            return
        }
        if (interFullPresenter == null) {
            interFullPresenter = InterFullSinglePresenter.getInstance(this)
        }
        interFullPresenter?.showAd(1104, object : InterFullAdListener {
            override fun onTimeout(type: Int) {
                Log.e("zhangsan", "ad-time-out:---")
                showNextHomeDialog()
            }

            override fun onFail(type: Int) {
                Log.e("zhangsan", "ad-fail:---")
                showNextHomeDialog()
            }

            override fun onClose(type: Int) {
                Log.e("zhangsan", "ad-close:---")
                showNextHomeDialog()
            }
        }, this)
    }

    /**
     * Runs on the io thread from onRequestPermissionsResult. If PermissionUtil still finds the
     * permission missing it asks again with code 39321 and emits true; otherwise it emits false,
     * which makes onLoginStatus run LoginChecker.check.
     */
    private fun checkPermission(emitter: ObservableEmitter<Boolean>) {
        if (!PermissionUtil.isGranted(this)) {
            PermissionHelper().request(39321, this, true)
            emitter.onNext(true)
        } else {
            emitter.onNext(false)
        }
    }

    private fun cancelCountDown() {
        val timer = claimTimer
        if (timer != null) {
            timer.cancel()
        }
        claimTimer = null
    }

    /**
     * Opens the shake's random red packet. Opening the packet plays reward video type 13000 at
     * RANDOM_RED_PACK; the TaskDoneEvent for that position later asks the ViewModel to receive the
     * packet, whose answer shows the red packet dialog.
     */
    private fun showRandomRedPackDialog() {
        if (isDestroyed) {
            return
        }
        if (!AppSwitch.isShowRedPack()) {
            return
        }
        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance()
        }
        randomRedPackDialog?.setCallback(object : RandomRedPackDialogFragment.RandomRedPackCallback {
            override fun onOpen(redKey: String?) {
                val param = RewardVideoParam()
                param.position = AdPosition.RANDOM_RED_PACK
                param.type = 13000
                playRewardVideo(param)
            }

            override fun onClose() {}
        })
        // Shown only when not already on screen, so repeated shakes do not stack it.
        if (randomRedPackDialog?.isShowing() == false) {
            randomRedPackDialog?.showWithTitle(supportFragmentManager, TAG, "摇一摇，获得现金红包", true)
        }
    }

    /**
     * Stops the home's timers and coin animations, empties the activity stack and the user cache,
     * then adds this activity back to the stack.
     */
    private fun resetHome() {
        clearHomeState()
        ActivityStackManager.getInstance().clear()
        UserCache.clear()
        ActivityStackManager.getInstance().add(this)
    }

    /**
     * With no lives left, or no home data (read as 0), it asks the ViewModel for energy, whose
     * answer opens LifeOverDialog or a toast; otherwise it opens AnswerActivity.
     */
    private fun startAnswer() {
        val lives = homeBean?.live?.lives ?: 0
        if (lives <= 0) {
            mViewModel.takeEnergy()
        } else {
            RouterHelper.navigate("/app/AnswerActivity")
        }
    }

    // UI数据变化
    private fun observeViewModel() {
        mViewModel.homeInfoLiveData.observe(this) {
            onHomeInfoChanged(it)
        }
        mViewModel.takeDoubleRedLiveData.observe(this) {
            onDoubleRedResult(it)
        }
        // The home answer ends the pull spinner, binds into the layout, replaces homeBean with its
        // data (null on a failed load) and then redraws; onHomeDataChanged returns early when
        // homeBean is null.
        mViewModel.answerHomeLiveData.observe(this) { resource ->
            mDatabind.srl.isRefreshing = false
            mDatabind.setResource(resource)
            homeBean = resource?.data
            onHomeDataChanged(resource)
        }
        mViewModel.signInStateLiveData.observe(this) {
            onSignInStateChanged(it)
        }
        mViewModel.bmCgStatusLiveData.observe(this) {
            onBmCgStatusChanged(it)
        }
        mViewModel.exitAppLiveData.observe(this) {
            onExitResult(it)
        }
        mViewModel.signInDataLiveData.observe(this) {
            onSignInDataHome(it)
        }
        mViewModel.signInResultLiveData.observe(this) {
            onSignInResult(it)
        }
        mViewModel.answerResultLiveData.observe(this) {
            onAnswerResult(it)
        }
        mViewModel.phoneBindLiveData.observe(this) {
            onPhoneBindResult(it)
        }
        mViewModel.yiDunVerifyLiveData.observe(this) {
            onCaptchaVerified(it)
        }
        mViewModel.yiDunVerifyErrorLiveData.observe(this) {
            handleVerifyError(it)
        }
        mViewModel.treeRedPackageLiveData.observe(this) {
            onTreeReceive(it)
        }
        mViewModel.redPackageLiveData.observe(this) {
            onRedPackageReceived(it)
        }
        appViewModel.refreshEvent.observeInActivity(this) { event ->
            onAppRefresh(event)
        }
        mViewModel.userUpgradeLiveData.observe(this) {
            onUserUpgrade(it)
        }
        mViewModel.bindPhoneLiveData.observe(this) {
            onBindPhoneResult(it)
        }
        // Status 4 means no energy can be given, so only a toast appears; any other status opens
        // LifeOverDialog. A null answer does nothing.
        mViewModel.takeEnergyLiveData.observe(this) { bean ->
            if (isDestroyed) {
                return@observe
            }
            if (bean != null) {
                if (bean.status != 4) {
                    showLifeOverDialog(bean)
                } else {
                    ToastHelper.showToast("体力值不足")
                }
            }
        }
        mViewModel.rtaIsTargetLiveData.observe(this) {
            onRtaTargetResult(it)
        }

        mViewModel.taskDoneLiveData.observe(this) {
            onTaskDone(it)
        }
        mViewModel.takeRedPocketData.observe(this) {
            onTakeRedPocket(it)
        }
        // The pair's first value is success and its second the failure message.
        mViewModel.bindZfbLiveData.observe(this) {
            if (it.first) onBindZfbSucceeded() else onBindZfbFailed(it.second)
        }
    }

    /**
     * Written by both startHongbaoTimer and startCountDown; tryClaim refuses the shake while it is
     * non-null.
     */
    private var countdownTimer: CountDownTimer? = null
    private var doubleRedDialog: BasePopupView? = null  // 双倍红包弹窗
    private var challengePopup: BasePopupView? = null
    private var isDailyTaskDone = false
    private var isFirstSignInCheck = true
    private var exitDialogShown = false
    private var exitAppShown = false
    private var gameTaskDismissed = false
    private var gameTaskShown = false
    private var cqpShown = false            // 插屏广告是否已展示过
    /**
     * Marks the newer red packet step of the chain as done, whether the packet came from the route
     * extra or from checkShowNewerRedPocketDialog.
     */
    private var isAliPayBound = false
    /**
     * False until the daily task answer reaches onSignInStateChanged; until then the chain stops
     * at requestDailyTask on every call.
     */
    private var autoDismiss = false
    private var popupView: BasePopupView? = null
    /**
     * Set when the chain first sends the rta withdrawal request, so that request is made once per
     * activity instance.
     */
    private var isAnswering = false
    /**
     * Set once the sign-in step has opened the popup or passed on, so a later sign-in data answer
     * does not continue the chain a second time.
     */
    private var signInHandled = false
    private var bmCgCount = 0

    private fun startCountDown(l: Long) {
        cancelCountDownTimer()

        countdownTimer = object : CountDownTimer(l, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
            }
        }

        countdownTimer?.start()
    }

    /**
     * Answer to fetchDailyWithdraw. A finished week hides the sign-in entry and passes the chain
     * on once. Otherwise the finger guide and red dot follow today's unsigned entries, and the
     * sign-in popup opens unless the very first check finds today already signed.
     */
    private fun onSignInDataHome(bean: SignInDataHomeBean?) {
        if (isDestroyed) {
            return
        }
        if (bean != null) {
            if (bean.signed_finish == true) {
                mDatabind.ivDailyWithdrawRedDot.gone()
                mDatabind.ivDailyWithdraw.gone()
                if (!signInHandled) {
                    signInHandled = true
                    showNextHomeDialog()
                }
                return
            }

            // today's entries that are not signed yet
            val todayUnsigned = bean.daily_gold?.filter { it.is_today == true && it.is_signed == 0 }

            // The finger guide shows only when today still has an unsigned entry and
            // DateUtil.isToday(12) is false; the current date is then written under
            // KEY_ALIPAY_SIGN_IN_FINGER.
            if (!DateUtil.isToday(12) && !todayUnsigned.isNullOrEmpty()) {
                mDatabind.lavDailyFingerGuide.visible()
                SpHelper.putString("KEY_ALIPAY_SIGN_IN_FINGER", DateUtil.getCurrentDate())
            } else {
                mDatabind.lavDailyFingerGuide.gone()
            }

            // Only the first answer in this activity can skip the popup: if today's first entry
            // has is_signed 1 the chain goes on instead. Later answers, such as the one from
            // tapping the sign-in entry, open the popup.
            if (isFirstSignInCheck) {
                isFirstSignInCheck = false
                val today = bean.daily_gold?.filter { it.is_today == true }
                if (!today.isNullOrEmpty()) {
                    if (today[0].is_signed == 1) {
                        if (!signInHandled) {
                            signInHandled = true
                            showNextHomeDialog()
                        }
                        return
                    }
                }
            }

            mDatabind.ivDailyWithdrawRedDot.visibility =
                if (todayUnsigned.isNullOrEmpty()) View.GONE else View.VISIBLE
            // signInHandled is set before the popup opens, so the popup's own close callback, not
            // a later data answer, continues the chain.
            signInHandled = true
            showSignupDialog(bean)
        }
    }

    /**
     * Exit retention popup, 40 dp narrower than the screen. Status 1 claims the bm/cg entry when
     * bmCgStatus is 1 or else opens AnswerQYActivity, other statuses open the wallet; both set
     * gameTaskShown so onResume reloads the home on return. The third callback leaves the app.
     */
    private fun showExitDialog(bean: ExitAppBean) {
        val builder = popupBuilder()
        val screenWidth = ScreenHelper.screenWidth(this)
        val dialogWidth = screenWidth - DensityUtils.dp2px(40)
        builder.maxWidth(dialogWidth)

        val dialog: BasePopupView = ExitAppDialog(
            this,
            bean,
            { mViewModel.refreshHome() },
            { status: Int ->
                gameTaskShown = true
                if (status == 1) {
                    val home = homeBean
                    if (home != null && (home.bmCgStatus ?: 0) == 1) {
                        mViewModel.claimBmCg()
                    } else {
                        val intent = Intent(this, AnswerQYActivity::class.java)
                        startActivity(intent)
                    }
                } else {
                    navigate("/app/UserWalletActivity")
                }
            },
            { exitApp() }
        )

        builder.asCustom(dialog)
        alertPopup = dialog
        if (alertPopup?.isShow == false) {
            alertPopup?.show()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showGameTaskDialog() {
        // The popup is built once and reused. Later calls only call show() on the same instance, so
        // its callbacks keep the captures from the first build.
        if (gameTaskPopup == null) {
            val builder = XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(false)
                .maxWidth(ScreenHelper.screenWidth(this))

            // Callbacks in order: type 1 opens the challenge like the exit popup and other types
            // run the phone-permission check; the second redraws gold and flies coins when asked;
            // the third refreshes the home; the fourth runs the shake claim; the fifth opens a
            // non-empty url in WebViewActivity after posting EventMessage(11, 1).
            val dialog = GameTaskDialog(
                this,
                mViewModel,
                { type: Int ->
                    gameTaskShown = true
                    if (type == 1) {
                        val home = homeBean
                        if (home != null && (home.bmCgStatus ?: 0) == 1) {
                            mViewModel.claimBmCg()
                        } else {
                            val intent = Intent(this, AnswerQYActivity::class.java)
                            startActivity(intent)
                        }
                    } else {
                        checkPhonePermissionAndProcess()
                    }
                },
                { playAnim: Boolean ->
                    refreshBalance()
                    if (playAnim) {
                        startRedAnim(mDatabind.goldView)
                    }
                },
                { mViewModel.refreshHome() },
                { callTryClaim() },
                { url: String ->
                    if (!TextUtils.isEmpty(url)) {
                        EventBus.getDefault().post(EventMessage(11, 1))
                        val intent = Intent(this, WebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("Url", url)
                        bundle.putString("Title", "\u597d\u8bc4\u8d5a\u73b0\u91d1")
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            )

            builder.asCustom(dialog)
            gameTaskPopup = dialog
        }
        gameTaskPopup?.show()
    }

    /**
     * Gates the bm/cg follow-up in onHomeDataChanged; that block runs only while this is true and
     * clears it.
     */
    private var guideVisible = false
    /**
     * Set true again in onCreate, so the first successful load of each activity instance logs the
     * page show once.
     */
    private var firstLoad = true

    /**
     * Redraws the home from homeBean after each load and drives the rest of the page: it enters
     * the dialog chain, restarts every cooldown timer the data implies and stores the upgrade ad
     * modes that showUpgradeDialog reads. A non-success status returns before anything is redrawn,
     * so a failed refresh leaves the old screen.
     */
    @SuppressLint("SetTextI18n")
    private fun onHomeDataChanged(result: NetworkResult<AnswerHomeBean>?) {
        if (isDestroyed) return
        if (homeBean == null) return

        if (firstLoad) {
            ActionLogger.logPageShow()
            firstLoad = false
        }

        val status = result?.status
        if (status != Status.SUCCESS) return

        // The feedback icon follows kf_url: null or empty hides it.
        mDatabind.ivFeedback.visibility = if (TextUtils.isEmpty(homeBean?.kf_url)) View.GONE else View.VISIBLE

        val bmCgStatus = homeBean?.bmCgStatus ?: 0
        // Any status but 3 clears the third-party result flag, so when status 3 comes back
        // checkBmCgDialog requests that result once more.
        if (bmCgStatus != 3) {
            //重置第三方结果弹窗展示标志
            SpHelper.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
        }

        // Each successful load re-enters the chain; the chain's flags keep finished steps from
        // repeating.
        if (autoScroll){
            showNextHomeDialog()
        } else{
            autoScroll = true
        }


        val smash_gold = homeBean?.get_cg_info
        val smashGoldCaptcha = smash_gold?.cgingInfo

        val smashGoldRemainingTime = smashGoldCaptcha?.remainingTime ?: 0
        // Runs only while guideVisible is set and the cg countdown has reached 0: status 3 marks
        // and requests the third-party result, other statuses go through checkBmCgDialog.
        if (smashGoldRemainingTime <= 0 && guideVisible) {
            guideVisible = false
            val bmCgStatus = homeBean?.bmCgStatus ?: 0
            if (bmCgStatus == 3){
                //标记 展示第三方领取结果dialog
                SpHelper.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG",true)
                mViewModel.requestThirdAnswerResult()
            }else{
                checkBmCgDialog()
            }
        }

        val live = homeBean?.live
        val remainingBlood = live?.lives
        val nextLiveTime = live?.next_live_time
        val combatEffectiveness = smash_gold?.cgingInfo?.sjjsb_time



        /*根据剩余血量和下一条命时间来更新*/
        val topBar = mDatabind.includeHomeTopBar
        // Lives above 99 show as 99+, so 120 lives read 99+ and 42 read 42.
        topBar.tvLifeSum.text = if ((remainingBlood ?: 0) > 99) "99+" else remainingBlood.toString()
        topBar.tvTxMoney.text = "¥${homeBean?.withdrawalLimit}"
        // next_live_time -1 means lives are full; other values are seconds, formatted by
        // TimeFormatter2.
        topBar.tvLifeTime.text = if (nextLiveTime == -1) {
            "已满"
        }else{
            TimeFormatter2.formatTime(nextLiveTime?.toLong())
        }
        // A positive next_live_time starts the life countdown in millis, 90 becoming 90000.
        // sjjsb_time above 0 passes canClick true, so the timer's end only clears the flag instead
        // of showing the interstitial. Otherwise the running auto timer is cancelled.
        if (nextLiveTime != -1 && (nextLiveTime ?: 0) > 0){
            startCountdown((nextLiveTime ?: 0) * 1000L, (combatEffectiveness?:0)>0)
        }else{
            cancelAutoTimer()
        }

        val userProfile = homeBean?.userProfile
        val imageConfig = homeBean?.images

        // The upgrade badge shows when is_up_level is 1 and is otherwise INVISIBLE, keeping its
        // space.
        mDatabind.includeHomeBottomBar.gpUpLevel.visibility = if (userProfile?.is_up_level == 1) View.VISIBLE else View.INVISIBLE
        // With login_switch on, loadUserAvatar picks the avatar or the login icon by the bind
        // state; off hides both.
        if (imageConfig?.login_switch == true) {
            /*加载头像*/
            loadUserAvatar()
        } else {
            mDatabind.ivLogin.invisible()
            mDatabind.ivAppLogo.invisible()
        }

        //摇钱树
        mDatabind.clTree.visibility = if (imageConfig?.yqs_switch == true) View.VISIBLE else View.INVISIBLE
        //签到
        mDatabind.ivDailyWithdraw.visibility = if (imageConfig?.qiandao_switch == true) View.VISIBLE else View.GONE
        //设置
        mDatabind.ivSetup.visibility = if (imageConfig?.set_switch == true) View.VISIBLE else View.INVISIBLE
        //任务
        mDatabind.includeHomeBottomBar.gpTask.visibility = if (imageConfig?.task_switch == true) View.VISIBLE else View.INVISIBLE
        //摇一摇
        mDatabind.includeHomeBottomBar.gpShake.visibility = if (imageConfig?.yyy_switch == true) View.VISIBLE else View.INVISIBLE
        //大转盘

        mDatabind.includeHomeBottomBar.gpWheel.visibility = if (imageConfig?.dzp_switch == true) View.VISIBLE else View.INVISIBLE
        mDatabind.includeHomeBottomBar.gpRedRain.visibility = if (imageConfig?.hby_switch == true) View.VISIBLE else View.INVISIBLE


        mDatabind.lavLookPictureGuess.visibility = if (imageConfig?.picture_guess_switch == true) View.VISIBLE else View.INVISIBLE
        // 宝箱
        mDatabind.ivTreasure.visibility = if (imageConfig?.treasure_switch == true) View.VISIBLE else View.INVISIBLE


        //等级图标与提示
        val level = userProfile?.user_level ?: 1
        // The level defaults to 1 when the profile has none; LevelProvider maps it to the icon and
        // the tip text.
        val levelInfo = LevelProvider.getLevel(level)
        mDatabind.ivLevel.setImageResource(levelInfo.iconRes)
        //更新提示
        updateTipText(levelInfo.name)

        // ivTaskStatus is only touched while the task entry is visible, so a hidden entry keeps
        // whatever its dot last showed.
        if (mDatabind.includeHomeBottomBar.gpTask.visibility == View.VISIBLE) {
            //任务入口可见时才显示任务状态
            mDatabind.includeHomeBottomBar.ivTaskStatus.visibility = if (homeBean?.renwu_status == true) View.VISIBLE else View.GONE
        }

        // all_progress is HTML from the server; FROM_HTML_MODE_COMPACT needs API 24.
        mDatabind.tvAllProgress.text = Html.fromHtml(homeBean?.all_progress, Html.FROM_HTML_MODE_COMPACT)

        // The egg shows only when its cooldown is over and eggs remain: cd 0 with 3 eggs shows it,
        // cd 30 or 0 eggs hides it.
        val eggCd = homeBean?.egg_count_down_time ?: 0L
        val eggNum = homeBean?.egg_sheng_yu_num ?: 0
        mDatabind.lavCruchEgg.visibility = if (eggCd <= 0L && eggNum > 0) View.VISIBLE else View.GONE

        // Any pending cooldown run is dropped first, so repeated loads never queue two. A cooling
        // egg with eggs left then gets autoRunnable posted after cd seconds, 30 becoming 30000 ms.
        mDatabind.lavCruchEgg.removeCallbacks(autoRunnable)

        // A ready egg starts the red packet flight, posted so the image has been laid out.
        if (eggCd <= 0L && eggNum > 0) {
            postInitFlyAnim()
        }

        // 倒计时结束后再执行
        if (eggCd > 0L && eggNum > 0)mDatabind.lavCruchEgg.postDelayed(autoRunnable, eggCd * 1000)

        // bmCgStatus picks the challenge card: 1 shows the sign-up group, 3 hides both groups, 2
        // shows the in-progress card and 4 the withdraw card; other values leave the card as it
        // was.
        when (homeBean?.bmCgStatus) {
            1 -> {
                mDatabind.stvSignup.clearAnimation()
                mDatabind.gpSignuped.gone()
                mDatabind.gpNoSignup.visible()
            }
            3 -> {
                mDatabind.stvSignup.clearAnimation()
                mDatabind.gpNoSignup.gone()
                mDatabind.gpSignuped.gone()
            }
            2
            -> {

                mDatabind.gpNoSignup.gone()
                mDatabind.gpSignuped.visible()
                mDatabind.stvSignup.animation = animation
                mDatabind.stvSignup.text = "继续挑战"


                // Questions left are 1000 minus cgNum, so 980 answered gives 20.
                val cgingInfo = homeBean?.get_cg_info?.cgingInfo
                val answeringCount = 1000 - (cgingInfo?.cgNum ?: 0)
                val str = "再答${answeringCount}题\n可提现1000元"
                val spanStr = SpannableString(str)
                val length = spanStr.length
                // Spans are counted from the end. With 20 left the text has 14 characters:
                // length-5..length-1 is 9..13, the four digits of 1000, and 2..length-10 is 2..4,
                // the count. Since the text is 12 characters plus the count, length-10 always ends
                // right after the count, whatever its length.
                spanStr.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                    length - 5,
                    length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanStr.setSpan(
                    AbsoluteSizeSpan(15, true),
                    2,
                    length - 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanStr.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                    2,
                    length - 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mDatabind.tvChallengeTip.text = spanStr

                // The countdown chip takes the in-progress look: 8 dp side padding, dark red text
                // and its own background.
                val tvAction = mDatabind.tvChallengeCountDown
                tvAction.setPadding(DensityUtils.dp2px(8), 0, DensityUtils.dp2px(8), 0)
                tvAction.setTextColor(getColor(R.color.color_D53718))
                tvAction.setBackgroundResource(R.drawable.bg_thousands_activity_countdown)

                // A positive remainingTime in seconds redraws the gold and starts
                // CashCountdownTimer, 3600 running for 3600000 ms.
                if ((cgingInfo?.remainingTime ?: 0) > 0) {
                    refreshBalance()
                    val smashGoldRemainingTime = cgingInfo?.remainingTime?.times(1000L) ?: 0L
                    startSecondCountdown(smashGoldRemainingTime)
                }
            }
            4
            -> {
                // Status 4 stops claimTimer first; cgadopt then serves as the seconds left to
                // withdraw, and 0 or less hides the card.
                cancelCountDown()
                val gold = homeBean?.get_cg_info?.cgadopt ?: 0
                if (gold > 0) {
                    mDatabind.gpNoSignup.gone()
                    mDatabind.gpSignuped.visible()
                    mDatabind.stvSignup.animation = animation
                    mDatabind.stvSignup.text = "立即提现"


                    val showStr ="恭喜你完成挑战，请尽快提现\n可提现1000元"
                    val spanStr = SpannableString(showStr)
                    val length = spanStr.length
                    // length-5..length-1 again covers the digits of 1000 at the end of the fixed
                    // text, here set larger and yellow.
                    spanStr.setSpan(
                        AbsoluteSizeSpan(15, true),
                        length - 5,
                        length - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanStr.setSpan(
                        ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                        length - 5,
                        length - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mDatabind.tvChallengeTip.text = spanStr

                    val tvAction = mDatabind.tvChallengeCountDown
                    tvAction.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0)
                    tvAction.setTextColor(getColor(R.color.white))
                    tvAction.setBackgroundResource(R.drawable.bg_withdraw_countdown)

                    // Drives the chip as hh:mm:ss until the window closes, when the timer reloads
                    // the home.
                    startRollTimer(gold * 1000L)
                } else {

                    mDatabind.gpNoSignup.gone()
                    mDatabind.stvSignup.clearAnimation()
                    mDatabind.gpSignuped.gone()
                }


            }
        }

        //摇钱树
        val moneyTree = homeBean?.moneyTree
        // A missing or closed money tree hides the whole entry, overriding the yqs_switch
        // visibility set above.
        if (moneyTree != null && moneyTree.money_tree_close != true) {
            // unlock other than 1 shows the grey tree with neither countdown nor tip.
            if (moneyTree.unlock != 1) {
                mDatabind.tvTreeCountDown.gone()
                mDatabind.clTakeMoneyTip.gone()
                mDatabind.ivTree.setImageResource(R.mipmap.icon_home_gray_tree_home)
            } else {
                mDatabind.ivTree.setImageResource(R.mipmap.icon_home_tree)
                val nextLiveTime = moneyTree.next_live_time

                // A next_live_time above 1 second starts the tree cooldown, 60 becoming 60000 ms;
                // 0 or 1 shows the take-money tip at once.
                if ((nextLiveTime ?: 0) > 1) {
                    startTreeTimer(nextLiveTime?.times(1000L) ?: 0L)
                    mDatabind.tvTreeCountDown.visible()
                    mDatabind.clTakeMoneyTip.gone()
                } else {
                    mDatabind.tvTreeCountDown.gone()
                    mDatabind.clTakeMoneyTip.visible()
                }

                val money = moneyTree.red
                mDatabind.tvTreeMoney.text = "¥${money}"
            }
            mDatabind.clTree.visible()
        } else {
            mDatabind.clTree.gone()
        }

        //摇一摇
        val shakeNumNextLiveTime = homeBean?.shake_num_next_live_time
        // Shake cooldowns above 1 second run the shake timer, which writes its time into
        // tvShakeNum; otherwise the text shows the shakes left. tryClaim reads this text back, so
        // these exact strings are part of the claim rule.
        if ((shakeNumNextLiveTime ?: 0) > 1) {
            startHongbaoTimer(shakeNumNextLiveTime?.times(1000L) ?: 0L)
        } else {
            /*若时间都为0，显示次数*/
            if ((homeBean?.shake_num ?: 0) > 0) {
                mDatabind.includeHomeBottomBar.tvShakeNum.text = "剩余${homeBean?.shake_num}次"
            } else {
                mDatabind.includeHomeBottomBar.tvShakeNum.text = "已领完"
            }
        }

        //红包雨
        val redRainNextLiveTime = homeBean?.rain_red_next_live_time
        // Same scheme for the red rain: its timer writes into tvRedRainNum, and showRedEnvelopRain
        // refuses while redRainTimer is set or the text says none are left.
        if ((redRainNextLiveTime ?: 0) > 1) {
            startRedRainTimer(redRainNextLiveTime?.times(1000L) ?: 0L)
        } else {
            /*若时间都为0，显示次数*/
            val redRainNum = homeBean?.rain_red_num
            if ((redRainNum ?: 0) > 0) {
                mDatabind.includeHomeBottomBar.tvRedRainNum.text = "剩余${redRainNum}次"
            } else {
                mDatabind.includeHomeBottomBar.tvRedRainNum.text = "已领完"
            }
        }

        val withdrawalUpgrade = homeBean?.withdrawal_upgrade
        val normalUpgrade = homeBean?.normal_upgrade

        // Stored for showUpgradeDialog, which falls back to 1 when a value was never saved.
        withdrawalUpgrade?.let { SpHelper.put("KEY_WITHDRAWAL_UPGRADE", it) }
        normalUpgrade?.let { SpHelper.put("KEY_NORMAL_UPGRADE", it) }
    }

    private var rewardPopup: BasePopupView? = null
    private var guidePopup: BasePopupView? = null
    private var guideView: Guide? = null
    private var rtaVisible = false
    private var ratePopup: BasePopupView? = null
    private var signInWithdrawn = false
    private var withdrawSuccessPopup: BasePopupView? = null
    /**
     * Checked by the chain's sign-in interstitial step, which clears it when that step fires.
     */
    private var isDialogShowing = false

    // 1: 等待RTA结果后弹提现弹窗；2: 等待RTA结果后刷新支付宝入口；-1: 无
    private var currentIndex = -1

    // ==================== 提示弹窗 ====================

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSelectWithdrawWayDialog() {
        // Built once into challengePopup and shown again on later calls; onWithdrawResult
        // dismisses this same instance.
        if (challengePopup == null) {
            val builder = popupBuilder()
            builder.maxWidth(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(40))
            val dialog = SelectWithdrawWayDialog(this, mViewModel)
            builder.asCustom(dialog)
            challengePopup = dialog
        }
        challengePopup?.show()
    }

    /**
     * 签到提现结果
     */
    private fun onSignInResult(bean: SignInResultBean?) {
        if (isDestroyed) return
        // The sign-in withdrawal runs in two rounds. The first answer sets exitDialogShown from
        // the bean and, with data, calls handleDailyGold again with autoWithdraw true, so a
        // Captcha may run and the next signInWithdraw carries "2" last; no data continues the
        // chain. The second round with data marks today signed and shows the success dialog.
        if (!exitDialogShown) {
            exitDialogShown = bean != null
            if (bean != null) {
                handleDailyGold(dailyGold, true)
            } else {
                showNextHomeDialog()
            }
        } else {
            if (bean != null) {
                signInPopup?.dismiss()
                needShowSignIn = false
                // The home reloads, and the sign-in is not offered again in this activity.
                loadData()
                // 第7天为2，黑名单为1，其余为0
                val type = if (dailyGold?.day == 7) 2 else if (BlacklistHelper.isBlack(this)) 1 else 0
                Analytics.getInstance().onEvent(AppConfig.currentPage, "signpopup-withdraw-success")
                dailyGold?.is_signed = 1
                mDatabind.ivDailyWithdrawRedDot.gone()
                mDatabind.lavDailyFingerGuide.gone()
                // Day 7 ends the week: the sign-in entry is hidden and qiandao_switch cleared in
                // the local homeBean.
                if (dailyGold?.day == 7) {
                    mDatabind.ivDailyWithdrawRedDot.gone()
                    mDatabind.ivDailyWithdraw.gone()
                    homeBean?.images?.qiandao_switch = false
                }
                signInWithdrawn = true
                // type is the button style: 2 for day 7, 1 for a blacklisted user, 0 otherwise;
                // the task type is 1.
                showWithdrawSuccessDialog(bean.money.toString(), type, 1)
            } else {
                showNextHomeDialog()
                if (!TextUtils.isEmpty(null)) {
                    ToastHelper.show("", false)
                }
            }
        }
    }

    /**
     * Permission answer from permissionLauncher; the map is not read, and the upgrade check runs
     * whether or not READ_PHONE_STATE was granted.
     */
    private fun onTxAuthResult(map: Map<*, *>?) {
        txUpgradeHelper?.checkUpgrade()
    }

    /**
     * negative is true only in the second round from onSignInResult; then an entry that needs a
     * captcha starts the Captcha flow instead, and its success returns through onCaptchaVerified.
     * The last argument is "1" before any sign-in result has arrived and "2" after.
     */
    private fun withdrawDailyGold(negative: Boolean) {
        if (negative && dailyGold?.is_verify_captcha == true) {
            initCaptcha()
            return
        }
        // Missing fields go as empty strings, while a null withdraw_id becomes the text "null"
        // through toString().
        mViewModel.signInWithdraw(
            dailyGold?.type ?: "",
            dailyGold?.money ?: "",
            dailyGold?.withdraw_id.toString(),
            "2",
            if (!exitDialogShown) "1" else "2"
        )
    }

    /**
     * currentIndex says who asked: 1 is the chain's withdrawal check, 2 is onResume's entry
     * refresh. A target with 1 opens TargetWithdrawDialog, whose callbacks lead to the
     * withdraw-way dialog or back to the chain; with 2 the zfb entry shows unless isRta_is_tx. A
     * non-target continues the chain or hides the entry.
     */
    private fun onRtaTargetResult(bean: RtaIsTargetBean?) {
        if (isDestroyed) return
        if (bean?.is_rta_target == true) {
            when (currentIndex) {
                1 -> {
                    TargetWithdrawDialog.show(this, { showSelectWithdrawWayDialog() }, { showNextHomeDialog() })
                    currentIndex = -1
                }
                2 -> {
                    mDatabind.gpAlipayMoneyEntry.visibility =
                        if (GlobalConfig.config.isRta_is_tx) View.GONE else View.VISIBLE
                    currentIndex = -1
                }
            }
        } else {
            when (currentIndex) {
                1 -> showNextHomeDialog()
                2 -> mDatabind.gpAlipayMoneyEntry.gone()
            }
        }
    }

    /**
     * With READ_PHONE_STATE granted the upgrade check runs at once; otherwise the launcher asks,
     * and onTxAuthResult runs the same check after the answer.
     */
    private fun checkPhonePermissionAndProcess() {
        val permissions = ArrayList<String>()

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }

        if (permissions.isEmpty()) {
            txUpgradeHelper?.checkUpgrade()
        } else {
            permissionLauncher?.launch(permissions.toTypedArray())
        }
    }

    /**
     * Shows the one-time spotlight on the go-answer button unless KEY_ANSWER_HOME_GUIDE is set or
     * a guide already exists. The bottom bar swaps its animated button for the static ivGoAnswer
     * so the highlight has a fixed target, and swaps back on dismiss.
     */
    private fun showHomeGuide() {
        if (isDestroyed) return
        if (SpHelper.getBoolean("KEY_ANSWER_HOME_GUIDE", false)) return
        if (guideView != null) return

        guideView?.dismiss()

        val bottomBar = mDatabind.includeHomeBottomBar
        bottomBar.lavClassicAnswer.invisible()
        bottomBar.ivGoAnswer.visible()

        val guideBuilder = GuideBuilder()
        guideBuilder.setTargetView(mDatabind.includeHomeBottomBar.ivGoAnswer)
        guideBuilder.setAlpha(180)
        guideBuilder.setAutoDismiss(true)
        guideBuilder.setHighTargetCorner(DensityUtils.dp2px(11))
        guideBuilder.setOverlayTarget(false)
        guideBuilder.setOutsideTouchable(false)
        guideBuilder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {

            // Dismissal saves the flag, clears cqpShown so the chain may show its interstitial
            // again, and starts answering as if the button had been tapped.
            override fun onDismiss() {
                val bar = mDatabind.includeHomeBottomBar
                bar.lavClassicAnswer.visible()
                bar.ivGoAnswer.invisible()
                SpHelper.put("KEY_ANSWER_HOME_GUIDE", true)
                setCqpShown(false)
                onViewClick(mDatabind.includeHomeBottomBar.ivGoAnswer)
            }

            override fun onShown() {
            }

        })

        guideBuilder.addComponent(AnswerHomeGuideTip())
        val guide = guideBuilder.createGuide()
        guideView = guide
        guide?.show(this)
    }

    /**
     * Draws under the status bar and sizes the flStatusBar placeholder to its height, so the
     * content starts below it.
     */
    private fun initStatusBar() {
        StatusBarUtils.setImmersive(this)
        ViewSizeUtils.setHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(this))
    }

    private fun showGradeDialog() {
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(this))
        val dialog: BasePopupView = GradeDialog(this, mViewModel)
        builder.asCustom(dialog)
        dialog.show()
    }

    // ==================== 摇钱树组件 ====================

    private fun startMoneyTree() {
        // Claim checks run in order, each with its own toast: a locked tree (unlock 0), no shakes
        // left today (num under 1, a missing tree included), then a running cooldown. Only then
        // does reward video type 12000 play with the tree's taskid.
        if (homeBean?.moneyTree?.unlock == 0) {
            ToastHelper.show("答题升级解锁摇钱树可领取现金~", false)
            return
        }
        if ((homeBean?.moneyTree?.num ?: 0) < 1) {
            ToastHelper.show("今日摇钱树次数已用完，请明日再来~", false)
            return
        }
        if (countDownTimer != null) {
            ToastHelper.show("还不能领取，稍等一下~", false)
            return
        }
        val moneyTree = homeBean?.moneyTree ?: return
        val taskStart = RewardVideoParam()
        taskStart.setTaskId(moneyTree.taskid ?: "")
        taskStart.setDid("")
        taskStart.setPosition(TaskType.MONEY_TREE)
        taskStart.setType(12000)
        playRewardVideo(taskStart)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showUserEnergyDialog() {
        // Any energy popup still on screen is closed first. The callback marks a reload for
        // onResume, redraws the gold, and result 1 opens the lottery page.
        if (popupView != null && popupView?.isShow == true) {
            popupView?.dismiss()
        }

        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(this))
        val dialog: BasePopupView = UserEnergyDialog(this, mViewModel) {
            setGameTaskShown(true)
            refreshBalance()
            if (it == 1) {
                ArouterNavigator.navigate("/app/LotteryActivity")
            }
        }
        builder.asCustom(dialog)
        dialog.show()
        popupView = dialog
        dialog.show()
    }

    /**
     * 显示闯关生命耗尽弹窗
     */
    private fun showLifeOverDialog(takeEnergy: TakeEnergyBean) {
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(40))
        // The first callback does nothing; the second redraws the gold counter.
        val dialog: BasePopupView = LifeOverDialog(this, mViewModel, takeEnergy,
            {},
            { refreshBalance() }
        )
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * Skipped once the page is finishing. isOpen starts the upgrade withdrawal through
     * handleTxUpgrade; declining reports "0", "2" to the ViewModel.
     */
    private fun showTakeMoneySuccessDialog(bean: UserUpgradeBean?) {
        if (isActivityGone()) return
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(this))
        val popupView = TakeMoneySuccessDialog(
            this,
            bean?.money.toString(),
            { isOpen ->
                if (isOpen) {
                    bean?.let { handleTxUpgrade(it) }
                } else {
                    mViewModel.submitTakeMoneyResult("0", "2")
                }
            }
        )
        builder.asCustom(popupView)
        popupView.show()
    }

    // Loads the interstitial ad a moment after the page is shown
    private fun showInterstitialAfterDelay() {
        ThreadHelper.postDelayed(object : DelayTask {
            override fun run() {
                // Only fetches the presenter singleton, 1.5 s after initView, and skips that once
                // the page is finishing or gone.
                if (isActivityGone()) return
                interFullPresenter = InterFullSinglePresenter.getInstance(this@AnswerHomeActivity)
            }
        }, 1500L)
    }

    private fun loadData() {
        mViewModel.loadHomeData()
    }

    /** Redraws the balance the home shows, the gold counter, from [GoldHolder]; the home is not reloaded. */
    private fun refreshBalance() {
        mDatabind.goldView.updateText(GoldHolder.gold.toString(), 1)
    }

    /**
     * Built once, 70 dp narrower than the screen; its callback clears gameTaskDismissed and
     * redraws the gold.
     */
    private fun showLoginDialog() {
        if (isDestroyed) return
        if (loginPopup == null) {
            val builder = popupBuilder()
            builder.maxWidth(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(70))
            val dialog = LoginDialog(this) {
                gameTaskDismissed = false
                refreshBalance()
            }
            builder.asCustom(dialog)
            loginPopup = dialog
        }
        loginPopup?.show()
    }

    /**
     * Returns true only when it shows the one-time sign-up spotlight on clNoSignup: old users
     * (isNew 0) and users who already saw it get false. isNew is set to 0 in the config before the
     * SpHelper check, so later calls treat the user as old.
     */
    private fun showAnswerSignupGuide(): Boolean {
        if (isDestroyed) return false
        val isOldUser = LocalConfig.appConfigBean?.userData?.isNew == 0 //获取是否新用户signUp
        if (isOldUser) return false
        LocalConfig.appConfigBean?.userData?.isNew = 0
        val guideShown = SpHelper.getBoolean("KEY_ANSWER_SIGNUP_GUIDE", false) //答题主页面新人签到引导，只显示一次
        if (guideShown) return false

        val root = mDatabind.clNoSignup
        val component = ComponentAnswerSignup(root)
        val builder = GuideBuilder().apply {
            setTargetView(root)
            setAlpha(180)
            setOverlayTarget(true)
            setOutsideTouchable(true)
            setHighTargetGraphStyle(0)
            setAutoDismiss(true)
            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
                }
            })
            addComponent(component)
        }
        val guideView = builder.createGuide()
        // The component's own button closes the guide, and dismissal writes
        // KEY_ANSWER_SIGNUP_GUIDE.
        component.setCallback {
            guideView.dismiss()
        }
        guideView.show(this)
        return true
    }

    private var currentFragmentIndex = -1

    /**
     * Wires the home's taps; most taps that leave the page first call setAdEnabled(true). Taps
     * that read the home data go through getHomeBean(), so before the first load they see null and
     * fall to their 0 or empty defaults.
     */
    private fun initEvent() {
        mDatabind.srl.setOnRefreshListener {
            startAutoRefresh()
        }
        mDatabind.ivSetup.click {
            showSetupDialog()
        }
        mDatabind.ivAlipayMoneyEntry.click {
            showAlipayMoneyDialog()
        }

        // The sign-in entry clears gameTaskShown, hides the finger guide and fetches the sign-in
        // data, whose answer opens the popup through onSignInDataHome.
        mDatabind.ivDailyWithdraw.click {
            setGameTaskShown(false)
            mDatabind.lavDailyFingerGuide.gone()
            mViewModel.fetchDailyWithdraw()
        }
        // 客服反馈
        mDatabind.ivFeedback.click {
            // Opens the waiter_url page only when ClickFilter lets the tap through and user info
            // is loaded.
            if (ClickFilter.isClickAllowed() && mViewModel.userInfo().value != null) {
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", getHomeBean()?.waiter_url)
                bundle.putString("Task", "Login")
                bundle.putString("Title", "客服反馈")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // 任务
        mDatabind.includeHomeBottomBar.lavTask.click {
            Analytics.instance().trackEvent(AppConfig.EVENT_PAGE, "home_taskicon_click")
            EventBus.getDefault().post(EventMessage(11, 0))
            showGameTaskDialog()
        }
        // 立即报名
        mDatabind.stvNoSignup.click {
            mViewModel.signUp()
        }
        // 进入答题
        mDatabind.includeHomeBottomBar.ivGoAnswer.click {
            // No lives, or no data, opens the no-lives dialog; otherwise the life icon is passed
            // to onViewClick.
            setAdEnabled(true)
            if ((getHomeBean()?.live?.lives ?: 0) <= 0) {
                mViewModel.showNoLivesDialog()
            } else {
                onViewClick(mDatabind.includeHomeTopBar.ivLife)
            }
        }
        // 开始答题
        mDatabind.includeHomeBottomBar.lavClassicAnswer.click {
            setAdEnabled(true)
            if ((getHomeBean()?.live?.lives ?: 0) <= 0) {
                mViewModel.showNoLivesDialog()
            } else {
                onViewClick(mDatabind.includeHomeTopBar.ivLife)
            }
        }
        // 升级
        mDatabind.includeHomeBottomBar.tvBtnUpgrade.click {
            showUpgradeDialog()
        }
        // 报名参赛
        mDatabind.stvSignup.click {
            //前往答题
            if (getHomeBean()?.bmCgStatus == 2) {
                // Status 2 means the challenge is under way, so the tap opens AnswerQYActivity;
                // status 4 below opens the withdraw-way dialog, and other statuses do nothing.
                setAdEnabled(true)
                startActivity(Intent(this, AnswerQYActivity::class.java))
            } else if (getHomeBean()?.bmCgStatus == 4) {
                //查看结果
                showSelectWithdrawWayDialog()
            }
        }

        // 立即提现
        mDatabind.ivTakeMoney.click {
            startMoneyTree()
        }
        mDatabind.includeHomeBottomBar.lavShake.click {
            callTryClaim()
        }
        // 红包雨
        mDatabind.includeHomeBottomBar.lavRedRain.click {
            showRedEnvelopRain()
        }
        // 转盘
        mDatabind.includeHomeBottomBar.lavRotate.click {
            Analytics.instance().trackEvent(AppConfig.EVENT_PAGE, "home_zhuanpanicon_click")
            setAdEnabled(true)
            ArouterNavigator.navigate("/app/LotteryActivity")
        }

        mDatabind.ivAppLogo.click {
            getHomeBean()?.userProfile?.let { userProfile ->
                showUserInfoDialog(userProfile.uname, getHomeBean()?.zhu_xiao_url)
            }
        }
        // 登录
        mDatabind.ivLogin.click {
            refresh()
        }
        // 钱包
        mDatabind.includeHomeTopBar.toTxIv.click {
            setAdEnabled(true)
            ArouterNavigator.navigate("/app/UserWalletActivity")
        }
        // 生命
        mDatabind.includeHomeTopBar.ivAddLife.click {
            showUserEnergyDialog()
        }
        mDatabind.ivGradeRole.click {
            showGradeDialog()
        }
        mDatabind.ivGradeRoleTip.click {
            showGradeDialog()
        }
        // 看图猜成语
        mDatabind.lavLookPictureGuess.click {
            setAdEnabled(true)
            showFragment(AnswerPicGuessIdiomFragment())
        }
        // 识字
        mDatabind.lavGetMoneyIdentifyWords.click {
            setAdEnabled(true)
            showFragment(AnswerIdentifyWordsFragment())
        }
        // 砸金蛋
        mDatabind.lavCruchEgg.click {
            // A positive egg_count_down_time only shows the cooling toast.
            val coinEnough = (getHomeBean()?.egg_count_down_time ?: 0L) > 0L
            if (coinEnough) {
                ToastHelper.showToast("冷却中，请稍后～～")
                return@click
            }
            // Confirming asks for the egg lottery and plays the cracking animation; repeatCount 2
            // plays it three times in all.
            GetGoldEggDialog.show(this) {
                Analytics.instance().trackEvent(AppConfig.EVENT_PAGE, "goldeneggjibao_click")
                mViewModel.lotteryEgg()
                mDatabind.lavEggCracking.apply {
                    playAnimation()
                    repeatCount = 2
                }
            }
        }
    }

    private var xxlDialog: BasePopupView? = null
    private var aliPayDialog: BasePopupView? = null
    private var newerRedDialog: BasePopupView? = null
    private var scaleAnimation: Animation? = null
    private var taskCountdownTimer: CountDownTimer? = null
    private var isSignInSkipped = false

    /**
     * After the base onCreate, the chain's one-shot flags start false again, TxAuth starts and the
     * permission launcher is registered. The Activity Result API needs that registration before
     * the activity reaches STARTED, which onCreate meets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The route's extras, as ARouter's injection sets the @Autowired fields; before the data
        // that starts the dialog chain is asked for.
        newerRedPocketMoney = intent.getStringExtra("newer_red_pocket_money") ?: ""
        newerRedPocketDid = intent.getStringExtra("newer_red_pocket_did") ?: ""
        super.onCreate(savedInstanceState)
        try {
            // A failed registration is only logged, so the rest of onCreate still runs. initView
            // registered the page already, and EventBus refuses a second registration.
            if (!EventBusHelper.instance().isRegistered(this)) EventBusHelper.instance().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        firstLoad = true
        isAliPayBound = false
        autoDismiss = false
        isSignInSkipped = false
        cqpShown = false
        exitAppShown = false
        isDailyTaskDone = false
        initTxAuth()
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            onTxAuthResult(result)
        }
        MiscInit.init()
    }

    // Returns true when a bm/cg dialog flow was started
    private fun checkBmCgDialog(): Boolean {
        val bmCgStatus = homeBean?.bmCgStatus ?: 0
        val bmData = homeBean

        // Status 1 with bm_count above 0 asks the ViewModel for the bm/cg data; with no count it
        // shows LimitedActivityDialog. Either way the chain stops here.
        if (bmData != null && bmCgStatus == 1) {
            val count = bmData.get_cg_info?.bm_count ?: 0

            if (count > 0) {
                mViewModel.requestBmCg()
            } else {
                showLimitedActivityDialog()
            }
            return true
        }

        // Status 3 asks once per stretch of that status: the flag is set here and cleared by
        // onHomeDataChanged when the status changes.
        if (bmCgStatus == 3) {
            val showed = SpHelper.getBoolean(
                "KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false
            )

            if (!showed) {
                mViewModel.requestBmCg()
                SpHelper.putBoolean(
                    "KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true
                )
                return true
            }
        }

        return false
    }

    /**
     * btnType 0 to 2 come from the sign-in result and log its view event; 3 comes from the upgrade
     * withdrawal and also reports the task when the dialog answers.
     */
    private fun showWithdrawSuccessDialog(amount: String, btnType: Int, taskType: Int) {
        when (btnType) {
            0, 1, 2 -> Analytics.instance().onEvent(AppConfig.context, "home_finshtixiansignin_view")
        }

        val popup = popupBuilder()
        popup.maxWidth(ScreenUtils.getScreenWidth(this) - DensityUtils.dp(40))
        // A black backdrop with alpha 0xCC of 0xFF.
        popup.shadowBgColor(Color.parseColor("#cc000000"))

        val dialog = WithdrawSuccessDialog(
            this, amount, btnType, taskType
        ) { confirmed: Boolean ->
            if (!confirmed) {
                callResetClaim()
            } else {
                setWithdrawPending(confirmed)
                TaskReporter().reportSimple(39321, this@AnswerHomeActivity, true)
            }

            if (btnType == 3) {
                mViewModel.reportTask("1", "2")
            }
        }

        popup.asCustom(dialog)
        dialog.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initTxAuth() {
        TxAuth.instance.startAuth(this, false)
        TxAuth.instance.attach(this)
    }

    /**
     * Ticks every 100 ms rather than every second; each tick stores the remaining millis and
     * redraws tvTaskTimer, and the end zeroes the text and reloads the home.
     */
    private fun startTaskCountdown(millis: Long) {
        cancelTaskCountdown()
        taskCountdownTimer = object : CountDownTimer(millis, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                countdownMillis = millisUntilFinished
                showCountdownText(millisUntilFinished)
            }

            override fun onFinish() {
                countdownMillis = 0L
                showCountdownText()
                loadData()
            }
        }
        taskCountdownTimer?.start()
    }

    /**
     * bind_phone false opens the security dialog; true or unknown goes straight on to the
     * withdrawal.
     */
    private fun checkBindPhone() {
        if (homeBean?.bind_phone == false) {
            showSecurityVerificationDialog()
        } else {
            onPhoneBound()
        }
    }

    /**
     * Each digit position gets its own TimeDigitSpan. The indices are fixed offsets into the
     * prefix plus TimeFormatter2.format's text, so they hold only while the prefix keeps its
     * length and the separators stay at 5, 8 and 11; the last span runs to the end.
     */
    private fun showCountdownText(millis: Long? = 0L) {
        val text = "\u5012\u8ba1\u65f6 " + TimeFormatter2.format(millis)
        val span = SpannableString(text)

        fun paint(start: Int, end: Int) {
            span.setSpan(TimeDigitSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        paint(4, 5)
        paint(6, 7)
        paint(7, 8)
        paint(9, 10)
        paint(10, 11)
        paint(12, 13)
        paint(13, span.length)

        mDatabind.tvTaskTimer.text = span
    }

    /**
     * The presenter is made on first use and kept. No listener is set, so whatever follows the
     * video arrives through other paths, such as the TaskDoneEvent and TaskContinueEvent handlers
     * below.
     */
    private fun playRewardVideo(param: RewardVideoParam) {
        if (adManager == null) {
            adManager = RewardVideoPresenter.create(this)
        }
        val manager = adManager
        if (manager != null) {
            manager.setParams(
                param.position,
                param.taskId,
                param.did
            )
            manager.setListener(null)
            manager.showAd(param.type, this)
        }
    }

    private fun cancelTaskCountdown() {
        taskCountdownTimer?.cancel()
        taskCountdownTimer = null
    }

    /**
     * A plain timer that reloads the home at its end. It shares autoTimer with the life countdown,
     * so starting either one cancels the other.
     */
    private fun startAutoTimer(millis: Long) {
        cancelAutoTimer()
        autoTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                loadData()
            }
        }
        autoTimer?.start()
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Either bound account shows the avatar, with the default head used while loading, for a null
     * url and on errors; no bound account shows the login icon instead.
     */
    private fun loadUserAvatar() {
        val bindZfb = homeBean?.bind_zfb
        val bindWx = homeBean?.bind_wx

        if (bindZfb == true || bindWx == true) {
            val owner = Glide.with(this)
            val pic = homeBean?.userProfile?.pic
            val requestBuilder = owner.load(pic)
            val options = RequestOptions()
            val defaultPic = R.mipmap.img_default_head

            requestBuilder
                .apply(
                    options
                        .placeholder(defaultPic)
                        .fallback(defaultPic)
                        .error(defaultPic)
                )
                .into(mDatabind.ivAppLogo)

            mDatabind.ivLogin.invisible()
            mDatabind.ivAppLogo.visible()
        } else {
            mDatabind.ivAppLogo.invisible()
            mDatabind.ivLogin.visible()
        }
    }

    /**
     * Skips the phone-state permission request once the activity is destroyed.
     */
    private fun refreshIfAlive() {
        if (isDestroyed) {
            return
        }
        requestPhoneStatePermission()
    }

    /**
     * Clears the cache when CacheUtil reports more than 120 in its own unit; any exception is only
     * printed, so a failed read never stops the caller.
     */
    private fun trimCache() {
        try {
            val size = CacheUtil.size(this)
            AnswerLog.d(TAG, "cache==$size")
            if (size > 120) {
                CacheUtil.clear(this)
                AnswerLog.d(TAG, "cache==" + CacheUtil.size(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cannot be closed by back or an outside touch. Type 1 starts the bind through
     * txUpgradeHelper, type 2 withdraws the money with an empty second argument, and other types
     * just close.
     */
    private fun showAliPayBindDialog(money: Float) {
        val popup = XPopup.Builder(this)
        popup.dismissOnBackPressed(false)
        popup.dismissOnTouchOutside(false)

        val dialog = AliPayBindDialog(this, money, false) { type: Int ->
            if (type != 1) {
                if (type == 2) {
                    mViewModel.requestWithdraw(money, "")
                }
            } else {
                txUpgradeHelper?.bindAliPay()
            }
        }

        popup.asCustom(dialog)
        dialog.show()
    }

    // Returns true when the newer red packet dialog was shown
    private fun checkShowNewerRedPocketDialog(): Boolean {
        // Only a user not marked old (isNew other than 0) whose data carries a money value gets
        // the dialog; missing user data fails the money check and returns false.
        val cfg = AppConfigCache.appConfigBean
        val user = cfg?.user_data

        if (user != null && user.isNew == 0) {
            return false
        }

        if (user?.money == null) {
            return false
        }

        Analytics.instance().onEvent(AppConfig.context, "home_newhongbao_view")

        val popup = XPopup.Builder(this).apply {
            hasStatusBarShadow(false)
            offsetY(0)
            dismissOnBackPressed(false)
            isDestroyOnDismiss(true)
            dismissOnTouchOutside(true)
            enableDrag(true)
        }

        // Confirming sets guideShown, so the success dialog later opens the double packet, and
        // then asks for the packet; declining continues the chain.
        val dialog = NewerRedPocketDialog(this) { confirmed: Boolean ->
            if (confirmed) {
                setWithdrawPending(true)
                mViewModel.requestNewerRedPocket()
            } else {
                callResetClaim()
            }
        }

        popup.asCustom(dialog)
        dialog.show()
        return true
    }

    /**
     * Both fields load the same button-pulse animation separately; stvSignup gets the first, which
     * the bmCgStatus branches set again or clear.
     */
    private fun initScaleAnim() {
        val btnScaleAnim = R.anim.btn_scale_anim
        animation = AnimationUtils.loadAnimation(this, btnScaleAnim)
        scaleAnimation = AnimationUtils.loadAnimation(this, btnScaleAnim)
        mDatabind.stvSignup.animation = animation
    }

    private var bomDialog: BasePopupView? = null
    private var lastClickTime = 0

    lateinit var viewCache: Map<Int, View>

    private var packFirst: Boolean = false

    private var eggCountDownTimer: CountDownTimer? = null

    /**
     * Turns the captcha flag on in AppConfig, builds the listener once, and starts a validation
     * when dailyGold has a captcha_id; with no entry or no id nothing is shown.
     */
    private fun initCaptcha() {
        AppConfig.instance.setCaptchaEnabled(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() { AnswerLog.log(TAG, "YiDunVerify onReady") }
                // A non-empty validate token goes to verifyCaptcha with the entry's captcha_id,
                // and onCaptchaVerified then retries the withdrawal; an empty token reports a
                // failed verification.
                override fun onValidate(result: String, validate: String, msg: String) {
                    AnswerLog.log(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        AnswerLog.log(TAG, "YiDunVerify 验证成功 ")
                        dailyGold?.let { mViewModel.verifyCaptcha(validate, dailyGold?.captcha_id ?: "") }
                    } else {
                        AnswerLog.log(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.onVerifyFailed()
                    }
                }
                override fun onError(code: Int, msg: String) { AnswerLog.log(TAG, "YiDunVerify code = $code msg = $msg") }
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        // Only a user close continues the chain; a success close waits for the
                        // verification answer.
                        Captcha.CloseType.USER_CLOSE -> {
                            callResetClaim()
                            AnswerLog.log(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> { AnswerLog.log(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ") }
                        Captcha.CloseType.TIP_CLOSE -> { AnswerLog.log(TAG, "YiDunVerify onClose loading关闭") }
                        else -> {}
                    }
                }
            }
        }
        dailyGold?.let { dg ->
            if (!TextUtils.isEmpty(dailyGold?.captcha_id)) {
                val captchaId = dailyGold?.captcha_id
                // verify_mode equal to MODE_CAPTCHA's name picks the puzzle mode; any other value,
                // null included, picks the no-sense mode. The timeout is 10 s.
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == dailyGold?.verify_mode
                AnswerLog.log(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
                val captchaConfiguration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                          else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener).timeout(10000L)
                    .debug(AppConfig.instance.isDebug)
                    .build(this)
                Captcha.getInstance().init(captchaConfiguration).validate()
            }
        }
    }

    /**
     * Only closes of ad type 1102 and INTERSTITIAL_AD report anything: 1102 as "0", "2" and the
     * interstitial as "1", "1".
     */
    private fun showFullScreenAd(adType: Int) {
        FullScreenPresenter.getInstance(this).show(this, adType, object : FullScreenAdListener {
            override fun onAdClose(adTypePlay: Int) {
                if (adTypePlay == 1102) mViewModel.reportAdEvent("0", "2")
                else if (adTypePlay == TaskType.INTERSTITIAL_AD) {
                    AnswerLog.debug("Test-", "showFullAd=插全屏回调")
                    mViewModel.reportAdEvent("1", "1")
                }
            }
        })
    }

    /**
     * Four or more characters, newlines not counted, get 14 sp and tighter lines: "ab\ncd" counts
     * 4 and shrinks, "abc" stays at 16 sp.
     */
    private fun updateTipText(text: String) {
        mDatabind.tipText.text = text
        val isMore = text.replace("\n", "", false).length >= 4
        mDatabind.tipText.textSize = if (isMore) 14f else 16f
        mDatabind.tipText.setLineSpacing(0f, if (isMore) 0.75f else 0.9f)
    }

    /**
     * Shown at the top. The chain continues from onShow, not from dismissal: with guideShown set
     * and the double switch on, the double packet dialog opens at once, otherwise
     * showNextHomeDialog runs while this dialog is still up.
     */
    private fun showNewerRedPocketSuccessDialog(money: String) {
        val popupView = XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .offsetY(0)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : PopupListener {
                override fun onShow(popupView: BasePopupView) {
                    if (guideShown) {
                        val config = AppConfigHolder.appConfigBean
                        if (config?.userData?.isNuser_red_fanbei_switch == true) {
                            showNewerDoubleRedPocketDialog()
                        } else callResetClaim()
                    } else callResetClaim()
                }
                override fun onShowPrepare(popupView: BasePopupView) {}
                override fun onDismiss(popupView: BasePopupView) {}
                override fun onDismissPrepare(popupView: BasePopupView) {}
                override fun onPageChange(popupView: BasePopupView, position: Int) {}
                override fun onBackPressed(popupView: BasePopupView): Boolean = false
                override fun onCreated(popupView: BasePopupView) {}
                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int, rate: Float, isShowing: Boolean) {}
                override fun onTouchOutside(popupView: BasePopupView) {}
            })
            .popupPosition(PopupPosition.Top)
            .asCustom(TakeNewerRedPocketSuccessDialog(this, money) {
                // Closing clears gameTaskDismissed and redraws the gold.
                setGameTaskDismissedFlag(false)
                refreshBalance()
            })
        popupView.show()
    }

    private fun goToMessageAuth() {
        ArouterNavigator.navigate("/b_common/MessageAuthActivity")
    }

    /**
     * An out flag destroys the Captcha instance, with errors only printed, and any out text is
     * shown as a toast.
     */
    private fun handleVerifyError(verifyError: YiDunVerifyErrorBean?) {
        if (isDestroyed) return
        verifyError?.let {
            if (it.isCaptchaVerifyOut) {
                try { Captcha.getInstance().destroy() } catch (e: Exception) { e.printStackTrace() }
            }
            if (!TextUtils.isEmpty(it.captchaVerifyOutText)) {
                ToastHelper.show(it.captchaVerifyOutText.toString())
            }
        }
    }

    /**
     * Sets the local cooldown to 0, so the egg tap no longer toasts, then shows the egg and starts
     * the packet flight.
     */
    private fun onEggCountDownFinish() {
        if (isDestroyed) return
        homeBean?.setEgg_count_down_time(0)
        mDatabind.lavCruchEgg.visible()
        postInitFlyAnim()
    }

    /**
     * Only "1" acts. Status 2 is set locally before the reload answers, so a tap in between
     * already sees the challenge under way, and the challenge page opens.
     */
    private fun onBmCgStatusChanged(config: String?) {
        if (isDestroyed) return
        if (config == "1") {
            bottomPopup?.dismiss()
            homeBean?.setBmCgStatus(2)
            loadData()
            gameTaskShown = true
            startActivity(Intent(this, AnswerQYActivity::class.java))
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // A new dialog replaces any earlier one on every call.
        bottomPopup?.dismiss()
        bottomPopup = popupBuilder()
            .shadowBgColor(ColorUtils.getColor(this))
            .asCustom(LimitedActivityDialog(this, object : LimitedActivityDialog.Listener {
                override fun onRulesClick() {
                    // The rules open in WebActivity with a transparent title bar; an empty link
                    // only toasts.
                    val rulesLink = homeBean?.getCtivity_rules_link()
                    if (!TextUtils.isEmpty(rulesLink)) {
                        val intent = Intent(this@AnswerHomeActivity, WebActivity::class.java)
                        intent.putExtras(bundleOf(
                            Pair("web_url", rulesLink),
                            Pair("web_titlebar_bg_is_alpha", true)
                        ))
                        startActivity(intent)
                    } else ToastHelper.show("暂无链接")
                }
                override fun onCloseClick() {
                    // Closing continues the chain unless an interstitial is showing.
                    if (!isInterFullShowing()) callResetClaim()
                }
                override fun onRefreshClick() { mViewModel.refreshLimitedActivity() }
            }))
        bottomPopup?.show()
    }

    private fun showUserInfoDialog(activityId: String?, popCategory: String?) {
        if (isDestroyed) return
        if (ClickFilter.isFastClick()) {
            if (userInfoDialog == null) {
                userInfoDialog = UserInfoDialog.newInstance().also {
                    it.show(supportFragmentManager, activityId, "UserInfoDialog")
                }
            } else if (userInfoDialog != null && !userInfoDialog!!.isDialogVisible) {
                userInfoDialog?.show(supportFragmentManager, activityId, "UserInfoDialog")
            }
            // The callback is set after the show, on every call, with this call's popCategory.
            userInfoDialog?.apply {
                setCallback(UserInfoCallback(popCategory))
            }
        }
    }

    /**
     * Each received packet shows the red packet dialog and reloads the home so the shake count
     * updates.
     */
    private fun onRedPackageReceived(redPackageBean: RedPackageBean?) {
        if (isDestroyed) return
        redPackageBean?.let {
            Analytics.getInstance().onEvent(AppConfig.instance, "hone_yaoyiyao_receive")
            showRedPackDialog(it)
            loadData()
        }
    }

    private fun showRedEnvelopRain() {
        // A non-null redRainTimer blocks the rain until that timer is cleared.
        if (redRainTimer != null) {
            ToastHelper.show("还不能领取，稍等一下~")
            return
        }
        // The count text doubles as the state: the finished text or zero left both block the rain.
        val text = mDatabind.includeHomeBottomBar.tvRedRainNum.text
        if (TextUtils.equals("已领完", text) || TextUtils.equals("剩余0次", text)) {
            ToastHelper.show("今日红包雨次数已用完，请明日再来~")
            return
        }
        // gameTaskShown makes onResume reload the home when the rain page returns.
        gameTaskShown = true
        HbyFragment().let {
            BaseReplaceFragmentActivity.start(it, this@AnswerHomeActivity, bundleOf("url" to ApiRequest.pageUrl("h5/hby")))
        }
    }

    private var popupHelper: UpdateHelper? = null
    private var signInDialog: BasePopupView? = null
    private var signedUp = false
    private var adReady = false

    /**
     * The dialog's callback reloads the home two seconds later through delayHandleType("3").
     */
    private fun showSetupDialog() {
        if (isDestroyed) {
            return
        }
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(40))
        val view = NewSetupDialog(this, mViewModel) {
            delayHandleType("3")
        }
        builder.asCustom(view)
        popupView = view
        view.show()
    }

    /**
     * Replaces any running roll timer; the new one holds the activity only weakly.
     */
    private fun startRollTimer(l: Long) {
        cancelAnimTimer()
        val timer = RollCountDownTimer(l, this)
        animTimer = timer
        timer.start()
    }

    /**
     * The shake is refused while its cooldown timer runs or while the count text shows none left;
     * otherwise the random red packet dialog opens.
     */
    private fun tryClaim() {
        if (countdownTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }
        val text = mDatabind.includeHomeBottomBar.tvShakeNum.text
        if (!TextUtils.equals("已领完", text) && !TextUtils.equals("剩余0次", text)) {
            showRandomRedPackDialog()
            return
        }
        ToastHelper.showToast("今日摇一摇次数已用完，请明日再来~")
    }

    private fun stopRedAnim() {
        if (!isDestroyed) {
            val manager = animManager
            if (manager != null) {
                manager.reset()
            }
        }
    }

    /**
     * Posting waits until the flying image is laid out, so startScrollAnimation reads a real width
     * and y.
     */
    private fun postInitFlyAnim() {
        val activity = this
        mDatabind.redPackFlyImage.post { startScrollAnimation() }
    }

    /**
     * The manager is built on the first call with that call's view as its target, so later calls
     * reuse that first target. Each call resets it and then schedules four more resets 100 ms
     * apart; every animation end refreshes the gold 2 s later through AfterAnimTask.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun startRedAnim(view: View?) {
        if (!isDestroyed && view != null) {
            if (animManager == null) {
                val builder = AnimManager.Builder()
                builder.setContext(this)
                builder.setModule(AnimManager.AnimModule.SMALL)
                builder.setTargetView(view)
                builder.setAnchorView(mDatabind.redPackFlyImage)
                builder.setListener(object : AnimManager.Listener {
                    override fun onAnimEnd(manager: AnimManager) {
                        DelayUtils.runDelayed(AfterAnimTask(this@AnswerHomeActivity), 2000L)
                    }

                    override fun onAnimStart(manager: AnimManager) {}
                })
                builder.setTag("red")
                builder.setDuration(1000L)
                animManager = builder.build()
            }
            stopRedAnim()
            runDelayed(100L)
            runDelayed(200L)
            runDelayed(300L)
            runDelayed(400L)
        }
    }

    private fun cancelAutoTimer() {
        val timer = autoTimer
        if (timer != null) {
            timer.cancel()
        }
    }

    /**
     * Skipped while the bottom popup shows; the helper is made once.
     */
    private fun showUpdateDialog(s: String) {
        if (isBottomPopupShowing()) {
            return
        }
        if (popupHelper == null) {
            popupHelper = UpdateHelper(this)
        }
        popupHelper?.showUpdate(s)
    }

    /**
     * Sets the helper's callback, replacing any earlier one, then starts the upgrade withdrawal.
     * Codes: 1 is a withdrawal result, shown with btnType 3 and taskType 0 when txType is 2, else
     * 1; 2 runs the phone-permission check; 3 opens message auth when AuthChecker allows; 4 opens
     * the zfb bind dialog for the bean's money; 5 marks zfb bound locally.
     */
    private fun handleTxUpgrade(bean: UserUpgradeBean) {
        if (txUpgradeHelper == null) {
            txUpgradeHelper = TxUpgradeHelper(this)
        }
        val helper = txUpgradeHelper
        if (helper != null) {
            helper.setCallback { code: Int, data: Any? ->
                val flag = 1
                if (code != 1) {
                    if (code != 2) {
                        if (code != 3) {
                            if (code != 4) {
                                if (code == 5) {
                                    val homeBean = getHomeBean()
                                    homeBean?.setBind_zfb(true)
                                }
                            } else {
                                val upgradeBean = data as UserUpgradeBean
                                showAliPayBindDialog(upgradeBean.money.toFloat())
                            }
                        } else if (AuthChecker.checkAuth(this)) {
                            val intent = Intent(this, MessageAuthActivity::class.java)
                            intent.putExtra("position", TaskType.AUTH)
                            startActivity(intent)
                        }
                    } else {
                        checkPhonePermissionAndProcess()
                    }
                } else {
                    val withdrawBean = data as UserWithdrawResultBean
                    callShowUpgradeResult(
                        withdrawBean.money.toString(),
                        3,
                        if (withdrawBean.txType == 2) 0 else flag
                    )
                    Analytics.getInstance().logEvent(AppConfig.PAGE_NAME, "home_upgradetxsuccessful_view")
                }
            }
        }
        val helper1 = txUpgradeHelper
        if (helper1 != null) {
            helper1.startUpgrade(bean)
        }
        Analytics.getInstance().logEvent(AppConfig.PAGE_NAME, "home_upgradepop_cashout_click")
    }

    /**
     * Sets the tip view, makes this activity the layout's click handler and starts the first home
     * load. observeViewModel attaches its observers afterwards; LiveData hands a newly added
     * observer the latest value, so an early answer is not lost.
     */
    private fun setupTxUpgrade() {
        mDatabind.txTipView.setTip(AdCodeIdUtils.fallbackAdIdOne.toString(), 1)
        mDatabind.setClickHandler(this)
        loadData()
    }

    /**
     * Plays both Lottie views once and shrinks the role icon to 30 % around its centre over 500
     * ms; repeat mode 2 (REVERSE) with one repeat grows it back, 1 s in all. A coroutine on
     * lifecycleScope, which ends with the activity, stops the Lottie views after that second.
     */
    private fun startRoleUpAnim() {
        ActionLogger.logRoleUpShow()
        val view = mDatabind.lottieSmall
        val mode = RenderMode.AUTOMATIC
        view.setRenderMode(mode)
        view.setRepeatCount(0)
        view.playAnimation()
        val view1 = mDatabind.lottieBig
        view1.setRenderMode(mode)
        view1.setRepeatCount(0)
        view1.playAnimation()
        val animation = ScaleAnimation(
            1.0f, 0.3f, 1.0f, 0.3f,
            mDatabind.ivGradeRole.width / 2.0f,
            mDatabind.ivGradeRole.height / 2.0f
        )
        animation.setDuration(500L)
        animation.setFillBefore(true)
        animation.setRepeatMode(2)
        animation.setRepeatCount(1)
        mDatabind.ivGradeRole.startAnimation(animation)
        lifecycleScope.launch {
            delay(1000L)
            roleUpDone()
        }
    }

    /**
     * Built once with the shake button as anchor; its end finishes animManager2, marks a reload
     * for onResume and runs the phone-permission check. Later calls only reset it, and only when
     * ClickFilter.canClick allows.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun startImageAnim(view: View?) {
        if (ClickFilter.canClick() && view != null) {
            if (animManager3 == null) {
                val builder = AnimManager.Builder()
                builder.setContext(this)
                builder.setDuration(600L)
                builder.setModule(AnimManager.AnimModule.SMALL)
                builder.setTargetView(view)
                builder.setAnchorView(mDatabind.includeHomeBottomBar.lavShake)
                builder.setListener(object : AnimManager.Listener {
                    override fun onAnimEnd(manager: AnimManager) {
                        val manager1 = animManager2
                        manager1?.finish()
                        setGameTaskShown(true)
                        checkPhonePermissionAndProcess()
                    }

                    override fun onAnimStart(manager: AnimManager) {}
                })
                builder.setTag("animImgUrl")
                animManager3 = builder.build()
            }
            val manager = animManager3
            manager?.reset()
        }
    }

    /**
     * Makes the bm/cg step of the chain run at most once; a successful security check sets it too,
     * skipping that step.
     */
    private var resultDialogShown = false
    private var needSecurityVerify = false
    /**
     * Created with the activity for both arguments while the activity object is built;
     * handleDailyGold uses it when the sign-in data says zfb is unbound.
     */
    private var alipayBindHelper: AlipayBindHelper? = AlipayBindHelper(this, this)
    private var interFullSinglePresenter: InterFullSinglePresenter? = null

    // 首页弹窗按顺序逐个处理
    private fun showNextHomeDialog() {
        // 首次进入、非腾讯 rta 且开启支付宝 rta 时，先请求 rta 提现
        if (!isAnswering && !LocalConfig.config.isRta_is_tx && LocalConfig.config.isZfb_rta_switch) {
            // isAnswering limits this to one request; onRtaTargetResult with currentIndex 1 then
            // opens TargetWithdrawDialog or calls back into the chain.
            isAnswering = true
            currentIndex = 1
            mViewModel.requestRtaWithdraw()
            return
        }
        // 是否是新人
        val isNewUser = LocalConfig.config?.user_data?.isNew

        // 带入了新人红包金额时，先展示领取成功弹窗
        if (!TextUtils.isEmpty(newerRedPocketMoney)) {
            // isAliPayBound skips the next step's packet check, and guideShown lets the success
            // dialog open the double packet. The amount is cleared, so this branch runs once.
            isAliPayBound = true
            guideShown = true
            showNewerRedPocketSuccessDialog("+${newerRedPocketMoney}元")
            newerRedPocketMoney = ""
            return
        }

        // When no dialog is shown the function returns false and the chain falls through in this
        // same call; the flag is set only when the dialog showed.
        if (!isAliPayBound && checkShowNewerRedPocketDialog()) {
            isAliPayBound = true
            return
        }


        // Interval rule: with app_home_cqp_time 5 and a stored time of 1000, the ad may show once
        // TimeFormatter2.currentTime() passes 1300; a stored 0 counts as never shown. adReady is
        // true only between onResume and onPause.
        val lastShowCqpTime2 = SpHelper.getLong("KEY_ANSWER_HOME_SHOW_CQP_TIME", 0L)
        val cqpTime1 = (LocalConfig.config?.app_home_cqp_time ?: 0)

        // 统一插屏判断：cp_shouye=true 第一次进来插 / cp_shouye=false 按间隔规则
        if (LocalConfig.config.isCp_shouye) {
            // cqpShown allows one interstitial here until the home guide's dismissal clears it
            // again; debugMode suppresses it entirely.
            if (!cqpShown && !debugMode) {
                cqpShown = true
                loadInterstitialAd()
                return
            }
        }else {
            if (!cqpShown && !debugMode &&
                (lastShowCqpTime2 <= 0 || lastShowCqpTime2 + cqpTime1 * 60 < TimeFormatter2.currentTime()) &&
                adReady
            ) {
                SpHelper.putLong("KEY_ANSWER_HOME_SHOW_CQP_TIME", TimeFormatter2.currentTime())
                cqpShown = true
                loadInterstitialAd()
                return
            }
        }

        // 签到成功后的插屏（独立于 isCp_shouye）
        if (LocalConfig.config.isQiandao_cp && isDialogShowing && !debugMode) {
            isDialogShowing = false
            loadInterstitialAd()
            return
        }


        // 新人且 SP 里 KEY_ANSWER_HOME_GUIDE 为 false（未看过首页引导）→ 延迟 300ms 处理
        if (isNewUser == 1 && !SpHelper.getBoolean("KEY_ANSWER_HOME_GUIDE", false)) {
            // refresh() shows the home guide, whose dismissal starts answering. The chain does not
            // go on here; the next load re-enters it with the guide flag set.
            mDatabind.root.postDelayed({
                refresh()
            }, 300L)
            return
        }
        // Until onSignInStateChanged sets autoDismiss, every call waits here on the daily task
        // answer, which either opens the sign-in or calls back into the chain.
        if (!autoDismiss) {
            adEnabled = true
            mViewModel.requestDailyTask()
            return
        }
        // resultDialogShown stops checkBmCgDialog from opening its dialog again on later loads.
        if (!resultDialogShown && checkBmCgDialog()) {
            resultDialogShown = true
            return
        }
        // The last step. An empty text posts no toast, so this only sets isDailyTaskDone, and
        // later calls fall through with nothing left to do.
        if (!isDailyTaskDone) {
            postDelayedToast("")
            isDailyTaskDone = true
        }
    }

    // 升级弹窗回调，判断是提现升级(1)还是普通升级，
    // 以及对应的广告配置，
    // 三种情况：展示激励视频，插屏广告，不看广告升级
    private fun showUpgradeDialog() {
        // No home data or profile means no dialog.
        val bean = homeBean ?: return
        val userProfile = bean.userProfile ?: return

        Analytics.get().onEvent(AppHolder.context, "home_upgradepop_view")
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtil.getScreenWidth(this))
        // type 1 is the withdrawal upgrade and reads KEY_WITHDRAWAL_UPGRADE: 1 upgrades without an
        // ad, 2 shows the full-screen ad, 3 plays reward video type 5000, whose TaskContinueEvent
        // reports the reward; other values do nothing. Other types read KEY_NORMAL_UPGRADE, where
        // only 2 shows ad 1102 and anything else upgrades at once. Both keys default to 1.
        val dialog = UpgradeDialog(this, userProfile.user_level ?: 1) { type ->
                if (type == 1) {
                  val withdrawalUpgrade = SpHelper.getInt("KEY_WITHDRAWAL_UPGRADE", 1)
                    AnswerLog.d("Test-", "AnswerHomeActivity withdrawalUpgrade=$withdrawalUpgrade")
                    when(withdrawalUpgrade){
                        1 -> {//不看广告
                            AnswerLog.d("Test-", "withdrawalUpgrade=不看广告升级")
                            mViewModel.requestUpgrade("1", "1")
                        }
                        2 -> {// 插全屏
                            AnswerLog.d("Test-", "withdrawalUpgrade=插全屏")
                            showFullScreenAd(TaskType.FULL_SCREEN)
                        }
                        3 -> {// 激励视频
                            AnswerLog.d("Test-", "withdrawalUpgrade=激励视频")
                            playRewardVideo(RewardVideoParam().apply {
                                setTaskId("")
                                setDid("")
                                position = TaskType.FULL_SCREEN
                                setType(5000)
                            })
                        }
                        else -> {}
                    }

                } else {
                    val normalUpgrade = SpHelper.getInt("KEY_NORMAL_UPGRADE", 1)
                    AnswerLog.d("Test-", "AnswerHomeActivity normalUpgrade=$normalUpgrade")
                    when(normalUpgrade) {
                        2 -> {// 插全屏
                            AnswerLog.d("Test-", "normalUpgrade=插全屏")
                            showFullScreenAd(1102)
                        }
                        else -> {//不看广告
                            AnswerLog.d("Test-", "normalUpgrade=不看广告")
                            mViewModel.requestUpgrade("0", "2")
                        }
                    }
                }
            }
        builder.asCustom(dialog)
        dialog.show()
    }

    /** 挑战结果：状态 2 和 5 分别展示对应的结果弹窗 */
    private fun onAnswerResult(bean: AnswerNewQYResultBean?) {
        if (!isDestroyed && bean != null) {
            val status = bean.bm_cg_status
            if (status == 2) {
                showChallengeResultDialog(0)
            } else if (status == 5) {
                showChallengeResultDialog(1)
            }
        }
    }

    // ==================== 用户升级结果 ====================

    /**
     * 提现升级：未绑支付宝且金额在 0 到 0.3 之间时展示绑定支付宝弹窗，
     * 有金额时展示提现成功弹窗，否则直接请求升级；
     * 普通升级：展示角色升级结果。
     */
    private fun onUserUpgrade(bean: UserUpgradeBean) {
        if (isDestroyed) return
        if (bean.up_type == "1") {
            // Money 0.2 with no zfb bound opens the bind dialog; 0.5 opens the success dialog
            // whatever the binding; 0 requests the upgrade with "1", "2".
            if (!bean.bind_zfb && bean.money > 0.0 && bean.money < 0.3) {
                showAliPayBindDialog(bean.money.toFloat())
                return
            }
            if (bean.money > 0.0) {
                showTakeMoneySuccessDialog(bean)
            } else {
                mViewModel.requestUpgrade("1", "2")
            }
        } else {
            roleUpSuccess(bean)
        }
    }

    /**
     * Each call queues one reset of the coin animation on the main thread after delay ms.
     */
    private fun runDelayed(delay: Long) {
        MainThreadHelper.postDelayed(object : MainTask() {
            override fun run() {
                runDelayedAction()
            }
        }, delay)
    }

    /**
     * A double dialog still up is closed and replaced. Taking clears guideShown, so the success
     * dialog that follows passes on to the chain instead of reopening this one; not taking
     * continues the chain.
     */
    private fun showNewerDoubleRedPocketDialog() {
        Analytics.get().onEvent(AppHolder.context, "home_newhongbao2_view")
        if (doubleRedDialog?.isShow == true) {
            doubleRedDialog?.dismiss()
        }
        val builder = XPopup.Builder(this)
        builder.hasStatusBarShadow(false)
        builder.offsetY(0)
        builder.dismissOnBackPressed(false)
        builder.isDestroyOnDismiss(true)
        builder.dismissOnTouchOutside(false)
        builder.enableDrag(false)
        val dialog = NewerDoubleRedPocketDialog(this) { isTake ->
            if (isTake) {
                setWithdrawPending(false)
                // 优先使用路由带入的 did，否则取领取接口返回的 did
                val did = if (!TextUtils.isEmpty(newerRedPocketDid)) {
                    newerRedPocketDid ?: ""
                } else {
                    mViewModel.takeRedPocketData.value?.did ?: ""
                }
                // Cleared so a route did serves one claim only.
                newerRedPocketDid = ""
                mViewModel.takeNewerRedPocket(did)
            } else {
                callResetClaim()
            }
        }
        builder.asCustom(dialog)
        doubleRedDialog = dialog
        dialog.show()
    }

    private fun cancelAnimTimer() {
        animTimer?.cancel()
    }

    /**
     * A withdrawn amount shows WithdrawSuccessDialog with button type 4 and then continues the
     * chain; a bind marks zfb bound locally; the last callback does nothing.
     */
    private fun showAlipayMoneyDialog() {
        HomeRtaWithdrawDialog.showDialog(this, { money ->
            WithdrawSuccessDialog.showDialog(this, money, 4, 0) {
                showNextHomeDialog()
            }
        }, {
            homeBean?.bind_zfb = true
        }, {})
    }

    /** 新人红包领取结果 */
    private fun onTakeRedPocket(bean: TakeRedPocketBean?) {
        if (isDestroyed) return
        if (bean != null) {
            Analytics.get().onEvent(AppHolder.context, "home_newhongbao_recevie")
            // Success shows the amount as "+x元" in the success dialog, which chains on from its
            // onShow; failure toasts and continues the chain.
            showNewerRedPocketSuccessDialog("+${bean.hongbao_money}元")
        } else {
            ToastHelper.showToast("领取失败")
            showNextHomeDialog()
        }
    }

    /** 签到金币：未绑支付宝先绑定，需要验证手机号先验证，否则直接提现 */
    private fun handleDailyGold(gold: SignInDataHomeBean.DailyGold?, autoWithdraw: Boolean = false) {
        if (gold == null) return
        // The bind state comes from the ViewModel's sign-in data, not homeBean; unbound starts the
        // bind helper and stops, and onBindZfbSucceeded later marks it bound.
        val signInData = mViewModel.signInData.value
        if (signInData?.bind_zfb == false) {
            alipayBindHelper?.startBind()
            return
        }
        if (gold.is_verify_phone == true) {
            showSecurityVerificationDialog()
            return
        }
        // autoWithdraw becomes withdrawDailyGold's negative, true only from onSignInResult's first
        // round.
        withdrawDailyGold(autoWithdraw)
    }

    /**
     * Skipped when the app is not in the foreground. The fragment is made once; its dismissal
     * continues the chain, and that callback is set after the show on every call.
     */
    private fun showRedPackDialog(bean: RedPackageBean?) {
        if (isDestroyed) return
        if (!AppStateHelper.isForeground()) return
        if (redPackDialog == null) {
            redPackDialog = ShowRedPackDialogFragment.newInstance()
        }
        if (redPackDialog?.isShowing() == false) {
            redPackDialog?.showDialog(supportFragmentManager, TAG, bean)
        }
        redPackDialog?.setOnDismissCallback { showNextHomeDialog() }
    }

    // ==================== 安全验证处理 ====================

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityVerificationDialog() {
        // Built once, opening the keyboard and moving up for it; later calls show the same
        // instance.
        if (guideDialog == null) {
            val builder = popupBuilder()
            builder.autoOpenSoftInput(true)
            builder.moveUpToKeyboard(true)
            val dialog = SecurityVerificationDialog(this, mViewModel)
            builder.asCustom(dialog)
            guideDialog = dialog
        }
        guideDialog?.show()
    }

    /** 验证码校验返回后，继续处理签到金币 */
    private fun onCaptchaVerified(bean: YiDunVerifyBean?) {
        if (isDestroyed) return
        if (bean != null) {
            // The retry calls handleDailyGold with autoWithdraw false, which sends signInWithdraw
            // without starting another captcha.
            dailyGold?.is_verify_captcha = false
            handleDailyGold(dailyGold)
        }
    }

    /** 安全验证成功后刷新数据 */
    private fun onSecurityVerifyResult(result: Boolean?) {
        // Success stops claimTimer, marks the bm/cg step as done, and reloads the sign-in data and
        // the home.
        if (result == true) {
            cancelCountDown()
            needSecurityVerify = false
            resultDialogShown = true
            mViewModel.requestSignInData()
            loadData()
        }
    }

    /** 绑定手机号结果回调 */
    private fun onBindPhoneResult(isSuccess: Boolean) {
        // Success marks the phone bound locally, closes the security dialog and goes on to
        // choosing a withdraw way.
        if (isDestroyed) return
        if (isSuccess) {
            homeBean?.bind_phone = true
            guideDialog?.dismiss()
            showSelectWithdrawWayDialog()
        }
    }

    /** 停止首页下拉刷新 */
    private fun stopRefreshing() {
        if (isDestroyed) return
        mDatabind.srl.isRefreshing = false
    }

    private var withdrawPending = false

    /**
     * Life countdown with 1 s ticks, holding the activity weakly so a running timer does not keep
     * a destroyed page alive. Each tick reads adState: Countdown shows whole seconds (75000 ms
     * shows 75), Running shows minutes:seconds, Idle shows nothing. At the end, canClick false
     * shows the interstitial and true only clears the activity's canClick.
     */
    private class AutoCountdownTimer(
        private val millis: Long,
        host: AnswerHomeActivity,
        private val canClick: Boolean
    ) : CountDownTimer(millis, 1000L) {
        private val host = WeakReference(host)

        override fun onTick(millisUntilFinished: Long) {
            val activity = host.get()
            if (activity == null || activity.isActivityGone()) return
            val state = activity.mViewModel.adState().value ?: AutoState.Idle
            val seconds = (millisUntilFinished / 1000L).toInt()
            when (state) {
                AutoState.Countdown -> {
                    activity.mDatabind.tvAutoCountdown.text = seconds.toString()
                }
                AutoState.Running -> {
                    val hms = CountryUtil.getTimeHMS(millisUntilFinished)
                    activity.mDatabind.tvCountDown.text = hms[1] + ":" + hms[2]
                }
                AutoState.Idle -> {}
            }
        }

        override fun onFinish() {
            val activity = host.get() ?: return
            if (activity.isActivityGone()) return
            if (!canClick) {
                activity.loadInterstitialAd()
            } else {
                activity.canClick = false
            }
        }
    }

    /**
     * Challenge countdown as hh:mm:ss followed by the persistent phone. While withdrawPending is
     * false the text goes into tvChallengeCountDown and the ViewModel's withdraw text is cleared;
     * while true it goes to the ViewModel only. At the end the withdraw status is requested.
     */
    private class CashCountdownTimer(
        private val millis: Long,
        host: AnswerHomeActivity
    ) : CountDownTimer(millis, 1000L) {

        private val host = WeakReference(host)

        override fun onTick(millisUntilFinished: Long) {
            val activity = host.get()
            if (activity == null || activity.isActivityGone()) return
            val hms = CountryUtil.getTimeHMS(millisUntilFinished)
            if (!activity.withdrawPending) {
                activity.mDatabind.tvChallengeCountDown.text =
                    hms[0] + ":" + hms[1] + ":" + hms[2] + " " + UserManager.instance().persistentPhone
                activity.mViewModel.setWithdrawText("")
            } else {
                activity.mViewModel.setWithdrawText(
                    hms[0] + ":" + hms[1] + ":" + hms[2] + " " + UserManager.instance().persistentPhone
                )
            }
        }

        override fun onFinish() {
            val activity = host.get()
            if (activity == null || activity.isActivityGone()) return
            activity.mViewModel.getWithDrawStatus()
        }
    }

    /**
     * Shown after a task is done; back presses and outside touches do not close it.
     */
    private fun showChangeSuccessDialog() {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(ChangeSuccessDialog(this))
            .show()
    }

    /**
     * Replaces the auto timer with a life countdown; countdownMillis keeps the starting millis.
     */
    private fun startCountdown(millis: Long, canClick: Boolean) {
        cancelAutoTimer()
        countdownMillis = millis
        autoTimer = AutoCountdownTimer(millis, this, canClick)
        autoTimer?.start()
    }

    /**
     * Stops claimTimer and any running cash timer before starting a new one, so only one timer
     * writes the chip.
     */
    private fun startSecondCountdown(millis: Long) {
        cancelCountDown()
        cashTimer?.cancel()
        cashTimer = CashCountdownTimer(millis, this)
        cashTimer?.start()
    }

    /**
     * Order: EventBus, ad loader, white title bar, status bar, first load, observers, clicks,
     * button pulse, then the delayed interstitial fetch.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        presenter = AdLoader(this, this)
        mDatabind.titleBar.setBackgroundColor(Color.WHITE)

        initStatusBar()
        setupTxUpgrade()
        observeViewModel()
        initEvent()
        initScaleAnim()
        showInterstitialAfterDelay()
        Log.d("uid值", UserManager.instance().uid)
    }

    override fun layoutId(): Int = R.layout.activity_answer_home

    /**
     * A TaskRefreshEvent shows the interstitial unless canClick is set, in which case it only
     * clears the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerBack(event: TaskRefreshEvent?) {
        if (isActivityGone()) return
        if (canClick) canClick = false else loadInterstitialAd()
    }

    /**
     * Logged-out users leave on a second back press; logged-in users first ask the server, whose
     * answer in onExitResult may show the retention popup once.
     */
    override fun onBackPressed() {
        if (!ClickFilter.canPass()) return
        if (!LoginChecker.isLogin(this)) {
            if (ClickFilter.isBackTwice()) exitApp() else ToastHelper.show("再按一次退出app")
        } else {
            mViewModel.confirmExit()
        }
    }

    /**
     * Only a non-empty code tagged TxUpgradeHelper reaches the helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWxEvent?) {
        if (isActivityGone()) return
        val code = if (event != null && !TextUtils.isEmpty(event.code) &&
            TextUtils.equals("TxUpgradeHelper", event.tag)
        ) event.code else null
        if (code != null) {
            txUpgradeHelper?.handleCode(code)
        }
    }

    /**
     * Cancels the page's countdown timers and the fly animation, and unregisters from EventBus
     * before the base class tears down.
     */
    override fun onDestroy() {
        cancelAutoTimer()
        cancelCountDownTimer()
        cancelHongbaoTimer()
        redRainTimer?.cancel()
        redRainTimer = null
        cashTimer?.cancel()
        cancelTaskCountdown()
        cancelAnimTimer()
        flyAnimator?.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A successful event clears both bind flags locally so the login icon shows at once, then
     * reloads the home.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyRefreshAnswerHomeEvent(event: RefreshHomeEvent?) {
        if (isDestroyed) return
        if (event != null && event.success == true) {
            homeBean?.apply {
                setBind_wx(false)
                setBind_zfb(false)
            }
            loadUserAvatar()
            loadData()
        }
    }

    /**
     * adReady is true only between onResume and onPause, which the chain's interval interstitial
     * requires.
     */
    override fun onPause() {
        adReady = false
        super.onPause()
    }

    /**
     * Code 1000 comes from requestPhoneStatePermission and goes on to PermissionManager whatever
     * the answer. Code 39321 with the first result granted checks the permission again on the io
     * thread and reacts on the main thread; a denial writes a reminder and shows PermissionGuide.
     * Other codes are ignored.
     */
    @SuppressLint("CheckResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000: phone state request from requestPhoneStatePermission()
        if (requestCode == 1000) {
            PermissionManager.instance.get().request(this)
            return
        }
        if (requestCode != 39321) return

        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Observable.create<Boolean> { emitter -> checkPermission(emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { granted -> onLoginStatus(granted) }
        } else {
            SpHelper.instance.showReminder("添加提醒", false)
            PermissionGuide.show(this)
        }
    }

    /**
     * Logs a return only once home data exists.
     */
    override fun onRestart() {
        super.onRestart()
        if (homeBean != null) ActionLogger.logReturn()
    }

    /**
     * adReady turns on before the base resume. gameTaskShown, set by paths that leave the page,
     * reloads the home on return and, with the zfb rta switch on and isRta_is_tx off, rechecks the
     * zfb entry under currentIndex 2; the flag is then cleared. A finished picture-guess game
     * hides its entry.
     */
    override fun onResume() {
        adReady = true
        super.onResume()
        if (gameTaskShown) {
            loadData()
            if (!LocalConfig.config.isRta_is_tx && LocalConfig.config.isZfb_rta_switch) {
                currentIndex = 2
                mViewModel.startRta()
            }
            gameTaskShown = false
        }
        if (SpHelper.instance.getBoolean("PIC_GUESS_IDIOM_FINISH_ALL")) {
            mDatabind.lavLookPictureGuess.visibility = View.INVISIBLE
        }
        Analytics.get().track(CommonApp.instance, "home_view")
    }

    /**
     * Acts only on a successful add while gameTaskDismissed is set: it clears the flag, toasts and
     * continues the chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        if (isDestroyed) return
        if (event != null && event.success && gameTaskDismissed) {
            gameTaskDismissed = false
            ToastHelper.show("已成功添加至日历")
            showNextHomeDialog()
        }
    }

    /**
     * Only a type 5000 AD_REWARD event, the type the withdrawal upgrade plays its video with,
     * reports the reward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskContinueEvent(event: TaskContinueEvent?) {
        if (isActivityGone()) return
        if (event != null && event.type == 5000 && event.taskType == TaskType.AD_REWARD) {
            AnswerLog.log("Test-", "onTaskContinueEvent=激励视频回调")
            mViewModel.reportReward("1", "1")
        }
    }

    /**
     * TASK completes the given task, REFRESH reloads the task list, and RANDOM_RED_PACK receives
     * the shake packet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskDoneEvent?) {
        if (isActivityGone() || event == null) return
        if (event.type == TaskType.TASK) {
            mViewModel.completeTask(event.taskId)
        } else if (event.type == TaskType.REFRESH) {
            mViewModel.refreshTasks()
        } else if (event.type == AdPosition.RANDOM_RED_PACK) {
            mViewModel.receiveRedPack()
        }
    }

    /**
     * AD_REWARD resets the upgrade helper; other types mark the sign-in entry as no longer needing
     * phone verification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerifyEvent?) {
        if (isDestroyed) return
        if (event != null) {
            if (event.type == TaskType.AD_REWARD) {
                txUpgradeHelper?.reset()
            } else {
                dailyGold?.set_verify_phone(false)
                setDailyGold(dailyGold)
            }
        }
    }

    /**
     * The load-state retry reloads the home.
     */
    override fun onRetry() {
        loadData()
    }

    /**
     * A failed bind continues the chain and toasts.
     */
    override fun onBindZfbFailed(msg: String?) {
        if (isDestroyed) return
        showNextHomeDialog()
        ToastHelper.show("绑定支付宝失败")
    }

    /**
     * Marks zfb bound in the sign-in data, the home data and the config, so handleDailyGold passes
     * its bind check next time.
     */
    override fun onBindZfbSucceeded() {
        if (isDestroyed) return
        Analytics.get().track(CommonApp.instance, "signpopup-alipay-success")
        ToastHelper.show("绑定支付宝成功")

        mViewModel.signInData().value?.setBind_zfb(true)
        homeBean?.setBind_zfb(true)
        LocalConfig.config?.setIs_show_zfb_sign_in(false)
        setDailyGold(dailyGold)
    }

    /**
     * Goes straight to PermissionManager when READ_PHONE_STATE is granted; otherwise asks with
     * code 1000, which onRequestPermissionsResult turns into the same call. requestPermissions
     * exists from API 23.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    @TargetApi(23)
    fun requestPhoneStatePermission() {
        val missing = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            missing.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (missing.isEmpty()) {
            PermissionManager.instance.get().request(this)
        } else {
            requestPermissions(missing.toTypedArray(), 1000)
        }
    }

    /**
     * A null account or name goes as an empty string.
     */
    override fun bindZfb(account: String?, name: String?) {
        if (isDestroyed) return
        mViewModel.bindZfb(account ?: "", name ?: "")
    }

    /**
     * Toasts, reloads and sets the upgrade badge from is_up_level. Above level 1 the role
     * animation plays and, 200 ms later if the page is still there, the level icon and tip come
     * from the bean's image fields when both are set, else from LevelProvider; the level is then
     * saved under KEY_USER_LEVER.
     */
    fun roleUpSuccess(bean: UserUpgradeBean?) {
        if (isDestroyed) return
        ToastUtil.showSuccess("恭喜升级成功")
        loadData()
        if (bean != null) {
            val level = bean.user_level
            Log.d("升级111", bean.is_up_level().toString())
            mDatabind.includeHomeBottomBar.gpUpLevel.visibility =
                if (bean.is_up_level() == 1) View.VISIBLE else View.INVISIBLE
            if (level > 1) {
                startRoleUpAnim()
                lifecycleScope.launch {
                    delay(200)
                    if (isActivityGone()) return@launch

                    val hasLevelIcon = !bean.img.renwu_icon.isNullOrEmpty() &&
                        !bean.img.lv_text.isNullOrEmpty()

                    if (!hasLevelIcon) {
                        val levelInfo = LevelProvider.getLevelInfo(bean.user_level)
                        mDatabind.ivLevel.setImageResource(levelInfo.imageRes)
                        updateTipText(levelInfo.text)
                    } else {
                        Glide.with(this@AnswerHomeActivity)
                            .load(bean.img.renwu_icon)
                            .into(mDatabind.ivLevel)
                        updateTipText(bean.img.lv_text ?: "")
                    }
                    SpHelper.instance.put("KEY_USER_LEVER", level)
                }
            }
        }
    }

    /**
     * Opens message auth; openId and code are not passed on.
     */
    override fun onWxBindNotice(openId: String?, code: String?) {
        if (isDestroyed) return
        goToMessageAuth()
    }

    private fun onTreeRefresh() {
        loadData()
    }

    /**
     * false, meaning PermissionUtil found the permission granted, runs the login check; true does
     * nothing.
     */
    private fun onLoginStatus(status: Boolean?
    ) {
        if (!status!!) {
            LoginChecker.check(this)
        }
    }

    /**
     * Success clears the sign-in entry's phone-verification need; failure starts TxAuth again.
     */
    private fun onPhoneBindResult(success: Boolean
    ) {
        if (isDestroyed) {
            return
        }
        if (success) {
            dailyGold?.is_verify_phone = false
            ToastHelper.show("手机号认证成功")
            setDailyGold(dailyGold)
        } else {
            TxAuth.instance.startAuth(this, false)
        }
    }

    /**
     * A tree packet shows the red packet dialog and reloads so the tree's cooldown restarts.
     */
    private fun onTreeReceive(bean: RedPackageBean?
    ) {
        if (isDestroyed) {
            return
        }
        if (bean != null) {
            Analytics.instance().onEvent(AppConfig.context, "hone_tree_receive")
            showRedPackDialog(bean)
            loadData()
        }
    }

    /**
     * The call* functions are entry points for dialogs and helpers outside this class; each only
     * forwards to the private function.
     */
    fun callTryClaim() {
        tryClaim()
    }

    fun callShowUpgradeResult(s: String, type: Int, flag: Int) {
        showWithdrawSuccessDialog(s, type, flag)
    }

    /**
     * Closes the withdraw-way dialog either way; success toasts and hides the challenge card.
     */
    private fun onWithdrawResult(b: Boolean) {
        if (isDestroyed) {
            return
        }
        challengePopup?.dismiss()
        if (b) {
            ToastHelper.showToast(getString(com.garrilix.answerqy.R.string.apply_withdraw_success))
            val mDatabind = mDatabind
            mDatabind.stvSignup.clearAnimation()
            val group = mDatabind.gpSignuped
            group.gone()
        }
    }

    /**
     * The double dialog closes either way. Success shows "+gold元"; guideShown is false by then, so
     * that success dialog continues the chain.
     */
    private fun onDoubleRedResult(bean: TakeDoubleRedBean?) {
        if (isDestroyed) {
            return
        }
        doubleRedDialog?.dismiss()
        if (bean != null) {
            Analytics.getInstance().logEvent(AppConfig.PAGE_NAME, "home_newhongbao2_recevie")
            showNewerRedPocketSuccessDialog("+" + bean.gold + "元")
        } else {
            ToastHelper.showToast("领取失败")
            showNextHomeDialog()
        }
    }

    private fun callRefreshData() {
        showHomeGuide()
    }

    fun callResetClaim() {
        showNextHomeDialog()
    }

    fun callStopRollTimer() {
        cancelAnimTimer()
    }

    fun callShowRewardMoney(s: String) {
        showNewerRedPocketSuccessDialog(s)
    }

    private fun onFlyAnimUpdate(animation: ValueAnimator) {
        val f = animation.animatedValue as PointF
        val view = mDatabind.redPackFlyImage
        view.x = f.x
        view.y = f.y
    }

    /**
     * outres is_show 1 shows the retention popup the first time; otherwise, or on later presses,
     * ClickFilter.isQuickClick decides between exiting and the press-again toast. A null answer
     * goes straight to that check.
     */
    private fun onExitResult(bean: ExitAppBean?) {
        if (isDestroyed) {
            return
        }
        if (bean != null) {
            val outres = bean.outres
            val show = outres?.is_show() == 1
            if (show && !exitAppShown) {
                exitAppShown = true
                showExitDialog(bean)
                return
            }
        }
        if (!ClickFilter.isQuickClick()) {
            ToastHelper.showToast("再按一次退出app")
        } else {
            exitApp()
        }
    }

    private fun onTaskDone(b: Boolean) {
        if (b) {
            showChangeSuccessDialog()
        }
    }

    fun setAdEnabled(z: Boolean) {
        adEnabled = z
    }

    fun callStartRedAnim(view: View?) {
        startRedAnim(view)
    }

    /**
     * Sets guideShown, the flag the newer red packet success dialog checks before opening the
     * double packet; withdrawPending is not touched.
     */
    fun setWithdrawPending(z: Boolean) {
        guideShown = z
    }

    fun getHomeBean(): AnswerHomeBean? {
        return homeBean
    }

    /**
     * Stops the shake cooldown timer.
     */
    fun callStartRedPack() {
        cancelHongbaoTimer()
    }

    fun setDailyGold(gold: SignInDataHomeBean.DailyGold?) {
        dailyGold = gold
    }

    // ==================== 页面与弹窗工具 ====================

    private fun popupBuilder() = XPopup.Builder(this)

    /**
     * Checked by timers and delayed tasks before they touch views.
     */
    fun isActivityGone() = isDestroyed || isFinishing

    private fun isBottomPopupShowing() = bottomPopup?.isShow == true

    private fun isInterFullShowing() = isShowingAd

    /** The home's interstitial; the dialog chain goes on however it ends. */
    private fun loadInterstitialAd() = showInterFullAd()

    private fun setCqpShown(shown: Boolean) {
        cqpShown = shown
    }

    private fun setGameTaskShown(shown: Boolean) {
        gameTaskShown = shown
    }

    private fun setGameTaskDismissedFlag(dismissed: Boolean) {
        gameTaskDismissed = dismissed
    }

    /** Opens [fragment] as a page of its own. */
    private fun showFragment(fragment: Fragment) {
        BaseReplaceFragmentActivity.start(fragment, this)
    }

    /**
     * Clears the activity stack, then finishes this page.
     */
    private fun exitApp() {
        ActivityStackManager.getInstance().clear()
        finish()
    }

    /** The life icon and the buttons that stand for it start the classic answering. */
    fun onViewClick(view: View) {
        if (view.id == R.id.iv_live || view.id == R.id.ivGoAnswer) startAnswer()
    }

    /** The new user's step of the chain: the home guide, and the login for the login icon. */
    private fun refresh() {
        if (SpHelper.getBoolean("KEY_ANSWER_HOME_GUIDE", false)) showLoginDialog() else showHomeGuide()
    }

    /** A verified phone goes on with the sign-in withdrawal. */
    private fun onPhoneBound() {
        withdrawDailyGold(false)
    }

    // ==================== 数据回调 ====================

    private fun onHomeInfoChanged(bean: AnswerHomeBean?) {
        // A non-null answer replaces homeBean without a redraw; the next onHomeDataChanged draws
        // it.
        if (bean != null) homeBean = bean
    }

    /** The daily task's answer: today's sign-in still open shows the sign-in, else the chain goes on. */
    private fun onSignInStateChanged(unsigned: Boolean?) {
        // autoDismiss is set first, so the chain does not ask for the daily task again.
        autoDismiss = true
        if (unsigned == true && needShowSignIn) mViewModel.fetchDailyWithdraw() else showNextHomeDialog()
    }

    private fun onAppRefresh(event: Boolean) {
        if (event) loadData()
    }

    /** Type "3": the settings were closed, so the standing may have changed. */
    private fun handleDelayedType(type: String) {
        if (type == "3" && !isActivityGone()) loadData()
    }

    private fun postDelayedToast(text: String) {
        // Empty text posts nothing; other text shows a second later.
        if (text.isNotEmpty()) mDatabind.root.postDelayed({ ToastHelper.show(text) }, 1000L)
    }

    // ==================== 动画 ====================

    private fun onMarqueeUpdate(animation: ValueAnimator) {
        val point = animation.animatedValue as PointF
        mDatabind.marqueeView.x = point.x
        mDatabind.marqueeView.y = point.y
    }

    /**
     * Kept so the next flight and onDestroy can cancel the running one.
     */
    private var flyAnimator: ValueAnimator? = null

    /** The red packet floats across the screen, back and forth, while the egg can be smashed. */
    private fun startScrollAnimation() {
        // x runs between 0 and the screen width minus the view's width, so the image stays fully
        // on screen: 5750 ms per leg, back and forth without end. The previous animator is
        // cancelled so repeated loads never run two.
        val view = mDatabind.redPackFlyImage
        val animator = ValueAnimator.ofObject(
            PointEvaluator(), PointF(0f, view.y),
            PointF((ScreenUtils.getScreenWidth(this) - view.width).toFloat(), view.y)
        )
        animator.duration = animDuration / 4
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener { onFlyAnimUpdate(it) }
        flyAnimator?.cancel()
        flyAnimator = animator
        animator.start()
    }

    /** The coins of one follow-up fly to the gold counter. */
    private fun runDelayedAction() {
        if (!isActivityGone()) animManager?.reset()
    }

    /**
     * Stops both Lottie views once the role animation's second is over.
     */
    private fun roleUpDone() {
        mDatabind.lottieSmall.cancelAnimation()
        mDatabind.lottieBig.cancelAnimation()
    }

    /** Before the home is set up again: its timers stop and its animations end. */
    private fun clearHomeState() {
        cancelCountDownTimer()
        cancelHongbaoTimer()
        redRainTimer?.cancel()
        redRainTimer = null
        cancelAnimTimer()
        stopAnims()
    }

    /** The egg's cooldown is over: the egg shows again. */
    private fun backToAnswerHome() = onEggCountDownFinish()

    // ==================== 倒计时 ====================

    private var redRainTimer: CountDownTimer? = null

    /** The money tree's cooldown, shown under the tree; at its end the tree can be shaken. */
    private fun startTreeTimer(millis: Long) {
        cancelCountDownTimer()
        // start() returns the timer itself, so the field holds the running timer.
        countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mDatabind.tvTreeCountDown.text = TimeFormatter2.format(millisUntilFinished)
            }

            override fun onFinish() {
                // Clearing the field at the end lets startMoneyTree accept a claim again.
                countDownTimer = null
                mDatabind.tvTreeCountDown.gone()
                mDatabind.clTakeMoneyTip.visible()
            }
        }.start()
    }

    /** The shake's cooldown, shown under its entry; at its end the home loads again. */
    private fun startHongbaoTimer(millis: Long) {
        // Cancelling first keeps a single shake timer; the field is cleared at the end so tryClaim
        // accepts the shake again.
        cancelHongbaoTimer()
        countdownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mDatabind.includeHomeBottomBar.tvShakeNum.text = TimeFormatter2.format(millisUntilFinished)
            }

            override fun onFinish() {
                countdownTimer = null
                loadData()
            }
        }.start()
    }

    private fun cancelHongbaoTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /** The red rain's cooldown, shown under its entry; at its end the home loads again. */
    private fun startRedRainTimer(millis: Long) {
        // Cancels any earlier rain timer so only one writes the text.
        redRainTimer?.cancel()
        redRainTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mDatabind.includeHomeBottomBar.tvRedRainNum.text = TimeFormatter2.format(millisUntilFinished)
            }

            override fun onFinish() {
                redRainTimer = null
                loadData()
            }
        }.start()
    }

    /** The time left to withdraw the challenge's 1000 元; at its end the home loads again. */
    private class RollCountDownTimer(millis: Long, host: AnswerHomeActivity) : CountDownTimer(millis, 1000L) {
        private val host = WeakReference(host)

        override fun onTick(millisUntilFinished: Long) {
            val activity = host.get()
            if (activity == null || activity.isActivityGone()) return
            // The three parts are joined with colons into hh:mm:ss.
            val hms = CountryUtil.getTimeHMS(millisUntilFinished)
            activity.mDatabind.tvChallengeCountDown.text = hms[0] + ":" + hms[1] + ":" + hms[2]
        }

        override fun onFinish() {
            val activity = host.get() ?: return
            if (!activity.isActivityGone()) activity.loadData()
        }
    }

    /** After the coins have flown, the gold counter shows the gold they brought. */
    private class AfterAnimTask(host: AnswerHomeActivity) : Runnable {
        private val host = WeakReference(host)

        override fun run() {
            val activity = host.get() ?: return
            if (!activity.isActivityGone()) activity.refreshBalance()
        }
    }
}
