package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.animation.Animation
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.HomeRtaWithdrawDialog
import com.garrilix.answerqy.ui.dialog.NewerDoubleRedPocketDialog
import com.garrilix.answerqy.ui.dialog.SecurityVerificationDialog
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.UpgradeDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.event.TaskType
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.LoadStateListener
import com.garrilix.common.update.AppUpdateHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.AlipayBindHelper
import unnamed.Analytics
import unnamed.AnswerLog
import unnamed.AppConfig
import unnamed.AppStateHelper
import unnamed.BottomBarHost
import unnamed.MainTask
import unnamed.MainThreadHelper
import unnamed.PageHost
import unnamed.ScreenUtil
import unnamed.SpHelper
import unnamed.TimeFormatter2

/**
 * Home screen of the answer feature: popup and dialog handling, the money
 * and upgrade flows, and the callbacks that follow verification, binding,
 * red packet and upgrade results.
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), LoadStateListener, PageHost, BottomBarHost {

    private var guideShown = false
    private var isAnswering = false
    private var cqpShown = false            // 插屏广告是否已展示过
    private val debugMode = false
    private var adReady = false
    @Autowired(name = "newer_red_pocket_money")
    @JvmField
    var newerRedPocketMoney: String = ""
    @Autowired(name = "newer_red_pocket_did")
    @JvmField
    var newerRedPocketDid: String? = ""
    private var autoDismiss = false
    private var guideVisible = false
    private var isDailyTaskDone = false
    private var resultDialogShown = false
    private var isAliPayBound = false
    private var isDialogShowing = false
    private var needSecurityVerify = false
    private var adEnabled = true
    private var cashTimer: CountDownTimer? = null
    private var redPackDialog: ShowRedPackDialogFragment? = null
    private var claimTimer: CountDownTimer? = null
    private var guideDialog: BasePopupView? = null          // 安全验证弹窗
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var progress = 0f
    private var countdownTimer: CountDownTimer? = null
    private var homeBean: AnswerHomeBean? = null            // 答题首页数据
    private var alertPopup: BasePopupView? = null
    private var animation: Animation? = null
    private var challengeResultPopup: BasePopupView? = null
    private var bottomPopup: BasePopupView? = null
    private var aliPayDialog: BasePopupView? = null
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var doubleRedDialog: BasePopupView? = null  // 双倍红包弹窗
    private var popupView: BasePopupView? = null
    private var popupHelper: AppUpdateHelper? = null
    private var animManager2: AnimManager? = null
    private var animManager3: AnimManager? = null
    private var animTimer: CountDownTimer? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var alipayBindHelper: AlipayBindHelper? = null
    private var interFullSinglePresenter: InterFullSinglePresenter? = null
    private var firstLoad = true
    private var currentIndex = -1
    private var autoScroll = true

    companion object {
        val TAG: String = AnswerHomeActivity::class.java.simpleName
    }

    // 首页弹窗按顺序逐个处理
    private fun showNextHomeDialog() {
        // 首次进入、非腾讯 rta 且开启支付宝 rta 时，先请求 rta 提现
        if (!isAnswering && !AppConfig.config.isRta_is_tx && AppConfig.config.isZfb_rta_switch) {
            // Each branch below sets its own flag before returning, so the next call moves on to
            // the following step. Setting this before the request keeps a second call from sending
            // the rta withdraw request again.
            isAnswering = true
            currentIndex = 1
            mViewModel.requestRtaWithdraw()
            return
        }
        // 是否是新人
        val isNewUser = AppConfig.config?.user_data?.isNew

        // 带入了新人红包金额时，先展示领取成功弹窗
        if (!TextUtils.isEmpty(newerRedPocketMoney)) {
            isAliPayBound = true
            guideShown = true
            showNewerRedPocketSuccessDialog("+${newerRedPocketMoney}元")
            // Cleared after use so the newer red pocket success dialog is shown only once per
            // value passed in.
            newerRedPocketMoney = ""
            return
        }

        if (!isAliPayBound && checkNewerRedPocket()) {
            isAliPayBound = true
            return
        }


        // A stored 0 means no interstitial has been recorded yet, which the interval check below
        // treats as allowed.
        val lastShowCqpTime2 = SpHelper.getLong("KEY_ANSWER_HOME_SHOW_CQP_TIME", 0L)
        // The config value is multiplied by 60 before being added to the stored time, so the
        // result must match the unit of TimeFormatter2.currentTime(). For example, stored 1000 and
        // config 5 allow the ad only once the current time passes 1300.
        val cqpTime1 = (AppConfig.config?.app_home_cqp_time ?: 0)

        // 统一插屏判断：cp_shouye=true 第一次进来插 / cp_shouye=false 按间隔规则
        if (AppConfig.config.isCp_shouye) {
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
                // The time is stored before the ad loads, so the interval counts from this attempt
                // even if the ad never shows.
                SpHelper.putLong("KEY_ANSWER_HOME_SHOW_CQP_TIME", TimeFormatter2.currentTime())
                cqpShown = true
                loadInterstitialAd()
                return
            }
        }

        // 签到成功后的插屏（独立于 isCp_shouye）
        if (AppConfig.config.isQiandao_cp && isDialogShowing && !debugMode) {
            // Reset before loading so the sign-in interstitial runs once for each time the flag is
            // set.
            isDialogShowing = false
            loadInterstitialAd()
            return
        }


        // 新人且 SP 里 KEY_ANSWER_HOME_GUIDE 为 false（未看过首页引导）→ 延迟 300ms 处理
        if (isNewUser == 1 && !SpHelper.getBoolean("KEY_ANSWER_HOME_GUIDE", false)) {
            // This branch sets no flag, so every call repeats the delayed refresh until
            // KEY_ANSWER_HOME_GUIDE becomes true.
            mDatabind.root.postDelayed({
                refresh()
            }, 300L)
            return
        }
        // No flag is set here either; the chain only gets past this step once autoDismiss is true.
        if (!autoDismiss) {
            adEnabled = true
            mViewModel.requestDailyTask()
            return
        }
        if (!resultDialogShown && handleResultDialog()) {
            resultDialogShown = true
            return
        }
        if (!isDailyTaskDone) {
            // Guarded by isDailyTaskDone so the delayed toast is posted once, at the end of the
            // chain.
            postDelayedToast("")
            isDailyTaskDone = true
        }
    }
    // 升级弹窗回调，判断是提现升级(1)还是普通升级，
    // 以及对应的广告配置，
    // 三种情况：展示激励视频，插屏广告，不看广告升级
    private fun showUpgradeDialog() {
        val bean = homeBean ?: return
        val userProfile = bean.userProfile ?: return

        Analytics.get().onEvent(AppHolder.context, "home_upgradepop_view")
        val builder = createPopupBuilder()
        builder.ⱞ(ScreenUtil.getScreenWidth(this))
        val dialog = UpgradeDialog(this, userProfile.user_level ?: 1) { type ->
                if (type == 1) {
                  // Defaults to 1, the no-ad upgrade. Values other than 1, 2 or 3 leave the
                  // callback doing nothing.
                  val withdrawalUpgrade = SpHelper.getInt("KEY_WITHDRAWAL_UPGRADE", 1)
                    AnswerLog.d("Test-", "AnswerHomeActivity withdrawalUpgrade=$withdrawalUpgrade")
                    when(withdrawalUpgrade){
                        1 -> {//不看广告
                            AnswerLog.d("Test-", "withdrawalUpgrade=不看广告升级")
                            mViewModel.requestUpgrade("1", "1")
                        }
                        2 -> {// 插全屏
                            AnswerLog.d("Test-", "withdrawalUpgrade=插全屏")
                            showFullScreenAdFor(TaskType.FULL_SCREEN)
                        }
                        3 -> {// 激励视频
                            AnswerLog.d("Test-", "withdrawalUpgrade=激励视频")
                            handleRewardVideo(RewardVideoParam().apply {
                                taskId = ""
                                did = ""
                                position = TaskType.FULL_SCREEN
                                type = 5000
                            })
                        }
                        else -> {}
                    }

                } else {
                    // Only 2 shows an ad; every other value, including the default, upgrades
                    // without one.
                    val normalUpgrade = SpHelper.getInt("KEY_NORMAL_UPGRADE", 1)
                    AnswerLog.d("Test-", "AnswerHomeActivity normalUpgrade=$normalUpgrade")
                    when(normalUpgrade) {
                        2 -> {// 插全屏
                            AnswerLog.d("Test-", "normalUpgrade=插全屏")
                            showFullScreenAdFor(1102)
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
            // Status 2 maps to result type 0 and status 5 to type 1; any other status shows
            // nothing.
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
            // Both bounds are exclusive. Unbound with 0.1 shows the bind dialog, while 0.3 or more
            // goes to the success dialog even when unbound.
            if (!bean.bind_zfb && bean.money > 0.0 && bean.money < 0.3) {
                showBindAliPayDialog(bean)
                return
            }
            if (bean.money > 0.0) {
                showTakeMoneySuccessDialog(bean)
            } else {
                // A zero or negative amount skips the dialogs and requests the upgrade again with
                // the second argument "2".
                mViewModel.requestUpgrade("1", "2")
            }
        } else {
            roleUpSuccess(bean)
        }
    }

    private fun runDelayed(delay: Long) {
        MainThreadHelper.postDelayed(object : MainTask() {
            override fun run() {
                runDelayedAction()
            }
        }, delay)
    }

    private fun showNewerDoubleRedPocketDialog() {
        Analytics.get().onEvent(AppHolder.context, "home_newhongbao2_view")
        // An open instance is dismissed first so two double red pocket dialogs never stack.
        if (doubleRedDialog?.isShow == true) {
            doubleRedDialog?.dismiss()
        }
        val builder = XPopup.Builder(this)
        builder.デ(false)
        builder.ಣ(0)
        builder.ᑺ(false)
        builder.ᬆ(true)
        builder.Ὶ(false)
        builder.ఙ(false)
        val dialog = NewerDoubleRedPocketDialog(this) { isTake ->
            if (isTake) {
                setWithdrawPending(false)
                // 优先使用路由带入的 did，否则取领取接口返回的 did
                val did = if (!TextUtils.isEmpty(newerRedPocketDid)) {
                    newerRedPocketDid ?: ""
                } else {
                    mViewModel.takeRedPocketData.value?.did ?: ""
                }
                // Cleared so the routed did is used for one claim only.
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

    private fun showAlipayMoneyDialog() {
        // Only the success path continues the home dialog chain. The bind callback marks homeBean
        // as bound locally without reloading it.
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
            showNewerRedPocketSuccessDialog("+${bean.hongbao_money}元")
        } else {
            ToastHelper.showToast("领取失败")
            // A failed claim still advances the chain so the home dialogs do not stall.
            showNextHomeDialog()
        }
    }

    /** 签到金币：未绑支付宝先绑定，需要验证手机号先验证，否则直接提现 */
    private fun handleDailyGold(gold: SignInDataHomeBean.DailyGold?, autoWithdraw: Boolean = false) {
        if (gold == null) return
        val signInData = mViewModel.signInData.value
        // Only an explicit false starts binding. When signInData is null, the flow goes on to the
        // phone check and the withdraw.
        if (signInData?.bind_zfb == false) {
            alipayBindHelper?.startBind()
            return
        }
        // Binding is checked before phone verification, so an unbound user is never asked to
        // verify first.
        if (gold.is_verify_phone == true) {
            verifyPhone()
            return
        }
        withdrawDailyGold(autoWithdraw)
    }

    private fun showRedPackDialog(bean: RedPackageBean?) {
        if (isDestroyed) return
        // Skipped while in the background; in that case the chain is not advanced from here.
        if (!AppStateHelper.isForeground()) return
        // One dialog instance is reused. The dismiss callback is set on every call so closing it
        // always resumes the chain.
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
        // Built once and reused on later calls.
        if (guideDialog == null) {
            val builder = createPopupBuilder()
            builder.ฐ(true)
            builder.ἄ(true)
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
            // The captcha flag is cleared before re-running the gold flow so it does not ask for
            // the captcha again. autoWithdraw falls back to false here.
            dailyGold?.is_verify_captcha = false
            handleDailyGold(dailyGold)
        }
    }

    /** 安全验证成功后刷新数据 */
    private fun onSecurityVerifyResult(result: Boolean?) {
        // Both null and false are ignored.
        if (result == true) {
            cancelCountdown()
            needSecurityVerify = false
            // Marked as shown so the result dialog step of the home chain is skipped after
            // verification.
            resultDialogShown = true
            mViewModel.requestSignInData()
            loadData()
        }
    }

    /** 绑定手机号结果回调 */
    private fun onBindPhoneResult(isSuccess: Boolean) {
        if (isDestroyed) return
        if (isSuccess) {
            homeBean?.bind_phone = true
            // The verification dialog is closed before the withdraw way dialog opens.
            guideDialog?.dismiss()
            showSelectWithdrawWayDialog()
        }
    }

    /** 停止首页下拉刷新 */
    private fun stopRefreshing() {
        // Guards access to the binding after the activity is destroyed.
        if (isDestroyed) return
        mDatabind.swipeRefresh.isRefreshing = false
    }
}
