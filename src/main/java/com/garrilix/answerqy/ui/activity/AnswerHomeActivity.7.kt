package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binioter.guideview.u1185
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog
import com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.LoadStateListener
import com.garrilix.common.text.TimeDigitSpan
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics
import unnamed.AnswerLog
import unnamed.AppConfigCache
import unnamed.BottomBarHost
import unnamed.CacheUtil
import unnamed.DensityUtils
import unnamed.EventBusHelper
import unnamed.LoginChecker
import unnamed.MiscInit
import unnamed.PageHost
import unnamed.ScreenUtils
import unnamed.SpHelper
import unnamed.TaskReporter
import unnamed.TimeFormatter2
import unnamed.TxAuth

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    LoadStateListener,
    PageHost,
    BottomBarHost {

    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney: String = ""

    @JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid: String = ""

    private var homeBean: AnswerHomeBean? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var bmCgCount = 0

    private var doubleRedDialog: BasePopupView? = null
    private var xxlDialog: BasePopupView? = null
    private var aliPayDialog: BasePopupView? = null
    private var newerRedDialog: BasePopupView? = null
    private var guideView: u1185? = null
    private var animManager: AnimManager? = null
    private var popupView: BasePopupView? = null

    private var scaleAnimation: Animation? = null

    private var countDownTimer: CountDownTimer? = null
    private var autoTimer: CountDownTimer? = null
    private var taskCountdownTimer: CountDownTimer? = null
    private var isDailyTaskDone = false
    private var guideShown = false
    private var isAliPayBound = false
    private var exitAppShown = false
    private var cqpShown = false
    private var isSignInSkipped = false
    private var firstLoad = true
    private var canClick = false
    private var autoDismiss = false
    private var gameTaskShown = false

    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var adManager: RewardVideoPresenter? = null
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var progress = 0f
    private var countdownMillis = 0L

    private val animDuration = 3000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A failed registration is only logged, so the rest of onCreate still runs.
            EventBusHelper.instance().register(this)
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
        // registerForActivityResult has to run during creation, before the activity is started, so
        // the launcher is set up here.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            onTxAuthResult(this, result)
        }
        MiscInit.init()
    }

    // Returns true when a bm/cg dialog flow was started
    private fun checkBmCgDialog(): Boolean {
        // A missing homeBean or status counts as 0, which matches neither branch, so the method
        // returns false.
        val bmCgStatus = homeBean?.bmCgStatus ?: 0
        val bmData = homeBean

        if (bmData != null && bmCgStatus == 1) {
            // With status 1 the flow counts as started even when only the limited-activity dialog
            // is shown.
            val count = bmData.get_cg_info?.bm_count ?: 0

            if (count > 0) {
                mViewModel.requestBmCg()
            } else {
                showLimitedActivityDialog()
            }
            return true
        }

        if (bmCgStatus == 3) {
            // This flag lives in SpHelper, so it persists beyond this activity instance.
            val showed = SpHelper.getBoolean(
                "KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false
            )

            if (!showed) {
                mViewModel.requestBmCg()
                // The flag is written right after the request, whatever its outcome, so status 3
                // triggers the request only once and later calls return false.
                SpHelper.putBoolean(
                    "KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true
                )
                return true
            }
        }

        return false
    }

    private fun showWithdrawSuccessDialog(amount: String, btnType: Int, taskType: Int) {
        when (btnType) {
            // Only button types 0 to 2 log the view event. Type 3 does not.
            0, 1, 2 -> Analytics.instance().onEvent(AppConfig.context, "home_finshtixiansignin_view")
        }

        val popup = createPopupBuilder()
        // The dialog width is the screen width minus 40dp.
        popup.ⱞ(ScreenUtils.getScreenWidth(this) - DensityUtils.dp(40))
        popup.ᵌ(Color.parseColor("#cc000000"))

        val dialog = WithdrawSuccessDialog(
            this, amount, btnType, taskType
        ) { confirmed: Boolean ->
            if (!confirmed) {
                onTxAuthResultCancel()
            } else {
                setWithdrawPending(confirmed)
                TaskReporter().reportSimple(39321, this@AnswerHomeActivity, true)
            }

            // This runs for both the confirm and the cancel result.
            if (btnType == 3) {
                mViewModel.reportTask("1", "2")
            }
        }

        popup.asCustom(dialog)
        dialog.ሙ()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initTxAuth() {
        TxAuth.instance.startAuth(this, false)
        TxAuth.instance.attach(this)
    }

    private fun startTaskCountdown(millis: Long) {
        // Any running countdown is cancelled first, so two timers never both update the label and
        // both reload on finish.
        cancelTaskCountdown()
        // Ticks come every 100 ms, so the label refreshes several times per second.
        taskCountdownTimer = object : CountDownTimer(millis, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                countdownMillis = millisUntilFinished
                showCountdownText(millisUntilFinished)
            }

            override fun onFinish() {
                countdownMillis = 0L
                // With the default of 0 the label shows a zero time before the reload.
                showCountdownText()
                loadData()
            }
        }
        taskCountdownTimer?.start()
    }

    private fun checkBindPhone() {
        if (homeBean?.bind_phone == false) {
            showBindPhoneDialog()
        } else {
            onPhoneBound()
        }
    }

    private fun showCountdownText(millis: Long? = 0L) {
        val text = "\u5012\u8ba1\u65f6 " + TimeFormatter2.format(millis)
        val span = SpannableString(text)

        fun paint(start: Int, end: Int) {
            span.setSpan(TimeDigitSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The prefix escape is three characters plus a space, so index 4 is the first character of
        // the formatted time. Indexes 5, 8 and 11 stay unstyled, and the last span runs to the end
        // so any longer tail is still styled. Each call creates a new TimeDigitSpan because
        // setting the same span object again only moves it.
        paint(4, 5)
        paint(6, 7)
        paint(7, 8)
        paint(9, 10)
        paint(10, 11)
        paint(12, 13)
        paint(13, span.length)

        mDatabind.tvTaskTimer.text = span
    }

    private fun playRewardVideo(param: RewardVideoParam) {
        // The presenter is created on first use and reused for later videos.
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

    private fun startAutoTimer(millis: Long) {
        // Earlier timers are replaced the same way. Ticks are ignored and only the finish reloads
        // the data.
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

    private fun loadUserAvatar() {
        val bindZfb = homeBean?.bind_zfb
        val bindWx = homeBean?.bind_wx

        // Either account binding shows the avatar. The placeholder, fallback and error images are
        // all the default head, so a null pic still shows the default.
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

    private fun refreshIfAlive() {
        if (isDestroyed) {
            return
        }
        requestPhoneStatePermission()
    }

    private fun trimCache() {
        try {
            val size = CacheUtil.size(this)
            AnswerLog.d(TAG, "cache==$size")
            // When the size reported by CacheUtil exceeds 120, the cache is cleared and the new
            // size is logged.
            if (size > 120) {
                CacheUtil.clear(this)
                AnswerLog.d(TAG, "cache==" + CacheUtil.size(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showAliPayBindDialog(money: Float) {
        val popup = XPopup.Builder(this)
        popup.ᑺ(false)
        popup.Ὶ(false)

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
        dialog.ሙ()
    }

    // Returns true when the newer red packet dialog was shown
    private fun checkShowNewerRedPocketDialog(): Boolean {
        val cfg = AppConfigCache.appConfigBean
        val user = cfg?.user_data

        // Only an explicit isNew of 0 returns here. A null user returns false at the next check
        // because its money is null.
        if (user != null && user.isNew == 0) {
            return false
        }

        if (user?.money == null) {
            return false
        }

        Analytics.instance().onEvent(AppConfig.context, "home_newhongbao_view")

        val popup = XPopup.Builder(this).apply {
            デ(false)
            ಣ(0)
            ᑺ(false)
            ᬆ(true)
            Ὶ(true)
            ఙ(true)
        }

        val dialog = NewerRedPocketDialog(this) { confirmed: Boolean ->
            if (confirmed) {
                setRedPocketPending(true)
                mViewModel.requestNewerRedPocket()
            } else {
                onTxAuthResultCancel()
            }
        }

        popup.asCustom(dialog)
        dialog.ሙ()
        return true
    }

    private fun initScaleAnim() {
        val btnScaleAnim = R.anim.btn_scale_anim
        val animation = AnimationUtils.loadAnimation(this, btnScaleAnim)
        // This is a separate instance from the one attached to the button.
        scaleAnimation = AnimationUtils.loadAnimation(this, btnScaleAnim)
        mDatabind.ivScaleButton.animation = animation
    }

    companion object {
        val TAG: String = AnswerHomeActivity::class.java.simpleName

        private fun onTreeRefresh(activity: AnswerHomeActivity) {
            activity.loadData()
        }

        private fun onLoginStatus(
            activity: AnswerHomeActivity,
            status: Boolean?
        ) {
            // A null status throws at the !! operator.
            if (!status!!) {
                LoginChecker.check(activity)
            }
        }

        private fun onPhoneBindResult(
            activity: AnswerHomeActivity,
            success: Boolean
        ) {
            // Results that arrive after the activity is destroyed are dropped.
            if (activity.isDestroyed) {
                return
            }
            if (success) {
                // The verify flag is cleared before the redraw, so the refreshed sign-in UI
                // reflects the verified phone.
                activity.dailyGold?.is_verify_phone = false
                ToastHelper.show("手机号认证成功")
                activity.updateDailySignInUI(activity.dailyGold)
            } else {
                // If the bind fails, auth starts again.
                TxAuth.instance.startAuth(activity, false)
            }
        }

        private fun onTreeReceive(
            activity: AnswerHomeActivity,
            bean: RedPackageBean?
        ) {
            if (activity.isDestroyed) {
                return
            }
            // A null bean is ignored. Otherwise the dialog is shown before the home data reloads.
            if (bean != null) {
                Analytics.instance().onEvent(AppConfig.context, "hone_tree_receive")
                activity.showRedPackDialog(bean)
                activity.loadData()
            }
        }
    }
}
