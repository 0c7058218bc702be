package com.garrilix.answerqy.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PointF
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.RenderMode
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.NewSetupDialog
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.TakeDoubleRedBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.event.TaskType
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.LoadStateListener
import com.garrilix.common.update.UpdateHelper
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.ActionLogger
import unnamed.Analytics
import unnamed.AdCodeIdUtils
import unnamed.AuthChecker
import unnamed.BottomBarHost
import unnamed.ClickFilter
import unnamed.DelayUtils
import unnamed.DensityUtils
import unnamed.PageHost
import unnamed.ScreenUtils

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    LoadStateListener, PageHost, BottomBarHost {

    private var popupHelper: UpdateHelper? = null
    private var animManager: AnimManager? = null
    private var popupView: BasePopupView? = null
    private var challengePopup: BasePopupView? = null
    private var animManager2: AnimManager? = null
    private var cqpShown = false
    private var animation: Animation? = null
    private var exitAppShown = false
    private var signInDialog: BasePopupView? = null
    private var challengeResultPopup: BasePopupView? = null
    private var homeBean: AnswerHomeBean? = null
    private var animManager3: AnimManager? = null
    private var claimTimer: CountDownTimer? = null
    private var redPackDialog: ShowRedPackDialogFragment? = null
    private var autoTimer: CountDownTimer? = null
    private var countdownTimer: CountDownTimer? = null
    private var guideShown = false
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var doubleRedDialog: BasePopupView? = null
    private var aliPayDialog: BasePopupView? = null
    private var bottomPopup: BasePopupView? = null
    private var isDialogShowing = false
    private var guideVisible = false
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var cashTimer: CountDownTimer? = null
    private var signedUp = false
    private var adReady = false
    private var guideDialog: BasePopupView? = null
    private var alertPopup: BasePopupView? = null
    private var animTimer: CountDownTimer? = null

    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney: String = ""

    @JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid: String = ""

    private var firstLoad = true
    private var adEnabled = true
    private val animDuration: Long = 0L
    private val debugMode: Boolean = false

    // Accessors used by listeners, timers and observers of this activity.
    companion object {
        fun getTag(): String = AnswerHomeActivity.readTag()

        fun callTryClaim(activity: AnswerHomeActivity) {
            activity.tryClaim()
        }

        fun callShowUpgradeResult(activity: AnswerHomeActivity, s: String, type: Int, flag: Int) {
            activity.showWithdrawSuccess(s, type, flag)
        }

        private fun onWithdrawResult(activity: AnswerHomeActivity, b: Boolean) {
            // Network results can arrive after the activity is gone. Touching popups or bindings
            // then is skipped.
            if (activity.isDestroyed) {
                return
            }
            // The popup is dismissed on both outcomes. Only success stops the button animation and
            // hides the signed-up group.
            activity.challengePopup?.dismiss()
            if (b) {
                ToastHelper.showToast(activity.getString(com.garrilix.answerqy.R.string.apply_withdraw_success))
                val mDatabind = activity.mDatabind
                mDatabind.withdrawBtn.clearAnimation()
                val group = mDatabind.gpSignuped
                group.gone()
            }
        }

        private fun onDoubleRedResult(activity: AnswerHomeActivity, bean: TakeDoubleRedBean?) {
            if (activity.isDestroyed) {
                return
            }
            activity.doubleRedDialog?.dismiss()
            if (bean != null) {
                Analytics.getInstance().logEvent(AppConfig.PAGE_NAME, "home_newhongbao2_recevie")
                // The reward is shown as text, e.g. a gold of 0.3 becomes "+0.3元".
                activity.showNewerRedPocketSuccessDialog("+" + bean.gold + "元")
            } else {
                // On failure the home dialog sequence still moves on, so later dialogs are not
                // held up.
                ToastHelper.showToast("领取失败")
                activity.showNextHomeDialog()
            }
        }

        private fun callRefreshData(activity: AnswerHomeActivity) {
            activity.showHomeGuide()
        }

        fun callResetClaim(activity: AnswerHomeActivity) {
            activity.showNextHomeDialog()
        }

        fun callStopRollTimer(activity: AnswerHomeActivity) {
            activity.cancelUpgradeTimer()
        }

        fun callShowRewardMoney(activity: AnswerHomeActivity, s: String) {
            activity.showNewerRedPocketSuccessDialog(s)
        }

        private fun onFlyAnimUpdate(activity: AnswerHomeActivity, animation: ValueAnimator) {
            // The animator must be driven with PointF values, otherwise this cast throws.
            val f = animation.animatedValue as PointF
            val view = activity.mDatabind.redPackFlyImage
            view.x = f.x
            view.y = f.y
        }

        private fun onExitResult(activity: AnswerHomeActivity, bean: ExitAppBean?) {
            if (activity.isDestroyed) {
                return
            }
            if (bean != null) {
                val outres = bean.outres
                val show = outres?.is_show() == 1
                // exitAppShown limits the exit dialog to once per activity instance. Later back
                // presses fall through to the double-press check.
                if (show && !activity.exitAppShown) {
                    activity.exitAppShown = true
                    activity.showExitDialog(bean)
                    return
                }
            }
            // The first press only shows a toast. A second press inside ClickFilter's quick-click
            // window goes to initPlugins instead.
            if (!ClickFilter.isQuickClick()) {
                ToastHelper.showToast("再按一次退出app")
            } else {
                activity.initPlugins()
            }
        }

        private fun onTaskDone(activity: AnswerHomeActivity, b: Boolean) {
            if (b) {
                activity.showChangeSuccessDialog()
            }
        }

        fun setAdEnabled(activity: AnswerHomeActivity, z: Boolean) {
            activity.adEnabled = z
        }

        fun callStartRedAnim(activity: AnswerHomeActivity, view: View?) {
            activity.startRedAnim(view)
        }

        fun setWithdrawPending(activity: AnswerHomeActivity, z: Boolean) {
            activity.guideShown = z
        }

        fun getHomeBean(activity: AnswerHomeActivity): AnswerHomeBean? {
            return activity.homeBean
        }

        fun callStartRedPack(activity: AnswerHomeActivity) {
            activity.cancelHongbaoTimer()
        }

        fun setDailyGold(activity: AnswerHomeActivity, gold: SignInDataHomeBean.DailyGold?) {
            activity.dailyGold = gold
        }
    }

    private fun showSetupDialog() {
        if (isDestroyed) {
            return
        }
        val builder = newPopupBuilder()
        builder.maxWidth(ScreenUtils.getScreenHeight(this) - DensityUtils.dp2px(40))
        val view = NewSetupDialog(this, mViewModel) {
            showMessage(this, "3")
        }
        builder.asCustom(view)
        popupView = view
        view.show()
    }

    private fun startRollTimer(l: Long) {
        // Any earlier timer goes through cancelUpgradeTimer before the new one is stored in
        // animTimer.
        cancelUpgradeTimer()
        val timer = RollCountDownTimer(l, this)
        animTimer = timer
        timer.start()
    }

    private fun tryClaim() {
        // A non-null countdownTimer means the cooldown is still running, so claiming is refused.
        if (countdownTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }
        val text = mDatabind.redPackLayout.redPackText.text
        // The label "已领完" or "剩余0次" means no shakes are left today. Any other label, including
        // null, allows a random red pack.
        if (!TextUtils.equals("已领完", text) && !TextUtils.equals("剩余0次", text)) {
            showRandomRedPack()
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

    private fun postInitFlyAnim() {
        val activity = this
        // Posting defers the scroll animation until the fly image has been laid out.
        mDatabind.redPackFlyImage.post { startScrollAnimation(activity) }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun startRedAnim(view: View?) {
        if (!isDestroyed && view != null) {
            // The manager is built once and reused. Later calls keep the first target view, and
            // the view argument is then only checked for null.
            if (animManager == null) {
                val builder = AnimManager.Builder()
                builder.setContext(this)
                builder.setModule(AnimManager.AnimModule.SMALL)
                builder.setTargetView(view)
                builder.setAnchorView(mDatabind.redPackBox.redPackImage)
                builder.setListener(object : AnimManager.Listener {
                    override fun onAnimEnd(manager: AnimManager) {
                        // Each finished run schedules AfterAnimTask 2000 ms later.
                        DelayUtils.runDelayed(AfterAnimTask(this@AnswerHomeActivity), 2000L)
                    }

                    override fun onAnimStart(manager: AnimManager) {}
                })
                builder.setTag("red")
                builder.setDuration(1000L)
                animManager = builder.build()
            }
            // Resets any running animation, then queues four follow-ups spaced 100 ms apart.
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

    private fun showUpdateDialog(s: String) {
        // No update dialog is stacked on top of an open bottom popup. The helper is created lazily
        // and reused.
        if (isBottomPopupShowing()) {
            return
        }
        if (popupHelper == null) {
            popupHelper = UpdateHelper(this)
        }
        popupHelper?.showUpdate(s)
    }

    private fun cancelCountDown() {
        val timer = claimTimer
        if (timer != null) {
            timer.cancel()
        }
        // Nulling the field lets later checks treat the countdown as not running.
        claimTimer = null
    }

    private fun handleTxUpgrade(bean: UserUpgradeBean) {
        if (txUpgradeHelper == null) {
            txUpgradeHelper = TxUpgradeHelper(this)
        }
        val helper = txUpgradeHelper
        if (helper != null) {
            // The callback is set before startUpgrade so that any result reported during
            // startUpgrade reaches it. Codes other than 1 to 5 are ignored.
            helper.setCallback { code: Int, data: Any? ->
                val flag = 1
                if (code != 1) {
                    if (code != 2) {
                        if (code != 3) {
                            if (code != 4) {
                                if (code == 5) {
                                    val homeBean = getHomeBean(this)
                                    homeBean?.setBind_zfb(true)
                                }
                            } else {
                                // Code 4 must carry a UserUpgradeBean, otherwise this cast throws.
                                val upgradeBean = data as UserUpgradeBean
                                applyProgress(this, upgradeBean.money.toFloat())
                            }
                        } else if (AuthChecker.checkAuth(this)) {
                            val intent = Intent(this, MessageAuthActivity::class.java)
                            intent.putExtra("position", TaskType.AUTH)
                            startActivity(intent)
                        }
                    } else {
                        showPopup(this)
                    }
                } else {
                    // Code 1 must carry a UserWithdrawResultBean. The flag is 0 when txType is 2
                    // and 1 for any other txType.
                    val activity = this
                    val withdrawBean = data as UserWithdrawResultBean
                    callShowUpgradeResult(
                        activity,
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

    private fun setupTxUpgrade() {
        mDatabind.txTipView.setTip(AdCodeIdUtils.fallbackAdIdOne.toString(), 1)
        // The click handler is bound before loadData, so the views respond once the data arrives.
        mDatabind.setClickHandler(this)
        loadData()
    }

    private fun startRoleUpAnim() {
        ActionLogger.logRoleUpShow()
        val view = mDatabind.lottieSmall
        val mode = RenderMode.AUTOMATIC
        view.setRenderMode(mode)
        // A repeat count of 0 plays each Lottie animation once.
        view.setRepeatCount(0)
        view.playAnimation()
        val view1 = mDatabind.lottieBig
        view1.setRenderMode(mode)
        view1.setRepeatCount(0)
        view1.playAnimation()
        // Scales from 1.0 to 0.3 around the view's centre. Repeat mode 2 is REVERSE and the repeat
        // count is 1, so it shrinks for 500 ms and grows back for 500 ms. That 1000 ms total
        // matches the delay below.
        val animation = ScaleAnimation(
            1.0f, 0.3f, 1.0f, 0.3f,
            mDatabind.roleUpView.width / 2.0f,
            mDatabind.roleUpView.height / 2.0f
        )
        animation.setDuration(500L)
        animation.setFillBefore(true)
        animation.setRepeatMode(2)
        animation.setRepeatCount(1)
        mDatabind.roleUpView.startAnimation(animation)
        // Because this runs in lifecycleScope, roleUpDone is not reached if the activity is
        // destroyed during the delay.
        lifecycleScope.launch {
            delay(1000L)
            roleUpDone(this@AnswerHomeActivity)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun startImageAnim(view: View?) {
        // ClickFilter.canClick drops repeated taps, so rapid clicks do not restart the animation.
        if (ClickFilter.canClick() && view != null) {
            if (animManager3 == null) {
                val builder = AnimManager.Builder()
                builder.setContext(this)
                builder.setDuration(600L)
                builder.setModule(AnimManager.AnimModule.SMALL)
                builder.setTargetView(view)
                builder.setAnchorView(mDatabind.redPackLayout.redPackAnimView)
                builder.setListener(object : AnimManager.Listener {
                    // On completion the coin animation is finished, the game task is marked shown,
                    // and an upgrade check is requested, in that order.
                    override fun onAnimEnd(manager: AnimManager) {
                        val manager1 = getCoinAnimManager(this@AnswerHomeActivity)
                        manager1?.finish()
                        setGameTaskShown(this@AnswerHomeActivity, true)
                        requestUpgradeCheck(this@AnswerHomeActivity)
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
}
