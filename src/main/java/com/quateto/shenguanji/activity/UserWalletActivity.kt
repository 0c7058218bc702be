/*
 * The activity serves as both the page's callback and its navigator. UserWalletView is built with
 * it, and each request method here starts a one-off loader or requester whose answer goes straight
 * back to a walletView method. The WeChat, Alipay and captcha helpers are built on first use and
 * also report into walletView. EventBus delivers WeChat bind codes and SMS verifications from
 * creation to destruction, and only those marked with TaskType.USER_WALLET are acted on.
 */
package com.quateto.shenguanji.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.common.bean.RuleBean
import com.garrilix.common.bean.UserWalletBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.event.UserVerifyEvent
import com.garrilix.common.helper.txauth.CaptchaAuthHelper
import com.garrilix.common.helper.txauth.ServerVerifier
import com.garrilix.common.web.WebViewActivity
import com.quateto.shenguanji.dialog.AtmWithDrawADDialogFragment
import com.quateto.shenguanji.dialog.TxFailDialogFragment
import com.quateto.shenguanji.model.WalletLoader
import com.quateto.shenguanji.model.WithdrawPresenter
import com.quateto.shenguanji.model.WithdrawRequester
import com.quateto.shenguanji.view.UserWalletView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayAuthHelper
import unnamed.AlipayBindListener
import unnamed.ResultCallback
import unnamed.ToastUtil
import unnamed.TxFailListener
import unnamed.UserHelper
import unnamed.UserWalletCallback
import unnamed.WalletNavigator
import unnamed.WxAuthHelper
import unnamed.WxAuthListener

/**
 * 提现 (wallet, route /app/UserWalletActivity): shows the wallet page ([UserWalletView]) and makes its
 * requests at the backend, the same as the withdraw-task dialog, handing each answer back to the page;
 * it opens the ads, dialogs and pages the page asks for. Each visit counts toward the day's ad.
 */
class UserWalletActivity : AppCompatActivity(), UserWalletCallback, WalletNavigator {
    private lateinit var walletView: UserWalletView

    /**
     * Lazy, so the helper exists only once a bind is started or isWechatEnabled is asked.
     */
    private val wxAuthHelper by lazy {
        WxAuthHelper(this, object : WxAuthListener {
            override fun onSuccess(wechat: WechatBean) = walletView.onWechatBindSuccess(wechat)

            override fun onFail(msg: String?) = walletView.onBindError(msg)
        })
    }

    private val alipayAuthHelper by lazy {
        AlipayAuthHelper(this, object : AlipayBindListener {
            override fun onSuccess() = walletView.onZfbBindSuccess()

            override fun onFail(msg: String?) = walletView.onBindError(msg)
        })
    }

    /** Hears the captcha's check (a [YiDunVerifyBean]) and a failed try reported ([YiDunVerifyErrorBean]). */
    private val captchaAuthHelper by lazy {
        CaptchaAuthHelper(object : ResultCallback<Any> {
            // A passed check lets the page go on; a failed one becomes a captcha error with the
            // same tag; results of any other type are ignored.
            override fun onSuccess(result: Any?, tag: Int) = when (result) {
                is YiDunVerifyBean -> if (result.isResult) walletView.onCaptchaServerPass() else walletView.onCaptchaError("验证失败，请重新验证!", tag)
                is YiDunVerifyErrorBean -> walletView.onYiDunVerifyError(result)
                else -> Unit
            }

            override fun onFail(msg: String?, tag: Int) = walletView.onCaptchaError(msg, tag)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the view is built and unregistered first in onDestroy, so no bus event
        // reaches walletView after its own unregister.
        EventBus.getDefault().register(this)
        walletView = UserWalletView(this, this, this)
        // extras is null when the launcher added none.
        walletView.initViewsFor(intent.extras)
        setContentView(walletView.getRootView())
        walletView.onAdShown()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        walletView.unregister()
        super.onDestroy()
    }

    /** WeChat's answer to the bind asked for by this page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWxEvent) {
        // The tag is the state that bindWechat sends with its request, built the same way as a
        // string, so bind answers started by other pages are ignored.
        if (event.tag == "" + TaskType.USER_WALLET) wxAuthHelper.handleAuthCode(event.code)
    }

    /** The SMS page verified the phone for this page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerifyEvent(event: UserVerifyEvent) {
        // The type is compared directly as a TaskType value, unlike the WeChat tag's string.
        if (event.type == TaskType.USER_WALLET) walletView.onPhoneVerifySuccess()
    }

    /**
     * A failed load only shows a toast; walletView is not told.
     */
    override fun refreshWallet() = WalletLoader(object : ResultCallback<UserWalletBean> {
        override fun onSuccess(result: UserWalletBean, tag: Int) = walletView.onWalletLoaded(result)

        override fun onFail(msg: String?, tag: Int) = ToastUtil.showShort(msg)
    }).request(UserHelper.getInstance().uid)

    /**
     * Each call builds a fresh requester; on failure the error's tag is passed along with its
     * message.
     */
    override fun requestWithdraw(id: String, type: String, withdrawType: String, ruleType: String?) =
        WithdrawRequester(object : ResultCallback<UserWithdrawResultBean> {
            override fun onSuccess(result: UserWithdrawResultBean?, tag: Int) = walletView.onWithdrawResult(result)

            override fun onFail(msg: String?, tag: Int) = walletView.onWithdrawError(tag, msg)
        }).request(id, type, ruleType, withdrawType)

    override fun verifyCaptcha(validate: String?, captchaId: String?) = captchaAuthHelper.verify(validate, captchaId)

    /**
     * Answers by starting the captcha's auth again.
     */
    override fun reportYiDunVerifyError() = captchaAuthHelper.startAuth()

    /**
     * The tag sent here comes back as the BindWxEvent tag that onBindWxEvent checks.
     */
    override fun bindWechat() = wxAuthHelper.startAuth("" + TaskType.USER_WALLET)

    override fun bindAliPay() = alipayAuthHelper.startBind()

    /**
     * Success reports onChangeSuccess; failures share onWithdrawError with requestWithdraw.
     */
    override fun withdrawToAliPay(amount: String, withdrawId: String) = WithdrawPresenter(object : ResultCallback<Any> {
        override fun onSuccess(result: Any?, tag: Int) = walletView.onChangeSuccess()

        override fun onFail(msg: String?, tag: Int) = walletView.onWithdrawError(tag, msg)
    }).withdraw(amount, withdrawId)

    override fun isWechatEnabled() = wxAuthHelper.isInstalled

    override fun submitPhoneAuth(token: String?, channel: String?) = ServerVerifier(object : ResultCallback<Any> {
        override fun onSuccess(result: Any?, tag: Int) {
            // Only tag 211 counts as verified; a success with any other tag changes nothing.
            if (tag == 211) walletView.onPhoneVerifySuccess()
        }

        // The tag goes to the page as a string.
        override fun onFail(msg: String?, tag: Int) = walletView.onAuthFailed(msg, "" + tag)
    }).verify(UserHelper.getInstance().uid, token, channel)

    override fun showAd() {
        // The interstitial is keyed to this page's task type.
        InterFullSinglePresenter.getInstance(this).showAd(TaskType.USER_WALLET, this)
    }

    /** A failed transfer's reason; "重新提现" withdraws the rule again. */
    override fun showRuleDialog(rule: RuleBean) = TxFailDialogFragment.newInstance().run {
        setOnConfirm(object : TxFailListener {
            override fun onConfirm() = walletView.startWithdrawFlow()
        })
        show(supportFragmentManager, "TxFailDialog", rule)
    }

    /** The withdrawal waits for a video: a watched reward video withdraws it again (type 2). */
    override fun showPrepayDialog(money: String) = AtmWithDrawADDialogFragment.newInstance().run {
        // The video starts from the dialog's close listener, so closing the dialog is what
        // triggers it; a failed video calls nothing back.
        setOnCloseListener {
            RewardSingleNewPresenter.get(this@UserWalletActivity).showAd(this@UserWalletActivity, "提现页极速提现btn",
                object : RewardSingleNewPresenter.Callback {
                    override fun success() = walletView.withdrawWithType(2)

                    override fun onFail() {}
                })
        }
        showFragment(supportFragmentManager, "AtmWithDrawADDialog", money)
    }

    override fun openRuleUrl(url: String?) {
        // Uses WebViewActivity's own "Url" and "Title" extra keys; a null url loads nothing and
        // leaves only the title.
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("Url", url).putExtra("Title", "提现规则"))
    }
}
