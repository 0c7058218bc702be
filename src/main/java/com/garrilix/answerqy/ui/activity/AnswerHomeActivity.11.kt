package com.garrilix.answerqy.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.ChangeSuccessDialog
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.RefreshHomeEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.TaskRefreshEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.event.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.LoadStateListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionLogger
import unnamed.AdLoader
import unnamed.Analytics
import unnamed.AnswerLog
import unnamed.AppConfig
import unnamed.BottomBarHost
import unnamed.ClickFilter
import unnamed.LevelProvider
import unnamed.LoginChecker
import unnamed.PageHost
import unnamed.PermissionGuide
import unnamed.PermissionManager
import unnamed.SpHelper
import unnamed.ToastUtil
import unnamed.UserManager

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    LoadStateListener, PageHost, BottomBarHost {

    private var homeBean: AnswerHomeBean? = null
    private var redPackDialog: ShowRedPackDialogFragment? = null
    private var challengeResultPopup: BasePopupView? = null
    private var gameTaskDismissed = false
    private var gameTaskShown = false
    private var adReady = false
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var countdownMillis = 0L
    private var autoTimer: CountDownTimer? = null
    private var cashTimer: CountDownTimer? = null
    private lateinit var presenter: AdLoader
    private var canClick = false
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var bottomPopup: BasePopupView? = null
    private var firstLoad = true
    private var countdownTimer: CountDownTimer? = null
    private var withdrawPending = false
    private var currentIndex = -1

    @Autowired(name = "newer_red_pocket_did")
    @JvmField
    var newerRedPocketDid = ""

    companion object {
        val TAG: String = AnswerHomeActivity::class.java.simpleName
    }

    /**
     * Holds the activity only weakly, so a running timer does not keep a finished activity in
     * memory; each callback checks that it is still alive.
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
            // Integer division drops the remainder, so 2999 ms left shows as "2".
            val seconds = (millisUntilFinished / 1000L).toInt()
            // Any other state leaves both labels unchanged on this tick.
            when (state) {
                AutoState.Countdown -> {
                    activity.mDatabind.tvAutoCountdown.text = seconds.toString()
                }
                AutoState.Running -> {
                    val hms = CountryUtil.getTimeHMS(millisUntilFinished)
                    activity.mDatabind.tvCountDown.text = hms[1] + ":" + hms[2]
                }
            }
        }

        /**
         * canClick skips one interstitial: when it is set, it is cleared instead, so the next
         * finish loads the ad.
         */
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

    private class CashCountdownTimer(
        private val millis: Long,
        host: AnswerHomeActivity
    ) : CountDownTimer(millis, 1000L) {

        private val host = WeakReference(host)

        /**
         * While withdrawPending is set, the text goes to the view model and the label is left
         * alone. Otherwise the label is written directly and the view-model text is cleared, so
         * only one of them shows the countdown.
         */
        override fun onTick(millisUntilFinished: Long) {
            val activity = host.get()
            if (activity == null || activity.isActivityGone()) return
            val hms = CountryUtil.getTimeHMS(millisUntilFinished)
            if (!activity.withdrawPending) {
                activity.mDatabind.withdrawText.text =
                    hms[0] + ":" + hms[1] + ":" + hms[2] + " " + UserManager.instance().persistentPhone
                activity.mViewModel.setWithdrawText("")
            } else {
                activity.mViewModel.setWithdrawText(
                    hms[0] + ":" + hms[1] + ":" + hms[2] + " " + UserManager.instance().persistentPhone
                )
            }
        }

        /**
         * Refreshes the withdraw status once the countdown runs out.
         */
        override fun onFinish() {
            val activity = host.get()
            if (activity == null || activity.isActivityGone()) return
            activity.mViewModel.getWithDrawStatus()
        }
    }

    private fun showChangeSuccessDialog() {
        XPopup.Builder(this)
            .ᑺ(false)
            .Ὶ(false)
            .asCustom(ChangeSuccessDialog(this))
            .show()
    }

    /**
     * Cancels any earlier timer first, so only one auto countdown ever drives the labels.
     */
    private fun startCountdown(millis: Long, canClick: Boolean) {
        cancelAutoTimer()
        countdownMillis = millis
        autoTimer = AutoCountdownTimer(millis, this, canClick)
        autoTimer?.start()
    }

    private fun startSecondCountdown(millis: Long) {
        cancelCountdown()
        cashTimer = CashCountdownTimer(millis, this)
        cashTimer?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, so this is guarded for repeated
        // initView calls.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // presenter is lateinit and must be set before any later setup step can use it.
        presenter = AdLoader(this, this)
        mDatabind.titleBar.root.setBackgroundColor(Color.WHITE)

        initStatusBar()
        initLayout()
        observeViewModel()
        initEvent()
        initButtonAnimation()
        showInterstitialAfterDelay()
        Log.d("uid值", UserManager.instance().uid)
    }

    override fun layoutId(): Int = R.layout.activity_answer_home

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerBack(event: TaskRefreshEvent?) {
        if (isActivityGone()) return
        // Same one-shot rule as AutoCountdownTimer.onFinish: a pending canClick is used up instead
        // of showing an ad.
        if (canClick) canClick = false else loadInterstitialAd()
    }

    override fun onBackPressed() {
        if (!ClickFilter.canPass()) return
        // Logged-out users must press back twice to exit; logged-in users go through the view
        // model's exit confirmation.
        if (!LoginChecker.isLogin(this)) {
            if (ClickFilter.isBackTwice()) exitApp() else ToastHelper.show("再按一次退出app")
        } else {
            mViewModel.confirmExit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWxEvent?) {
        if (isActivityGone()) return
        // Only non-empty codes whose source is "TxUpgradeHelper" are passed on; other WeChat bind
        // events are ignored here.
        val code = if (event != null && !TextUtils.isEmpty(event.code) &&
            TextUtils.equals("TxUpgradeHelper", event.source)
        ) event.code else null
        if (code != null) {
            txUpgradeHelper?.handleCode(code)
        }
    }

    override fun onDestroy() {
        cancelAutoTimer()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyRefreshAnswerHomeEvent(event: RefreshHomeEvent?) {
        if (isDestroyed) return
        // success is compared with true so that a null value counts as failure.
        if (event != null && event.success == true) {
            // Clears the cached bind flags before reloading, so stale values do not show until
            // fresh data arrives.
            homeBean?.apply {
                setBind_wx(false)
                setBind_zfb(false)
            }
            loadUserAvatar()
            loadData()
        }
    }

    override fun onPause() {
        // adReady is true only between onResume and onPause.
        adReady = false
        super.onPause()
    }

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
        // Codes other than 1000 and 39321 are ignored.
        if (requestCode != 39321) return

        // An empty grantResults (interrupted request) counts as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // checkPermission runs on the IO scheduler; the result is delivered back on the main
            // thread.
            Observable.create<Boolean> { emitter -> checkPermission(this@AnswerHomeActivity, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { granted -> onLoginStatus(this@AnswerHomeActivity, granted) }
        } else {
            SpHelper.instance.showReminder("添加提醒", false)
            PermissionGuide.show(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (homeBean != null) ActionLogger.logReturn()
    }

    override fun onResume() {
        // Set before super.onResume() so code run during resume already sees the page as ready.
        adReady = true
        super.onResume()
        // gameTaskShown is consumed once: the reload happens on the first resume after it is set,
        // then the flag is cleared.
        if (gameTaskShown) {
            loadData()
            if (!AppConfig.config.isRta_is_tx && AppConfig.config.isZfb_rta_switch) {
                // currentIndex is set before startRta() is called.
                currentIndex = 2
                mViewModel.startRta()
            }
            gameTaskShown = false
        }
        if (SpHelper.instance.getBoolean("PIC_GUESS_IDIOM_FINISH_ALL")) {
            mDatabind.guessView.visibility = View.INVISIBLE
        }
        Analytics.get().track(CommonApp.instance, "home_view")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        if (isDestroyed) return
        // Acts only while gameTaskDismissed is set and clears it first, so a repeated event shows
        // no second toast or dialog.
        if (event != null && event.success && gameTaskDismissed) {
            gameTaskDismissed = false
            ToastHelper.show("已成功添加至日历")
            showNextHomeDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskContinueEvent(event: TaskContinueEvent?) {
        if (isActivityGone()) return
        if (event != null && event.type == 5000 && event.taskType == TaskType.AD_REWARD) {
            AnswerLog.log("Test-", "onTaskContinueEvent=激励视频回调")
            mViewModel.reportReward("1", "1")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskDoneEvent?) {
        if (isActivityGone() || event == null) return
        if (event.type == TaskType.TASK) {
            mViewModel.completeTask(event.taskId)
        } else if (event.type == TaskType.REFRESH) {
            mViewModel.refreshTasks()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isDestroyed) return
        if (event != null) {
            if (event.type == TaskType.AD_REWARD) {
                txUpgradeHelper?.reset()
            } else {
                // dailyGold may be null; setDailyGold then receives null.
                dailyGold?.set_verify_phone(false)
                setDailyGold(dailyGold)
            }
        }
    }

    override fun onRetry() {
        loadData()
    }

    override fun onBindZfbFailed(msg: String?) {
        if (isDestroyed) return
        showNextHomeDialog()
        ToastHelper.show("绑定支付宝失败")
    }

    override fun onBindZfbSucceeded() {
        if (isDestroyed) return
        Analytics.get().track(CommonApp.instance, "signpopup-alipay-success")
        ToastHelper.show("绑定支付宝成功")

        // The bind flag is kept in the view-model data, homeBean and the config, so all three are
        // updated before redrawing.
        mViewModel.signInData().value?.setBind_zfb(true)
        homeBean?.setBind_zfb(true)
        AppConfig.config?.setIs_show_zfb_sign_in(false)
        setDailyGold(dailyGold)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @TargetApi(23)
    fun requestPhoneStatePermission() {
        val missing = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            missing.add(Manifest.permission.READ_PHONE_STATE)
        }
        // If the permission is already held, the system dialog is skipped and the same request as
        // the 1000 result runs at once.
        if (missing.isEmpty()) {
            PermissionManager.instance.get().request(this)
        } else {
            requestPermissions(missing.toTypedArray(), 1000)
        }
    }

    override fun bindZfb(account: String?, name: String?) {
        if (isDestroyed) return
        // Null account or name are sent as empty strings.
        mViewModel.bindZfb(account ?: "", name ?: "")
    }

    fun roleUpSuccess(bean: UserUpgradeBean?) {
        if (isDestroyed) return
        ToastUtil.showSuccess("恭喜升级成功")
        loadData()
        if (bean != null) {
            val level = bean.user_level
            Log.d("升级111", bean.is_up_level().toString())
            mDatabind.levelLayout.levelBadge.visibility =
                if (bean.is_up_level() == 1) View.VISIBLE else View.INVISIBLE
            // The upgrade animation and icon update run only for levels above 1; the stored level
            // is not written otherwise.
            if (level > 1) {
                startRoleUpAnim()
                lifecycleScope.launch {
                    delay(200)
                    // The activity may be gone after the 200 ms wait, so this is checked again
                    // before the views are touched.
                    if (isActivityGone()) return@launch

                    // The server icon is used only when both renwu_icon and lv_text are present;
                    // otherwise the local LevelProvider entry is used.
                    val hasLevelIcon = !bean.img.renwu_icon.isNullOrEmpty() &&
                        !bean.img.lv_text.isNullOrEmpty()

                    if (!hasLevelIcon) {
                        val levelInfo = LevelProvider.getLevelInfo(bean.user_level)
                        mDatabind.levelIcon.setImageResource(levelInfo.imageRes)
                        setTipText(this@AnswerHomeActivity, levelInfo.text)
                    } else {
                        Glide.with(this@AnswerHomeActivity)
                            .load(bean.img.renwu_icon)
                            .into(mDatabind.levelIcon)
                        setTipText(this@AnswerHomeActivity, bean.img.lv_text ?: "")
                    }
                    // Saved only after the icon and text have been updated.
                    SpHelper.instance.put("KEY_USER_LEVER", level)
                }
            }
        }
    }

    override fun onWxBindNotice(openId: String?, code: String?) {
        if (isDestroyed) return
        goToMessageAuth()
    }
}
