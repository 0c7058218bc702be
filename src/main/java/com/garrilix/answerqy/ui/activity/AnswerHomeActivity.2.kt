package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.ExitAppDialog
import com.garrilix.answerqy.ui.dialog.GameTaskDialog
import com.garrilix.answerqy.ui.dialog.RandomRedPackDialogFragment
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.event.EventMessage
import com.garrilix.common.network.LoadStateListener
import com.garrilix.common.web.WebViewActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import unnamed.BottomBarHost
import unnamed.DateUtil
import unnamed.DensityUtils
import unnamed.PageHost
import unnamed.ScreenHelper
import unnamed.SpHelper
import unnamed.navigate

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    LoadStateListener, PageHost, BottomBarHost {
    private var claimTimer: CountDownTimer? = null
    private var countdownTimer: CountDownTimer? = null
    private var cashTimer: CountDownTimer? = null
    private var bottomPopup: BasePopupView? = null
    private var alertPopup: BasePopupView? = null
    private var guideDialog: BasePopupView? = null
    private var doubleRedDialog: BasePopupView? = null
    private var challengePopup: BasePopupView? = null
    private var gameTaskPopup: BasePopupView? = null
    private lateinit var autoRunnable: Runnable

    private var randomRedPackDialog: RandomRedPackDialogFragment? = null
    private var isDailyTaskDone = false
    private var isFirstSignInCheck = true
    private var exitDialogShown = false
    private var exitAppShown = false
    private var gameTaskDismissed = false
    private var gameTaskShown = false
    private var homeBean: AnswerHomeBean? = null
    private var animManager: AnimManager? = null
    private var cqpShown = false
    private var animation: Animation? = null
    private var isAliPayBound = false
    private var autoDismiss = false
    private var guideShown = false
    private var popupView: BasePopupView? = null
    private var isAnswering = false
    private var signInHandled = false
    private var bmCgCount = 0

    companion object {
        val TAG: String = AnswerHomeActivity::class.java.simpleName
    }

    /**
     * Runs for l milliseconds, ticking once every 1000 ms.
     */
    private fun startCountDown(l: Long) {
        cancelTreeTimer()

        countdownTimer = object : CountDownTimer(l, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
            }
        }

        countdownTimer?.start()
    }

    /**
     * Does nothing for a null bean or once the activity is destroyed. signInHandled makes sure
     * showNextHomeDialog runs at most once from here, whichever branch reaches it first.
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

            // The finger guide appears only when at least one of today's entries is unsigned and
            // DateUtil.isToday(12) is false. Showing it stores the current date under this key.
            if (!DateUtil.isToday(12) && !todayUnsigned.isNullOrEmpty()) {
                mDatabind.lavDailyFingerGuide.visible()
                SpHelper.putString("KEY_ALIPAY_SIGN_IN_FINGER", DateUtil.getCurrentDate())
            } else {
                mDatabind.lavDailyFingerGuide.gone()
            }

            // This check runs only on the first call. If today's first entry is already signed,
            // the dialog chain moves on instead of showing the sign-in dialog. Later calls skip
            // the check and fall through to showSignInDialog.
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

            // The red dot is visible only when today still has unsigned entries. A null daily_gold
            // counts as none.
            mDatabind.ivDailyWithdrawRedDot.visibility =
                if (todayUnsigned.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Set before showing the sign-in dialog, so a later signed_finish update will not call
            // showNextHomeDialog a second time.
            signInHandled = true
            showSignInDialog(bean)
        }
    }

    private fun showExitDialog(bean: ExitAppBean) {
        val builder = createPopupBuilder()
        val screenWidth = ScreenHelper.screenWidth(this)
        // The width is the screen width minus 40dp. For example, with a 1080px screen at density
        // 3, 1080 - 120 = 960px.
        val dialogWidth = screenWidth - DensityUtils.dp2px(40)
        builder.ⱞ(dialogWidth)

        val dialog: BasePopupView = ExitAppDialog(
            this,
            bean,
            { mViewModel.refreshHome() },
            { status: Int ->
                gameTaskShown = true
                // Only status 1 leads to the claim-or-play branch. Any other status opens the
                // wallet route.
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

        builder.ᡊ(dialog)
        alertPopup = dialog
        if (alertPopup?.ᇒ() == false) {
            alertPopup?.ሙ()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showGameTaskDialog() {
        // The popup is built once and reused. Later calls only call ሙ on the same instance, so its
        // callbacks keep the captures from the first build.
        if (gameTaskPopup == null) {
            val builder = XPopup.Builder(this)
                .ᆶ(PopupAnimation.TranslateFromBottom)
                .ᑺ(false)
                .ᬆ(true)
                .ⱞ(ScreenHelper.screenWidth(this))

            val dialog = GameTaskDialog(
                this,
                mViewModel,
                { type: Int ->
                    gameTaskShown = true
                    // A missing homeBean or a null bmCgStatus counts as 0, so it opens
                    // AnswerQYActivity instead of claiming.
                    if (type == 1) {
                        val home = homeBean
                        if (home != null && (home.bmCgStatus ?: 0) == 1) {
                            mViewModel.claimBmCg()
                        } else {
                            val intent = Intent(this, AnswerQYActivity::class.java)
                            startActivity(intent)
                        }
                    } else {
                        requestUpgradeCheck()
                    }
                },
                { playAnim: Boolean ->
                    refreshBalance()
                    if (playAnim) {
                        startRedAnim(mDatabind.goldLayout)
                    }
                },
                { mViewModel.refreshHome() },
                { callTryClaim() },
                { url: String ->
                    if (!TextUtils.isEmpty(url)) {
                        EventBus.getDefault().ᬆ(EventMessage(11, 1))
                        val intent = Intent(this, WebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("Url", url)
                        bundle.putString("Title", "\u597d\u8bc4\u8d5a\u73b0\u91d1")
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            )

            builder.ᡊ(dialog)
            gameTaskPopup = dialog
        }
        gameTaskPopup?.ሙ()
    }
}
