package com.garrilix.answerqy.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binioter.guideview.GuideBuilder
import com.binioter.guideview.u1185
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.guide.AnswerHomeGuideTip
import com.garrilix.answerqy.ui.dialog.GradeDialog
import com.garrilix.answerqy.ui.dialog.LifeOverDialog
import com.garrilix.answerqy.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answerqy.ui.dialog.TargetWithdrawDialog
import com.garrilix.answerqy.ui.dialog.UserEnergyDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.event.TaskType
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.LoadStateListener
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics
import unnamed.ArouterNavigator
import unnamed.BlacklistHelper
import unnamed.BottomBarHost
import unnamed.DensityUtils
import unnamed.GlobalConfig
import unnamed.PageHost
import unnamed.ScreenUtils
import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.ViewSizeUtils

/**
 * 答题主界面
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity :
    BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>() ,LoadStateListener, PageHost,
    BottomBarHost {

    private var exitDialogShown = false
    private var rewardPopup: BasePopupView? = null
    private var challengePopup: BasePopupView? = null
    private var animManager2: AnimManager? = null
    private var cqpShown = false
    private var gameTaskShown = false
    private var signInPopup: BasePopupView? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var guidePopup: BasePopupView? = null
    private var homeBean: AnswerHomeBean? = null
    private var animManager3: AnimManager? = null
    private var countDownTimer: CountDownTimer? = null
    private var guideView: u1185? = null
    private var rtaVisible = false
    private var bmCgCount = 0
    private var autoScroll = false
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var popupView: BasePopupView? = null
    private var ratePopup: BasePopupView? = null
    private var signInWithdrawn = false
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var cashTimer: CountDownTimer? = null
    private var autoDismiss = false
    private var withdrawSuccessPopup: BasePopupView? = null
    private var isDialogShowing = false

    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney: String = ""

    @JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid: String = ""

    /**
     * Starts true and is cleared after a successful sign-in withdraw, before the data reload.
     */
    private var needShowSignIn = true

    // 1: 等待RTA结果后弹提现弹窗；2: 等待RTA结果后刷新支付宝入口；-1: 无
    private var currentIndex = -1

    companion object {
        fun getHasCashPager(): String = HAS_CASH_PAGER
    }

    // ==================== 提示弹窗 ====================

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSelectWithdrawWayDialog() {
        // The popup is built once and reused, 40dp narrower than the screen.
        if (challengePopup == null) {
            val builder = popupBuilder()
            builder.ⱞ(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(40))
            val dialog = SelectWithdrawWayDialog(this, mViewModel)
            builder.ᡊ(dialog)
            challengePopup = dialog
        }
        challengePopup?.ሙ()
    }

    /**
     * 签到提现结果
     */
    private fun onSignInResult(bean: SignInResultBean?) {
        // Results can arrive after the activity is destroyed, so they are ignored then.
        if (isDestroyed) return
        // A non-null result first only sets exitDialogShown and hands dailyGold back to
        // handleDailyGold; the success handling below runs only once the flag is already set.
        if (!exitDialogShown) {
            exitDialogShown = bean != null
            if (bean != null) {
                handleDailyGold(dailyGold, true)
            } else {
                showReward()
            }
        } else {
            if (bean != null) {
                signInPopup?.ᑁ()
                needShowSignIn = false
                loadData()
                // 第7天为2，黑名单为1，其余为0
                val type = if (dailyGold?.day == 7) 2 else if (BlacklistHelper.isBlack(this)) 1 else 0
                Analytics.getInstance().onEvent(AppConfig.currentPage, "signpopup-withdraw-success")
                dailyGold?.is_signed = 1
                mDatabind.ivDailyWithdrawRedDot.gone()
                mDatabind.lavDailyFingerGuide.gone()
                // Day 7 also hides the entry itself and clears qiandao_switch on the cached
                // homeBean.
                if (dailyGold?.day == 7) {
                    mDatabind.ivDailyWithdrawRedDot.gone()
                    mDatabind.ivDailyWithdraw.gone()
                    homeBean?.images?.qiandao_switch = false
                }
                signInWithdrawn = true
                showWithdrawSuccessDialog(bean.money.toString(), type)
            } else {
                showReward()
                if (!TextUtils.isEmpty(null)) {
                    ToastHelper.show("", false)
                }
            }
        }
    }

    private fun onTxAuthResult(map: Map<*, *>?) {
        // The map is not read; any auth result triggers the upgrade check.
        txUpgradeHelper?.checkUpgrade()
    }

    private fun withdrawDailyGold(negative: Boolean) {
        // When the captcha is required on this path, initCaptcha runs instead and no withdraw
        // request is sent.
        if (negative && dailyGold?.is_verify_captcha == true) {
            initCaptcha()
            return
        }
        // The last argument is "1" before the first non-null sign-in result and "2" after it,
        // matching the two branches of onSignInResult.
        mViewModel.signInWithdraw(
            dailyGold?.type ?: "",
            dailyGold?.money ?: "",
            dailyGold?.withdraw_id.toString(),
            "2",
            if (!exitDialogShown) "1" else "2"
        )
    }

    private fun onRtaTargetResult(bean: RtaIsTargetBean?) {
        // Results can arrive after the activity is destroyed, so they are ignored then.
        if (isDestroyed) return
        // A null bean counts as not a target. currentIndex is reset only on a target result, and
        // values other than 1 or 2 do nothing.
        if (bean?.is_rta_target == true) {
            when (currentIndex) {
                1 -> {
                    TargetWithdrawDialog.show(this, { showSelectWithdrawWayDialog() }, { showReward() })
                    currentIndex = -1
                }
                2 -> {
                    // For a target, the entry is hidden when isRta_is_tx is set and shown
                    // otherwise.
                    mDatabind.gpAlipayMoneyEntry.visibility =
                        if (GlobalConfig.config.isRta_is_tx) View.GONE else View.VISIBLE
                    currentIndex = -1
                }
            }
        } else {
            when (currentIndex) {
                1 -> showReward()
                2 -> mDatabind.gpAlipayMoneyEntry.gone()
            }
        }
    }

    private fun checkPhonePermissionAndProcess() {
        val permissions = ArrayList<String>()

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }

        // Only READ_PHONE_STATE is requested. If it is already granted, the upgrade check runs at
        // once; otherwise it waits for the launcher, which does nothing while null.
        if (permissions.isEmpty()) {
            txUpgradeHelper?.checkUpgrade()
        } else {
            permissionLauncher?.launch(permissions.toTypedArray())
        }
    }

    private fun showHomeGuide() {
        if (isDestroyed) return
        // The guide shows at most once. Both dismiss callbacks store this flag and differ only in
        // the value passed to setCqpShown.
        if (SpHelper.getBoolean("KEY_ANSWER_HOME_GUIDE", false)) return
        if (guideView != null) return

        guideView?.ᆅ()

        val bottomBar = mDatabind.bottomBar
        bottomBar.lavClassicAnswer.invisible()
        bottomBar.ivGoAnswer.visible()

        val guideBuilder = GuideBuilder()
        guideBuilder.ⱞ(mDatabind.bottomBar.ivGoAnswer)
        guideBuilder.ᡊ(180)
        guideBuilder.ఙ(true)
        guideBuilder.ฐ(DensityUtils.dp2px(11))
        guideBuilder.ጭ(false)
        guideBuilder.ᆅ(false)
        guideBuilder.ἄ(object : GuideBuilder.u1380 {

            override fun onDismiss() {
                val bar = mDatabind.bottomBar
                bar.lavClassicAnswer.visible()
                bar.ivGoAnswer.invisible()
                SpHelper.put("KEY_ANSWER_HOME_GUIDE", true)
                setCqpShown(false)
                onViewClick(mDatabind.include.have)
            }

            override fun ᎀ() {
                val bar = mDatabind.bottomBar
                bar.lavClassicAnswer.visible()
                bar.ivGoAnswer.invisible()
                SpHelper.put("KEY_ANSWER_HOME_GUIDE", true)
                setCqpShown(true)
                onViewClick(mDatabind.include.have)
            }

            override fun onShown() {
            }

            override fun ಣ() {
            }

        })

        guideBuilder.ಣ(AnswerHomeGuideTip())
        val guide = guideBuilder.ᎀ()
        guideView = guide
        guide?.ጭ(this)
    }

    private fun initStatusBar() {
        StatusBarUtils.setImmersive(this)
        ViewSizeUtils.setHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(this))
    }

    private fun showGradeDialog() {
        val builder = popupBuilder()
        builder.ⱞ(ScreenUtils.getScreenWidth(this))
        val dialog: BasePopupView = GradeDialog(this, mViewModel)
        builder.ᡊ(dialog)
        dialog.ሙ()
    }

    // ==================== 摇钱树组件 ====================

    private fun startMoneyTree() {
        // Checks run in this order: locked, out of uses, then cooldown. If homeBean or moneyTree
        // is null, num counts as 0, so the out-of-uses toast shows.
        if (homeBean?.moneyTree?.unlock == 0) {
            ToastHelper.show("答题升级解锁摇钱树可领取现金~", false)
            return
        }
        if ((homeBean?.moneyTree?.num ?: 0) < 1) {
            ToastHelper.show("今日摇钱树次数已用完，请明日再来~", false)
            return
        }
        // A non-null countDownTimer means a cooldown is still running.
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
        // A still-showing energy popup is dismissed first, so popupView only ever tracks the
        // newest one.
        if (popupView != null && popupView?.ᇒ() == true) {
            popupView?.ᑁ()
        }

        val builder = popupBuilder()
        builder.ⱞ(ScreenUtils.getScreenWidth(this))
        val dialog: BasePopupView = UserEnergyDialog(this, mViewModel) {
            setGameTaskShown(true)
            refreshBalance()
            // Every close refreshes the balance. A result of 1 also opens the lottery page.
            if (it == 1) {
                ArouterNavigator.navigate("/app/LotteryActivity")
            }
        }
        builder.ᡊ(dialog)
        dialog.ሙ()
        popupView = dialog
        dialog.ሙ()
    }

    /**
     * 显示闯关生命耗尽弹窗
     */
    private fun showLifeOverDialog(takeEnergy: TakeEnergyBean) {
        val builder = popupBuilder()
        builder.ⱞ(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(40))
        // Closing the dialog through the second callback refreshes the balance; the first does
        // nothing.
        val dialog: BasePopupView = LifeOverDialog(this, mViewModel, takeEnergy,
            {},
            { refreshBalance() }
        )
        builder.ᡊ(dialog)
        dialog.ሙ()
    }

}
