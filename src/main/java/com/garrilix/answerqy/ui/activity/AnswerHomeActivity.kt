package com.garrilix.answerqy.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.PointF
import android.os.CountDownTimer
import android.util.Log
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binioter.guideview.u1185
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.AnswerResultDialog
import com.garrilix.answerqy.ui.dialog.NewerSignInDialog
import com.garrilix.answerqy.ui.dialog.RandomRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.RequestListener
import com.garrilix.common.update.UpdateHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import io.reactivex.ObservableEmitter
import unnamed.ActivityStackManager
import unnamed.AppSettings
import unnamed.AppSwitch
import unnamed.GoldHolder
import unnamed.HomeCallback
import unnamed.HomePresenter
import unnamed.InterFullAdListener
import unnamed.PageCallback
import unnamed.PermissionHelper
import unnamed.PermissionUtil
import unnamed.PointEvaluator
import unnamed.RouterHelper
import unnamed.ScreenUtils
import unnamed.StatisticsHelper
import unnamed.UserCache

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    RequestListener,
    HomeCallback,
    PageCallback {

    private var presenter: HomePresenter? = null

    private var interFullPresenter: InterFullSinglePresenter? = null

    private var adManager: AdPresenter? = null

    private var hasShownSignIn = false

    private var updateHelper: UpdateHelper? = null

    private var loginPopup: BasePopupView? = null

    private var isPaused = false

    private var animManager: AnimManager? = null

    private var alertPopup: BasePopupView? = null

    private var guideDialog: BasePopupView? = null

    private var animManager3: AnimManager? = null

    private var isLoaded = false

    private var animation: Animation? = null

    private var isShowingAd = false

    private var randomRedPackDialog: RandomRedPackDialogFragment? = null

    private var isVerifying = false

    private var needShowSignIn = false

    private var signInPopup: BasePopupView? = null

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var challengeResultPopup: BasePopupView? = null

    private var homeBean: AnswerHomeBean? = null

    private var animManager2: AnimManager? = null

    private var animTimer: CountDownTimer? = null

    private var claimTimer: CountDownTimer? = null

    private var guide: u1185? = null

    private var isRedPackShowing = false

    private var isRefreshing = false

    private var countdownMillis: Long = 0

    private var clickCount = 0

    private var progress = 0f

    private var redPackDialog: ShowRedPackDialogFragment? = null

    private var autoTimer: CountDownTimer? = null

    private var answerTimer: CountDownTimer? = null

    private var hasShownUpgrade = false

    private var isExitShown = false

    private var captchaListener: CaptchaListener? = null

    private var dailyGold: SignInDataHomeBean.DailyGold? = null

    private var gameTaskPopup: BasePopupView? = null

    private var bottomPopup: BasePopupView? = null

    private var upgradePopup: BasePopupView? = null

    private var exitPopup: BasePopupView? = null

    private var guideShown = false

    private var canClick = false

    private var txUpgradeHelper: TxUpgradeHelper? = null

    private var countDownTimer: CountDownTimer? = null

    private var isTimerRunning = false

    private var isSignInRequested = false

    private var verifyPopup: BasePopupView? = null

    private var energyPopup: BasePopupView? = null

    private var cashTimer: CountDownTimer? = null

    private var userInfoDialog: UserInfoDialog? = null

    private var isUserInfoShown = false

    /**
     * ARouter fills this from the route extra of this name when injection runs. Otherwise the
     * initial value stays.
     */
    @Autowired(name = "newer_red_pocket_money")
    @JvmField
    var newerRedPocketMoney: String = ""

    @Autowired(name = "newer_red_pocket_did")
    @JvmField
    var newerRedPocketDid: String = ""

    private var isFirstLoad = true

    private var adEnabled = true

    private var lastPosition = -1

    private var autoScroll = true

    // 滚动动画时长
    private val animDuration = 23000L

    private val autoRunnable = Runnable {
        backToAnswerHome()
    }

    /**
     * This is evaluated once when the activity is constructed. Later changes to audit mode or
     * adCqpSwitch are not seen by this instance.
     */
    private val debugMode =
        AppConfig.getInstance().isAuditMode() || AppSettings.config.adCqpSwitch == 0

    companion object {
        val TAG =
            Companion::class.java.simpleName
    }

    private fun stopAnims() {
        animManager?.stopAnim()
        animManager2?.stopAnim()
        animManager3?.stopAnim()
    }

    private fun delayHandleType(type: String) {
        // The callback is posted on the root view, so handleDelayedType runs on the main thread
        // after 2 s.
        getMDatabind().root.postDelayed({
            handleDelayedType(type)
        }, 2000L)
    }

    // 横向滚动动画：从屏幕左侧外移动到屏幕右侧，无限循环
    private fun startMarqueeAnim() {
        // The marquee row is read from the view's y only while progress is not yet positive, so
        // later restarts keep the row captured the first time.
        if (progress <= 0f) {
            progress = getMDatabind().marqueeView.y
        }
        // Starting at -width puts the view fully off the left edge, and ending at the screen width
        // puts it fully off the right. For example, with width 300 and a 1080 px screen, x runs
        // from -300 to 1080, which is 1380 px in 23000 ms, about 60 px per second.
        val width = getMDatabind().marqueeView.width.toFloat()
        val start = PointF(-width, progress)
        val end = PointF(ScreenUtils.getScreenWidth(this).toFloat(), progress)
        val animator = ValueAnimator.ofObject(PointEvaluator(), start, end)
        animator.duration = animDuration
        // RESTART with INFINITE jumps back to the left edge on each loop, and the linear
        // interpolator keeps the speed constant across the pass.
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { onMarqueeUpdate(it) }
        animator.start()
    }

    private fun showSignupDialog(bean: SignInDataHomeBean) {
        StatisticsHelper.getInstance().onEvent(AppConfig.EVENT_PAGE, "home_signin_view")
        // Any visible sign-in popup is dismissed first, so signInPopup always refers to the single
        // popup currently shown.
        if (signInPopup?.isShow == true) {
            signInPopup?.dismiss()
        }
        val builder = popupBuilder()
        builder.ⱞ(ScreenUtils.getScreenWidth(this))
        // The first callback claims gold and clears needShowSignIn. The second moves on to the
        // next pending dialog without claiming.
        val popup: BasePopupView = NewerSignInDialog(this, bean, { gold ->
            needShowSignIn = false
            dailyGold = gold
            receiveSignInGold(gold)
        }, {
            checkNextDialog()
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
            getMViewModel().answerResultLiveData.value
        ) { action ->
            when (action) {
                // Action 0 continues the current challenge and 1 starts the next one. Any other
                // value does nothing.
                0 -> getMViewModel().continueChallenge()
                1 -> startNextChallenge()
            }
        }
        builder.asCustom(popup)
        challengeResultPopup = popup
        popup.show()
    }

    private fun startAutoRefresh() {
        // onRefreshDone runs 3 seconds later whether or not loadData has finished or succeeded.
        getMDatabind().root.postDelayed({
            onRefreshDone()
        }, 3000L)

        // The gold counter is redrawn from GoldHolder before the reload, so it shows the cached
        // value straight away.
        getMDatabind().goldView.updateText(GoldHolder.gold.toString(), 1)

        loadData()
    }

    private fun showInterFullAd() {
        // This returns early so no ad is attached to an activity that has already been destroyed.
        if (isDestroyed) {
            return
        }
        if (interFullPresenter == null) {
            interFullPresenter = InterFullSinglePresenter.getInstance(this)
        }
        // Timeout, failure and close all call checkNextDialog, so the dialog sequence carries on
        // whichever way the ad ends.
        interFullPresenter?.showAd(1104, object : InterFullAdListener {
            override fun onTimeout(type: Int) {
                Log.e("zhangsan", "ad-time-out:---")
                checkNextDialog()
            }

            override fun onFail(type: Int) {
                Log.e("zhangsan", "ad-fail:---")
                checkNextDialog()
            }

            override fun onClose(type: Int) {
                Log.e("zhangsan", "ad-close:---")
                checkNextDialog()
            }
        }, this)
    }

    /**
     * onNext(true) means permission was missing and a request was started. onNext(false) means it
     * was already granted. The emitter is never completed here.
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
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
    }

    private fun showRandomRedPackDialog() {
        if (isDestroyed) {
            return
        }
        if (!AppSwitch.isShowRedPack()) {
            return
        }
        // The fragment is created once and reused. Setting the listener on every call replaces the
        // previous one.
        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance()
        }
        randomRedPackDialog?.setRedPackListener(object : RandomRedPackDialogFragment.RedPackListener {
            override fun onConfirm() {
                val param = RewardVideoParam()
                param.position = AdPosition.RANDOM_RED_PACK
                param.type = 13000
                showRewardVideo(param)
            }

            override fun onCancel() {}
        })
        // show is skipped while the dialog is already visible, which avoids adding the same
        // fragment twice.
        if (randomRedPackDialog?.isShowing() == false) {
            randomRedPackDialog?.show(supportFragmentManager, TAG, "摇一摇，获得现金红包", true)
        }
    }

    /**
     * The order matters. The stack and user cache are cleared first, then this activity is
     * re-added, so it ends up as the only entry in the stack.
     */
    private fun resetHome() {
        clearHomeState()
        ActivityStackManager.getInstance().clear()
        UserCache.clear()
        ActivityStackManager.getInstance().add(this)
    }

    private fun startAnswer() {
        // A missing homeBean or live counts as 0 lives, which leads to takeEnergy instead of
        // opening the answer page.
        val lives = homeBean?.live?.lives ?: 0
        if (lives <= 0) {
            getMViewModel().takeEnergy()
        } else {
            RouterHelper.navigate("/app/AnswerActivity")
        }
    }

    // UI数据变化
    private fun observeViewModel() {
        getMViewModel().homeInfoLiveData.observe(this) {
            onHomeInfoChanged(it)
        }
        getMViewModel().takeDoubleRedLiveData.observe(this) {
            onTakeDoubleRed(it)
        }
        getMViewModel().answerHomeLiveData.observe(this) { resource ->
            getMDatabind().swipeRefreshLayout.isRefreshing = false
            getMDatabind().setResource(resource)
            // homeBean becomes null whenever the resource or its data is null.
            homeBean = resource?.data
            onHomeDataChanged(resource)
        }
        getMViewModel().signInStateLiveData.observe(this) {
            onSignInStateChanged(it)
        }
        getMViewModel().bmCgStatusLiveData.observe(this) {
            onBmCgStatusChanged(it)
        }
        getMViewModel().exitAppLiveData.observe(this) {
            onExitResult(it)
        }
        getMViewModel().signInDataLiveData.observe(this) {
            onSignInDataChanged(it)
        }
        getMViewModel().signInResultLiveData.observe(this) {
            onSignInResult(it)
        }
        getMViewModel().answerResultLiveData.observe(this) {
            onAnswerStatusChanged(it)
        }
        getMViewModel().phoneBindLiveData.observe(this) {
            onPhoneBindResult(it)
        }
        getMViewModel().yiDunVerifyLiveData.observe(this) {
            onCaptchaVerified(it)
        }
        getMViewModel().yiDunVerifyErrorLiveData.observe(this) {
            handleVerifyError(it)
        }
        getMViewModel().treeRedPackageLiveData.observe(this) {
            onTreeReceive(it)
        }
        getMViewModel().redPackageLiveData.observe(this) {
            onRedPackageReceived(it)
        }
        appViewModel.refreshEvent.observeInActivity(this) { event ->
            onAppRefresh(event)
        }
        getMViewModel().userUpgradeLiveData.observe(this) {
            onUserUpgradeResult(it)
        }
        getMViewModel().bindPhoneLiveData.observe(this) {
            onBindPhoneResult(it)
        }
        getMViewModel().takeEnergyLiveData.observe(this) { bean ->
            if (isDestroyed) {
                return@observe
            }
            if (bean != null) {
                // Status 4 only shows a toast. Any other status opens the life-over dialog. A null
                // bean is ignored.
                if (bean.status != 4) {
                    showLifeOverDialog(bean)
                } else {
                    ToastHelper.showToast("体力值不足")
                }
            }
        }
        getMViewModel().rtaIsTargetLiveData.observe(this) {
            onRtaTargetResult(it)
        }

        getMViewModel().taskDoneLiveData.observe(this) {
            onTaskDone(it)
        }
    }

}
