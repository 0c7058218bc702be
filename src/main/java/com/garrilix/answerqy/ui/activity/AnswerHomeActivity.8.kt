package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.redenveloprain.fragment.RedEnvelopRainFallingFragment
import com.garrilix.answerqy.ui.dialog.LimitedActivityDialog
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.TakeNewerRedPocketSuccessDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.event.TaskType
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.LoadStateListener
import com.garrilix.common.web.WebActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AnswerLog
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.ArouterNavigator
import unnamed.BottomBarHost
import unnamed.ClickFilter
import unnamed.ColorUtils
import unnamed.FullScreenAdListener
import unnamed.PageHost
import unnamed.PopupListener

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity :
    BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    LoadStateListener, PageHost, BottomBarHost {

    private val debugMode = false
    private var homeBean: AnswerHomeBean? = null
    private var countdownTimer: CountDownTimer? = null
    private var isAnswering = false
    private var guideDialog: BasePopupView? = null
    private var bomDialog: BasePopupView? = null
    private var aliPayDialog: BasePopupView? = null
    private var gameTaskPopup: BasePopupView? = null
    private var interFullPresenter: InterFullSinglePresenter? = null
    private var redPackDialog: ShowRedPackDialogFragment? = null
    private var firstLoad = true
    private var isDialogShowing = false
    private var challengeResultPopup: BasePopupView? = null
    private var bottomPopup: BasePopupView? = null
    private var progress: Float = 0f
    private var userInfoDialog: UserInfoDialog? = null
    private var autoDismiss = false

    private var gameTaskShown = false

    private var lastClickTime = 0

    lateinit var viewCache: Map<Int, View>

    private var autoTimer: CountDownTimer? = null
    @Autowired(name = "newer_red_pocket_money") @JvmField var newerRedPocketMoney: String = ""
    @Autowired(name = "newer_red_pocket_did") @JvmField var newerRedPocketDid: String = ""
    private var packFirst: Boolean = false

    private var cashTimer: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null
    private var eggCountDownTimer: CountDownTimer? = null
    private lateinit var autoRunnable: Runnable
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var cqpShown = false
    private var captchaListener: CaptchaListener? = null
    private var guideShown = false

    companion object {
        val TAG: String = AnswerHomeActivity::class.java.simpleName
    }

    private fun initCaptcha() {
        // Captcha is enabled in the app config on every call, even when no captcha id is present
        // and nothing is shown.
        AppConfig.instance.setCaptchaEnabled(true)
        // The listener is built once and reused on later calls, so repeated initCaptcha calls
        // never stack listeners.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() { AnswerLog.log(TAG, "YiDunVerify onReady") }
                override fun onValidate(result: String, validate: String, msg: String) {
                    AnswerLog.log(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        AnswerLog.log(TAG, "YiDunVerify 验证成功 ")
                        // The verification request is sent only while dailyGold is set. A
                        // non-empty validate with no dailyGold sends nothing.
                        dailyGold?.let { mViewModel.verifyCaptcha(validate, dailyGold?.captcha_id ?: "") }
                    } else {
                        AnswerLog.log(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.onVerifyFailed()
                    }
                }
                override fun onError(code: Int, msg: String) { AnswerLog.log(TAG, "YiDunVerify code = $code msg = $msg") }
                // Only a user close resets the claim. A successful close was already handled in
                // onValidate, and the loading close only logs.
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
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
        // Verification starts only when dailyGold exists and has a non-empty captcha_id.
        dailyGold?.let { dg ->
            if (!TextUtils.isEmpty(dailyGold?.captcha_id)) {
                val captchaId = dailyGold?.captcha_id
                // verify_mode is compared with the enum's string form. Any other value, including
                // null, selects the no-sense intelligent mode.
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
                // The shared Captcha instance is initialised with this configuration and
                // validation starts at once. The outcome comes back only through captchaListener.
                Captcha.getInstance().init(captchaConfiguration).validate()
            }
        }
    }

    private fun showFullScreenAd(adType: Int) {
        FullScreenPresenter.getInstance(this).show(this, adType, object : FullScreenAdListener {
            override fun onAdClose(adTypePlay: Int) {
                // Only these two ad types are reported on close. Any other adTypePlay is ignored.
                if (adTypePlay == 1102) mViewModel.reportAdEvent("0", "2")
                else if (adTypePlay == TaskType.INTERSTITIAL_AD) {
                    AnswerLog.debug("Test-", "showFullAd=插全屏回调")
                    mViewModel.reportAdEvent("1", "1")
                }
            }
        })
    }

    private fun updateTipText(text: String) {
        mDatabind.tipText.text = text
        // Line breaks are removed before counting. "ab\ncd" counts 4, giving 14f text and 0.75
        // spacing, while "abc" counts 3 and keeps 16f and 0.9.
        val isMore = text.replace("\n", "", false).length >= 4
        mDatabind.tipText.textSize = if (isMore) 14f else 16f
        mDatabind.tipText.setLineSpacing(0f, if (isMore) 0.75f else 0.9f)
    }

    private fun showNewerRedPocketSuccessDialog(money: String) {
        val popupView = XPopup.Builder(this)
            .デ(false)
            .ಣ(0)
            .ᑺ(false)
            .ᬆ(true)
            .Ὶ(false)
            .ᑁ(object : PopupListener {
                override fun onShow(popupView: BasePopupView) {
                    // The refresh panel opens only when the guide has been shown and the config
                    // switch is true. A null config or a false switch falls back to resetting the
                    // claim.
                    if (guideShown) {
                        val config = AppConfigHolder.appConfigBean
                        if (config?.userData?.isNuser_red_fanbei_switch == true) {
                            invokeRefreshPanel()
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
                // The game-task flag is cleared before the balance refresh.
                setGameTaskDismissedFlag(false)
                refreshBalance()
            })
        popupView.ሙ()
    }

    private fun goToMessageAuth() {
        ArouterNavigator.navigate("/b_common/MessageAuthActivity")
    }

    private fun handleVerifyError(verifyError: YiDunVerifyErrorBean?) {
        // Returns early once the activity is destroyed, so no dialog or view is touched
        // afterwards.
        if (isDestroyed) return
        verifyError?.let {
            if (it.isCaptchaVerifyOut) {
                // A failure in destroy is only printed, so the toast below still shows.
                try { Captcha.getInstance().destroy() } catch (e: Exception) { e.printStackTrace() }
            }
            if (!TextUtils.isEmpty(it.captchaVerifyOutText)) {
                ToastHelper.show(it.captchaVerifyOutText.toString())
            }
        }
    }

    private fun onEggCountDownFinish() {
        if (isDestroyed) return
        // The countdown is zeroed in homeBean before the egg view and fly animation are shown.
        homeBean?.setEgg_count_down_time(0)
        mDatabind.lavCruchEgg.visible()
        postInitFlyAnim()
    }

    private fun onBmCgStatusChanged(config: String?) {
        if (isDestroyed) return
        // Only "1" acts. Any other value, null included, leaves everything unchanged.
        if (config == "1") {
            bottomPopup?.ᑁ()
            // The status is set to 2 before loadData, and the flag is set before AnswerQYActivity
            // starts.
            homeBean?.setBmCgStatus(2)
            loadData()
            gameTaskShown = true
            startActivity(Intent(this, AnswerQYActivity::class.java))
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        bottomPopup?.ᑁ()
        // bottomPopup is reassigned here, so the earlier instance is handled first while its
        // reference still exists.
        bottomPopup = newBuilder()
            .ⱞ(ColorUtils.getColor(this))
            .asCustom(LimitedActivityDialog(this, object : LimitedActivityDialog.Listener {
                override fun onRulesClick() {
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
                    // The claim is reset on close only when no interstitial full-screen ad is
                    // showing.
                    if (!isInterFullShowing()) callResetClaim()
                }
                override fun onRefreshClick() { mViewModel.refreshLimitedActivity() }
            }))
        bottomPopup?.ሙ()
    }

    private fun showUserInfoDialog(activityId: String?, popCategory: String?) {
        if (isDestroyed) return
        // Proceeds only when ClickFilter.isFastClick() returns true.
        if (ClickFilter.isFastClick()) {
            if (userInfoDialog == null) {
                userInfoDialog = UserInfoDialog.newInstance().also {
                    it.show(supportFragmentManager, activityId, "UserInfoDialog")
                }
            } else if (userInfoDialog != null && !userInfoDialog!!.isDialogVisible) {
                userInfoDialog?.show(supportFragmentManager, activityId, "UserInfoDialog")
            }
            userInfoDialog?.apply {
                // The callback is replaced on every call, so it carries the popCategory of the
                // latest call.
                setCallback(UserInfoCallback(popCategory))
            }
        }
    }

    private fun onRedPackageReceived(redPackageBean: RedPackageBean?) {
        if (isDestroyed) return
        redPackageBean?.let {
            Analytics.getInstance().onEvent(AppConfig.instance, "hone_yaoyiyao_receive")
            showRedPackDialog(it)
            // The data is reloaded after the dialog opens, and only for a non-null bean.
            loadData()
        }
    }

    private fun showRedEnvelopRain() {
        // A non-null countDownTimer blocks the rain until that timer is cleared.
        if (countDownTimer != null) {
            ToastHelper.show("还不能领取，稍等一下~")
            return
        }
        val text = mDatabind.layoutRedPack.tvRedPackStatus.text
        // Either status label means today's rain count is used up.
        if (TextUtils.equals("已领完", text) || TextUtils.equals("剩余0次", text)) {
            ToastHelper.show("今日红包雨次数已用完，请明日再来~")
            return
        }
        gameTaskShown = true
        RedEnvelopRainFallingFragment().let {
            BaseReplaceFragmentActivity.start(it, this@AnswerHomeActivity)
        }
    }
}
