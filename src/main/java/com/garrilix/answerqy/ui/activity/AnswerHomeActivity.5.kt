package com.garrilix.answerqy.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.binioter.guideview.GuideBuilder
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.guide.ComponentAnswerSignup
import com.garrilix.answerqy.ui.dialog.LoginDialog
import com.garrilix.answerqy.ui.dialog.TakeMoneySuccessDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.network.LoadStateListener
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener

import unnamed.AppConfig
import unnamed.BottomBarHost
import unnamed.DelayTask
import unnamed.DensityUtils
import unnamed.PageHost
import unnamed.ScreenUtils
import unnamed.SpHelper
import unnamed.ThreadHelper

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    LoadStateListener, PageHost, BottomBarHost {

    companion object {
        val TAG: String = AnswerHomeActivity::class.java.simpleName
    }

    private var captchaListener: CaptchaListener? = null
    private var gameTaskDismissed = false
    private var progress = 0f
    private var guideShown = false
    private var bmCgCount = 0
    private var cqpShown = false
    private var bottomPopup: BasePopupView? = null
    private var guideDialog: BasePopupView? = null
    private var loginPopup: BasePopupView? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var doubleRedDialog: BasePopupView? = null

    private fun showTakeMoneySuccessDialog(bean: UserUpgradeBean?) {
        if (isPageClosed()) return
        val builder = popupBuilder()
        builder.ⱞ(ScreenUtils.getScreenWidth(this))
        val popupView = TakeMoneySuccessDialog(
            this,
            bean?.money.toString(),
            { isOpen ->
                if (isOpen) {
                    onUserUpgrade(bean)
                } else {
                    mViewModel.submitTakeMoneyResult("0", "2")
                }
            }
        )
        builder.ᡊ(popupView)
        popupView.ሙ()
    }

    // Loads the interstitial ad a moment after the page is shown
    private fun showInterstitialAfterDelay() {
        ThreadHelper.postDelayed(object : DelayTask {
            override fun run() {
                // The page may have closed during the 1500ms delay, so check again before loading
                // the ad.
                if (isPageClosed()) return
                presenter = InterFullSinglePresenter.getInstance(this@AnswerHomeActivity)
            }
        }, 1500L)
    }

    private fun loadData() {
        mViewModel.loadHomeData()
    }

    private fun showLoginDialog() {
        if (isDestroyed) return
        // The login dialog is built once and reused; closing it clears gameTaskDismissed and
        // refreshes the balance.
        if (loginPopup == null) {
            val builder = popupBuilder()
            // Screen width less 70dp, e.g. 1080px at density 3 gives 1080 - 210 = 870px.
            builder.ⱞ(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(70))
            val dialog = LoginDialog(this) {
                gameTaskDismissed = false
                refreshBalance()
            }
            builder.ᡊ(dialog)
            loginPopup = dialog
        }
        loginPopup?.ሙ()
    }

    /**
     * Returns true only when the guide is actually shown.
     */
    private fun showAnswerSignupGuide(): Boolean {
        if (isDestroyed) return false
        // A missing config or user record counts as a new user here, so the guide check continues.
        val isOldUser = AppConfig.appConfigBean?.userData?.isNew == 0 //获取是否新用户signUp
        if (isOldUser) return false
        // Marks the user as not new in memory, so later calls this session return early even
        // before the stored flag is written.
        AppConfig.appConfigBean?.userData?.isNew = 0
        // This local shadows the guideShown field; only the stored flag decides here.
        val guideShown = SpHelper.getBoolean("KEY_ANSWER_SIGNUP_GUIDE", false) //答题主页面新人签到引导，只显示一次
        if (guideShown) return false

        val root = mDatabind.clNoSignup
        val component = ComponentAnswerSignup(root)
        val builder = GuideBuilder().apply {
            ⱞ(root)
            ᡊ(180)
            ጭ(true)
            Ẏ(true)
            ᑺ(0)
            ఙ(true)
            ἄ(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    // The flag is persisted only on dismiss, so a guide that is never dismissed is
                    // not recorded.
                    SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
                }
            })
            ಣ(component)
        }
        val guideView = builder.ᎀ()
        component.setCallback {
            guideView.dismiss()
        }
        guideView.ጭ(this)
        return true
    }

}
