/*
 * Drives a wallet withdrawal screen: it inflates the wallet layout, fills it from a
 * UserWalletBean, and leads the user from picking an amount and a pay channel through account
 * binding, captcha or phone checks to the final withdraw request. Requests go out through
 * UserWalletCallback, and the public on* methods take their outcomes and resume the flow. Because
 * of that, the selected rule, withdrawType, payType, firstAttempt and bindFromRule are state
 * shared across several round trips. initViewsFor must run first, since it binds the lateinit
 * views and registers with EventBus; unregister undoes that registration.
 */
package com.quateto.shenguanji.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.quateto.base.AppManager
import com.quateto.base.adapter.CommonRecyclerAdapter
import com.quateto.base.adapter.CommonViewHolder
import com.quateto.shenguanji.R
import com.quateto.shenguanji.activity.AnswerActivity
import com.quateto.shenguanji.fragment.TxHistoryFragment
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.hjq.shape.view.ShapeTextView
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog
import com.garrilix.answerqy.ui.dialog.ChangeSuccessDialog
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.PayItemBean
import com.garrilix.common.bean.RuleBean
import com.garrilix.common.bean.UserWalletBean
import com.garrilix.common.bean.UserWalletRuleListBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.event.WithdrawSuccessEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.helper.txauth.YiDunAuthUtil
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.web.WebViewActivity
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActionLogger
import unnamed.Analytics
import unnamed.AnswerLog
import unnamed.ClickFilter
import unnamed.DensityUtil
import unnamed.LifeHelper
import unnamed.MoneyFormatter
import unnamed.SpHelper
import unnamed.ToastUtil
import unnamed.UserWalletCallback
import unnamed.WalletNavigator

/**
 * Listens for clicks on the back, history, rule and main withdraw views. hostActivity is nullable,
 * and most entry points check isActivityGone before they touch the UI.
 */
class UserWalletView(
    var hostActivity: FragmentActivity?,
    var callback: UserWalletCallback?,
    private val navigator: WalletNavigator?
) : View.OnClickListener {

    private var logTag = "UserWalletView"
    /**
     * Created by the first startCaptchaVerify call and reused by every later captcha run.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * Set only by onWalletLoaded. While it is null, checkWithdrawConditions shows dialog type 2
     * and startWithdrawFlow returns early.
     */
    private var wallet: UserWalletBean? = null

    // 是否首次点击体现
    private var firstAttempt = true


    /**
     * Reached through onAdShown. It keeps a count in SpHelper under KEY_AD_USERWALLETVIEW_NUM that
     * decides when navigator.showAd runs.
     */
    private fun updateAdCount() {
        val spHelper = SpHelper
        // The count defaults to 1 when no value is stored. While LifeHelper.checkDay(6) does not
        // hold, the count is reset to 1 and today is stored with
        // LifeHelper.currentDay().
        if (!LifeHelper.checkDay(6)) {
            spHelper.putInt(
                "KEY_AD_USERWALLETVIEW_NUM",
                1
            )
            spHelper.putValue("KEY_AD_USERWALLETVIEW", LifeHelper.currentDay())
        }
        // Trace from a reset count of 1: the first call raises it to 2, the next call finds 2,
        // shows the ad and stores 3, and later calls only keep incrementing. The ad therefore
        // appears on the second call after a reset, provided checkDay(6) holds on that call.
        if (LifeHelper.checkDay(6) && spHelper.getInt(
                "KEY_AD_USERWALLETVIEW_NUM",
                1
            ) == 2
        ) {
            navigator!!.showAd()
            spHelper.putInt(
                "KEY_AD_USERWALLETVIEW_NUM",
                spHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1
            )
            return
        }
        spHelper.putInt(
            "KEY_AD_USERWALLETVIEW_NUM",
            spHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1
        )
    }

    /**
     * Built lazily by initRequestHelper and then reused. Both of its response handlers are empty.
     */
    private var requestHelper: ApiRequest<Any?>? = null

    // 提现方式
    private var withdrawType = 0

    /**
     * True when the withdrawal started from a speed-rule item and false when it started from the
     * main withdraw button. A successful bind then either resubmits the withdrawal at once or only
     * refreshes the page, and dialogs 1 and 3 also open AnswerActivity when it is true.
     */
    var bindFromRule = false
    private var withdrawButton: TextView? = null
    private lateinit var gridRecycler: RecyclerView
    private lateinit var speedRecycler: RecyclerView
    private var normalAdapter: CommonRecyclerAdapter<UserWalletRuleListBean>? = null
    private var speedAdapter: CommonRecyclerAdapter<UserWalletRuleListBean>? = null
    private lateinit var goldText: TextView
    private lateinit var txChannelRecycler: RecyclerView
    private lateinit var tipsLayout: FrameLayout
    private lateinit var tipsFlipper: ViewFlipper
    private lateinit var des2Text: TextView
    private lateinit var des3Text: TextView
    private lateinit var des4Text: TextView

    // 支付
    private var payAdapter: CommonRecyclerAdapter<PayItemBean>? = null
    private lateinit var subtitleText: TextView
    private lateinit var speedTxLayout: View
    /**
     * Shows the checked pay channel's title, bind state and mini icon. The pay adapter writes it
     * during binding.
     */
    private var txTypeBindText: TextView? = null
    private var rootLayout: FrameLayout? = null
    private var payItems: MutableList<PayItemBean>? = null
    /**
     * Written by the normal adapter whenever the selected item binds, and by onSpeedItemClick.
     * Every withdraw, captcha and ad path reads this rule.
     */
    private var selectedRule: UserWalletRuleListBean? = null
    private var normalRuleList: List<UserWalletRuleListBean>? = null
    private var levelRuleList: List<UserWalletRuleListBean>? = null
    /**
     * Pay type of the checked channel item (2 for the Alipay entry, 1 for the WeChat entry),
     * written during binding. The main withdraw button copies it into withdrawType.
     */
    private var payType = 0

    /**
     * Returns true only when the selected rule needs neither captcha nor phone verification and
     * wallet status is not 2. Every other path shows a dialog, sends a request or starts a
     * verification, then returns false so that submitWithdraw sends nothing more.
     */
    private fun checkWithdrawConditions(): Boolean {
        if (wallet == null || selectedRule == null || wallet!!.getNormal_withdraw() == null) {
            showDialog(2)
            return false
        }
        val normalList = wallet!!.getNormal_withdraw().getRule_list()
        val withdrawMoney = selectedRule!!.getMoney()
        if (normalList == null || normalList.isEmpty()) {
            showDialog(2)
            return false
        }
        // Example: a rule worth 5 against a wallet balance of 3 gives dialog type 1, the
        // insufficient-balance prompt.
        if (withdrawMoney > wallet!!.getMoney()) {
            showDialog(1)
            return false
        }
        if (selectedRule!!.isIs_verify_captcha()) {
            if (firstAttempt) {
                // On the first attempt, the request is sent directly with type "1" before any
                // captcha. If onWithdrawResult then sees prepay "1", it clears firstAttempt and
                // calls submitWithdraw(2), which comes back here and takes the captcha branch
                // below.
                callback?.requestWithdraw(
                    "" + selectedRule!!.getWithdraw_id(),
                    "1",
                    "" + withdrawType,
                    selectedRule!!.getType()
                )
                return false
            }
            // Once the server reports captcha_verify_out through onYiDunVerifyError, no captcha is
            // offered; the stored text is shown as a toast instead.
            if (!wallet!!.isCaptcha_verify_out()) {

                // Big withdrawals first show the explanation dialog, whose verify button then
                // starts the captcha. Other withdrawals go straight to the captcha.
                if (selectedRule!!.isIs_big()) {
                    showWithdrawVerifyDialog(2)
                    return false
                } else {
                    startCaptchaVerify()
                    return false
                }
            }
            ToastUtil.showNormal(wallet!!.getCaptcha_verify_out_text())
            return false
        } else {
            // getIs_verify_phone of 0 means no phone check is needed. onPhoneVerifySuccess writes
            // 0 after a successful check, so the retry passes this point.
            if (selectedRule!!.getIs_verify_phone() == 0) {
                if (wallet!!.getStatus() == 2) {
                    showDialog(5)
                    return false
                }
                return true
            }
            if (selectedRule!!.isIs_big()) {
                showWithdrawVerifyDialog(1)
                return false
            } else {
                startYiDunAuth()
                return false
            }
        }
    }

    /**
     * A type of 2 makes the verify button start the captcha; any other value starts YiDun phone
     * auth. The dialog is dismissed before either starts.
     */
    private fun showWithdrawVerifyDialog(type: Int) {
        val dialog = CommonDialog(hostActivity!!, true)
        dialog.setCanceledOnTouchOutside(true)
        val root = View.inflate(hostActivity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = root.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = root.findViewById<Button>(R.id.verify_btn)
        val closeIv = root.findViewById<ImageView>(R.id.closeIv)
        // getYzsm is rendered as HTML. When it is empty, the layout's own message text stays.
        if (wallet != null && !TextUtils.isEmpty(wallet!!.getYzsm())) {
            tvMsg.text = Html.fromHtml(wallet!!.getYzsm())
        }
        verifyBtn.setOnClickListener { v: View? ->
            traceClick {
                dialog.dismiss()
                if (type == 2) {
                    startCaptchaVerify()
                } else {
                    startYiDunAuth()
                }
            }
        }

        closeIv.setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.setView(root)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    // 通知页面刷新
    private fun notifyPageRefresh() {
        // The wallet is not reloaded here; onWalletLoaded is the method that stores new wallet
        // data and redraws the views.
        if (callback != null) {
            callback!!.refreshWallet()
        }
    }

    /**
     * Public entry into submitWithdraw, so a type of 1 also resets firstAttempt once the checks
     * pass.
     */
    fun withdrawWithType(type: Int) {
        submitWithdraw(type)
    }

    /**
     * Shown when a withdrawal result has contact_tips of 1. Empty tip fields fall back to built-in
     * texts, and the icon and text follow withdrawType (1 selects the WeChat variant, any other
     * value the Alipay one).
     */
    @SuppressLint("SetTextI18n")
    private fun showWithdrawSuccessDialog(data: UserWithdrawResultBean) {
        val dialog = CommonDialog(hostActivity!!, true)
        dialog.setCanceledOnTouchOutside(true)
        val root = View.inflate(hostActivity, R.layout.dialog_withdraw_cash, null)
        val titleText = root.findViewById<TextView>(R.id.titleTv)
        val moneyText = root.findViewById<TextView>(R.id.moneyTv)
        val closeBtn = root.findViewById<ImageView>(R.id.close_btn)
        val submitImage = root.findViewById<ImageView>(R.id.submitIv)
        val targetText = root.findViewById<TextView>(R.id.targetTv)
        val tipsText = root.findViewById<TextView>(R.id.tipsTv)
        val desText = root.findViewById<TextView>(R.id.desTv)
        val topImage = root.findViewById<ImageView>(R.id.topIv)
        val noManualReviewLayout = root.findViewById<RelativeLayout>(R.id.rl_no_manual_review)
        val manualReviewLayout = root.findViewById<ShapeTextView>(R.id.stv_manual_review)

        titleText.text = if (TextUtils.isEmpty(data.getWithdraw_tips1())) {
            "提现已到账"
        } else {
            data.getWithdraw_tips1()
        }

        topImage.setImageResource(
            if (withdrawType == 1)
                R.mipmap.dialog_icon_wechat_top
            else
                R.mipmap.icon_zhifubao_156
        )

        desText.text = if (TextUtils.isEmpty(data.getWithdraw_tips2())) {
            "请至" + (if (withdrawType == 1) "微信" else "支付宝") + "余额查看，1小时到账"
        } else {
            data.getWithdraw_tips2()
        }

        moneyText.text = "+" + data.getMoney()

        // Big withdrawals hide the close button and the normal tips block, so the only way forward
        // is the manual-review button, which opens the service web page.
        if (data.isIs_big()) {
            closeBtn.visibility = View.GONE
            noManualReviewLayout.visibility = View.GONE
            val txtTxBtnText = data.getDetx_btn_text()
            manualReviewLayout.text =
                if (TextUtils.isEmpty(txtTxBtnText)) "我已阅读并确认" else txtTxBtnText
            manualReviewLayout.visibility = View.VISIBLE
        } else {
            // An empty getWithdraw_tips means all withdrawal tasks are done; otherwise the tip
            // names the new task.
            if (TextUtils.isEmpty(data.getWithdraw_tips())) {
                tipsText.text = "提现任务"
                targetText.text = "已全部完成"
            } else {
                tipsText.text = "收到一个新的提现任务"
                targetText.text = data.getWithdraw_tips()
            }
        }

        closeBtn.setOnClickListener { v: View? -> dialog.dismiss() }
        manualReviewLayout.setOnClickListener { v: View? ->
            openServiceWebView(
                data,
                dialog, v
            )
        }
        // The submit image dismisses the dialog, opens AnswerActivity and then backs out of the
        // wallet screen.
        submitImage.setOnClickListener { v: View? -> goToAnswer(dialog, v) }
        dialog.setView(root)

        dialog.show()
    }

    /**
     * Shows the failure reason as a rule dialog titled with a transfer-failed message. Nothing
     * happens when navigator is null.
     */
    private fun showTransferFailure(failReason: String?) {
        if (navigator != null) {
            val rule1 = RuleBean()
            rule1.setTitle("转账失败")
            rule1.setContent(failReason)
            navigator.showRuleDialog(rule1)
        }
    }


    internal fun startCaptchaVerify() {
        // Marks a captcha as showing in AppConfig; unregister clears the flag again.
        AppConfig.getInstance().setCaptchaShowing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        AnswerLog.d(
                            logTag,
                            "YiDunVerify onClose 用户关闭验证码 "
                        )
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        AnswerLog.d(
                            logTag,
                            "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        AnswerLog.d(
                            logTag,
                            "YiDunVerify onClose loading关闭"
                        )
                    }
                }

                // A non-empty validate token goes to callback.verifyCaptcha with the rule's
                // captcha id, and onCaptchaServerPass continues after the server accepts it. An
                // empty token is reported through reportYiDunVerifyError, whose outcome comes back
                // through onYiDunVerifyError.
                override fun onValidate(result: String?, validate: String?, msg: String?) {
                    AnswerLog.d(
                        logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    if (!TextUtils.isEmpty(validate)) {
                        AnswerLog.d(logTag, "YiDunVerify 验证成功 ")
                        if (callback != null && selectedRule != null) {
                            callback!!.verifyCaptcha(
                                validate,
                                selectedRule!!.getCaptcha_id()
                            )
                        }
                    } else {
                        AnswerLog.d(logTag, "YiDunVerify 验证失败 ")
                        if (callback != null) {
                            callback!!.reportYiDunVerifyError()
                        }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    AnswerLog.d(
                        logTag,
                        "YiDunVerify code = $code msg = $message"
                    )
                }

                override fun onReady() {
                    AnswerLog.d(logTag, "YiDunVerify onReady")
                }
            }
        }
        // Without a selected rule or a captcha id, no captcha starts, although the showing flag
        // above has already been set.
        if (selectedRule != null && !TextUtils.isEmpty(selectedRule!!.getCaptcha_id())) {
            val captchaId = selectedRule!!.getCaptcha_id()
            val mode = CaptchaConfiguration.ModeType.MODE_CAPTCHA
            // The rule's verify_mode string is compared with the mode enum's name. Any other
            // value, null included, selects the no-sense intelligent mode.
            val isModeCaptcha = mode.toString() == selectedRule!!.getVerify_mode()
            AnswerLog.d(
                logTag,
                "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
            )
            val configuration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .size("small")
                .mode(if (isModeCaptcha) mode else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000)
                .build(hostActivity)
            // The shared Captcha instance is initialised again with the fresh configuration on
            // every run before validate is called.
            Captcha.getInstance().init(configuration).validate()
        }
    }

    internal fun startYiDunAuth() {
        // Skipped when the activity is gone or when ClickFilter rejects a rapid repeat tap.
        if (!isActivityGone && ClickFilter.isNotFastClick()) {
            // The listener is set again on each start, replacing the previous one. Its result goes
            // to onCaptchaValidate.
            YiDunAuthUtil.getInstance().setAuthListener { validate, message ->
                onCaptchaValidate(
                    validate,
                    message
                )
            }
            YiDunAuthUtil.getInstance().startAuth()
        }
    }

    /**
     * Rebuilds the rolling tips on every wallet refresh. Old children are removed and flipping is
     * stopped before the new views are added, so repeated refreshes never stack messages.
     */
    private fun setupTipsFlipper() {
        val data = wallet!!
        if (data.getTixian_list() != null && !data.getTixian_list().isEmpty()) {
            tipsLayout.visibility = View.VISIBLE
            tipsFlipper.removeAllViews()
            if (tipsFlipper.isFlipping) {
                tipsFlipper.stopFlipping()
            }
            for (msg in data.getTixian_list()) {
                // Empty messages are skipped. If every message is empty, the layout stays visible
                // while the flipper has no children.
                if (msg.isEmpty()) {
                    continue
                }
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL
                )
                val textView = TextView(hostActivity)
                textView.text = Html.fromHtml(msg, 63)
                textView.setTextColor(Color.parseColor("#6E3C28"))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                textView.maxLines = 1
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.layoutParams = params
                tipsFlipper.addView(textView)
            }
            tipsFlipper.startFlipping()
        } else {
            // INVISIBLE keeps the layout's space, so the rest of the screen does not shift when
            // there are no tips.
            tipsLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Must run before any refresh, because it assigns the lateinit views that refreshViews and the
     * adapters use.
     */
    private fun bindViews(rootView: FrameLayout) {
        val backBtn = rootView.findViewById<ImageView>(R.id.backIv)
        subtitleText = rootView.findViewById(R.id.subtitleTv)
        goldText = rootView.findViewById(R.id.goldTv)
        withdrawButton = rootView.findViewById(R.id.normalTxTv)
        gridRecycler = rootView.findViewById(R.id.gridView)
        speedRecycler = rootView.findViewById(R.id.recyclerView)
        des2Text = rootView.findViewById(R.id.des2Tv)
        des3Text = rootView.findViewById(R.id.des3Tv)
        des4Text = rootView.findViewById(R.id.des4Tv)
        speedTxLayout = rootView.findViewById(R.id.speedTxLay)
        val txRuleTv = rootView.findViewById<TextView>(R.id.txRuleTv)
        txTypeBindText = rootView.findViewById(R.id.txTypeBindTv)
        txChannelRecycler = rootView.findViewById(R.id.txChannelRv)
        tipsLayout = rootView.findViewById(R.id.vfLay)
        tipsFlipper = rootView.findViewById(R.id.viewFlipper)
        gridRecycler.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dp2px(hostActivity!!, 9F),
                DensityUtil.dp2px(hostActivity!!, 9F), false
            )
        )
        txChannelRecycler.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtil.dp2px(hostActivity!!, 15f), 0, false
            )
        )
        // Turning off change animations stops items from cross-fading when notifyDataSetChanged
        // redraws status changes, for example after onWithdrawResult sets status 5.
        if (speedRecycler.itemAnimator != null && speedRecycler.itemAnimator is DefaultItemAnimator) {
            (speedRecycler.itemAnimator as DefaultItemAnimator?)!!.supportsChangeAnimations = false
        }
        txRuleTv.setOnClickListener(this)
        backBtn.setOnClickListener(this)
        subtitleText.setOnClickListener(this)
        withdrawButton!!.setOnClickListener(this)
        // YiDun auth is initialised once here and again in onCaptchaError.
        YiDunAuthUtil.getInstance().init(hostActivity!!)
    }

    /**
     * Picks the text and button action by type: 0 asks for a WeChat bind, 1 reports low balance, 3
     * asks for tasks first, 2, 5 and unknown types report a failure, 4 warns of an abnormal
     * account and exits the app, 6 reports the daily limit, and 8 confirms the submission. A
     * non-empty message replaces the default text only for types 4 and 6.
     */
    fun showWithdrawDialog(type: Int, message: String?) {
        val dialog = CommonDialog(hostActivity!!, true)
        // Type 4 cannot be dismissed by back or by an outside tap, so its exit button is the only
        // way out.
        if (type == 4) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        } else {
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
        val root = View.inflate(hostActivity, R.layout.dialog_withdraw, null)
        val titleTextView = root.findViewById<TextView>(R.id.titleTv)
        val contentTextView = root.findViewById<TextView>(R.id.contentTv)
        val closeBtn = root.findViewById<ImageView>(R.id.close_btn)
        val submitTextView = root.findViewById<TextView>(R.id.submitBtnTv)
        if (type == 0) {
            submitTextView.text = "立即绑定"
            contentTextView.text = "红包直接提现至微信账户\n请先绑定微信"
        } else if (type == 1) {
            submitTextView.text = "做任务"
            contentTextView.text = "账户余额不足"
        } else if (type == 3) {
            submitTextView.text = "做任务"
            contentTextView.text = "请先完成任务"
        } else if (type == 2) {
            submitTextView.text = "知道了"
            contentTextView.text = "提交失败，请稍后再试\n如有疑问，可联系客服"
        } else if (type == 4) {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = "温馨提示"
            submitTextView.text = "退出App"
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            if (TextUtils.isEmpty(message)) {
                contentTextView.text = "系统检测账号状态异常"
            } else {
                contentTextView.text = message
            }
        } else if (type == 5) {
            submitTextView.text = "知道了"
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            contentTextView.text = "系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。"
        } else if (type == 6) {
            submitTextView.text = "好的"
            contentTextView.text = if (TextUtils.isEmpty(message)) {
                "今日提现次数超过限制！请明日再来"
            } else {
                message
            }
        } else if (type == 8) {
            submitTextView.text = "知道了"
            // trimIndent removes the shared indentation and the blank first line, leaving two
            // lines of text. The channel name in the text follows withdrawType.
            contentTextView.text = """
                提款申请提交成功
                请稍后查看你的${if (withdrawType == 1) "微信" else "支付宝"}余额""".trimIndent()
        } else {
            submitTextView.text = "知道了"
            contentTextView.text = "提交失败，请稍后再试\n如有疑问，可联系客服"
        }
        // Each action runs inside traceClick, and the dialog is dismissed afterwards even for
        // types that only close.
        submitTextView.setOnClickListener { v: View? ->
            traceClick {
                if (type == 0) {
                    if (callback != null) {
                        callback!!.bindWechat()
                    }
                } else if (type == 4) {
                    AppManager.getInstance().exitApp()
                } else if (type == 8) {
                    if (hostActivity != null) {
                        hostActivity!!.onBackPressed()
                    }
                } else if (type == 1 || type == 3) {
                    // After a rule-triggered withdrawal, the do-tasks button also opens
                    // AnswerActivity before backing out of the wallet screen.
                    if (bindFromRule && hostActivity != null) {
                        hostActivity!!.startActivity(Intent(hostActivity, AnswerActivity::class.java))
                    }
                    if (hostActivity != null) {
                        hostActivity!!.onBackPressed()
                    }
                }
                dialog.dismiss()
            }
        }

        closeBtn.setOnClickListener { v: View? -> traceClick { dialog.dismiss() } }
        dialog.setView(root)
        // The dialog is built but not shown when the activity is gone, which avoids showing a
        // window on a dead activity.
        if (isActivityGone) {
            return
        }
        dialog.show()
        // The width can only be set after show, because the dialog's window attributes are read
        // and written back after that call. It uses 0.8 of the screen width, for example 864 px on
        // a 1080 px screen.
        val attributes = dialog.window!!.attributes
        // 0.8是控制宽度
        attributes.width = (DensityUtil.getScreenWidth(AppConfig.appContext) * 0.8f).toInt()
        dialog.window!!.attributes = attributes
    }

    /**
     * Sends the wallet/contact request with no parameters. Both the success and failure handlers
     * do nothing.
     */
    private fun initRequestHelper() {
        if (requestHelper == null) {
            requestHelper = ApiRequest("wallet/contact", emptyMap(), Any::class.java)
        }
        requestHelper!!.sendRequest(object : ApiRequest.Callback<Any?> {
            override fun onFailure(pageMore: Boolean, errorCode: Int, errorMsg: String) {}
            override fun onSuccess(data: Any?, page: Int, pageMore: String) {}
        })
    }

    /**
     * Returns at once when there is no host activity, leaving the root view null.
     */
    fun initViewsFor(bundle: Bundle?) {
        if (hostActivity == null) {
            return
        }
        // onAdSkipEvent is a @Subscribe method, so this instance is handed to the default EventBus
        // here. unregister hands it back.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The view is inflated with no parent, so getRootView hands the host a detached layout to
        // attach itself.
        rootLayout = LayoutInflater.from(hostActivity).inflate(R.layout.view_user_wallet, null) as FrameLayout
        bindViews(rootLayout!!)
        // Asks the callback to refresh the wallet. The views are filled later, when onWalletLoaded
        // delivers the data.
        notifyPageRefresh()

        Analytics.getInstance().onEvent(AppConfig.appContext, "tixian_view")
    }

    /**
     * Marks the first rule as selected and then binds the grid. The adapter is created once; later
     * refreshes only swap in the new list.
     */
    private fun setupNormalRuleList() {
        if (normalRuleList != null && !normalRuleList!!.isEmpty()) {
            // Only the first item is set here; flags from other items in the list are not cleared.
            normalRuleList!![0].setSelect(true)
        }
        if (normalAdapter == null) {
            normalAdapter = object : CommonRecyclerAdapter<UserWalletRuleListBean>(hostActivity!!, R.layout.item_wallet_normal, normalRuleList) {
                override fun convert(holder: CommonViewHolder, data: UserWalletRuleListBean, position: Int) {
                    val itemView = holder.getView(R.id.itemView) as LinearLayout
                    val goldTextView = holder.getView(R.id.goldTv) as TextView
                    val changeTextView = holder.getView(R.id.change_cash_tv) as TextView
                    itemView.isSelected = data.isSelect()
                    goldTextView.text = MoneyFormatter.format(data.getMoney()) + "元"
                    changeTextView.visibility = if ("duihuanquan" == data.getType()) View.VISIBLE else View.GONE
                    if (data.isSelect()) {
                        // The binding pass is what updates selectedRule and redraws the pay
                        // channels, so a tap selects a rule only after notifyDataSetChanged
                        // rebinds the item.
                        selectedRule = data
                        setupPayChannels()
                    }
                    // Sets the select flag so that only the tapped position is true, then rebinds
                    // every item. Example: tapping position 2 of 3 leaves items 0 and 1
                    // unselected.
                    goldTextView.setOnClickListener { v: View? ->
                        run {
                            val size = mData.size
                            for (index in 0 until size) {
                                (mData[index] as UserWalletRuleListBean).setSelect(position == index)
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            gridRecycler.adapter = normalAdapter
        } else {
            normalAdapter!!.replaceAll(normalRuleList)
        }
    }

    /**
     * The first call builds the two channel items, with Alipay checked and WeChat second, and
     * creates the adapter. Later calls check Alipay again, uncheck WeChat, and refresh both items'
     * bind state and nick names from the wallet.
     */
    private fun setupPayChannels() {
        if (wallet == null) {
            return
        }
        // 处理支付方式
        if (payItems == null || payAdapter == null) {
            payItems = ArrayList()
            payItems!!.add(
                PayItemBean(
                    2,
                    "支付宝",
                    true,
                    R.mipmap.tx_icon_zfb,
                    R.mipmap.tx_icon_zfb_s,
                    wallet!!.isBind_zfb(),
                    wallet!!.getZfb_nick_name()
                )
            )
            payItems!!.add(
                PayItemBean(
                    1,
                    "微信",
                    false,
                    R.mipmap.tx_icon_wx,
                    R.mipmap.tx_icon_wx_s,
                    wallet!!.isBind_wx(),
                    wallet!!.getUname()
                )
            )
            // The WeChat item sits at position 1, which the gray-out rule below relies on.
            payAdapter = object : CommonRecyclerAdapter<PayItemBean>(hostActivity!!, R.layout.item_withdraw_pay_channel) {
                override fun convert(
                    holder: CommonViewHolder,
                    data: PayItemBean,
                    position: Int
                ) {
                    val itemView = holder.getView(R.id.itemView) as FrameLayout
                    val iconImage = holder.getView(R.id.payIcon) as ImageView
                    val titleText = holder.getView(R.id.payTitle) as TextView
                    val checkImage = holder.getView(R.id.checkIv) as ImageView
                    titleText.text = data.getTitle()
                    itemView.isSelected = data.getCheck()
                    checkImage.isSelected = data.getCheck()
                    // Only the checked item writes payType, the bind label and the withdraw
                    // button's tag and text. An unbound channel turns the button into a bind
                    // prompt for that channel.
                    if (data.getCheck()) {
                        payType = data.getPayType()
                        if (txTypeBindText != null) {
                            var nickName = if (data.getBind()) {
                                if (TextUtils.isEmpty(data.getNickName())) "已绑定" else data.getNickName()
                            } else {
                                "未绑定"
                            }
                            txTypeBindText!!.text = data.getTitle() + "账号:" + nickName
                            txTypeBindText!!.setCompoundDrawablesWithIntrinsicBounds(
                                data.getMiniIcon(), 0, 0, 0
                            )
                        }
                        if (withdrawButton != null) {
                            withdrawButton!!.setTag(R.id.tagId, data)
                            withdrawButton!!.text = if (data.getBind()) "立即提现" else "立即绑定" + data.getTitle()
                        }
                    }
                    // When the selected rule is of type duihuanquan and worth less than 0.3, the
                    // WeChat item is drawn gray. For example, a 0.2 rule grays it, while a 0.3
                    // rule does not.
                    if (position == 1 && "duihuanquan" == selectedRule!!.getType() && selectedRule!!.getMoney() < 0.3) {
                        iconImage.setImageResource(R.mipmap.tx_icon_wx_gray)
                        titleText.setTextColor(Color.parseColor("#969595"))
                    } else {
                        iconImage.setImageResource(data.getIcon())
                        titleText.setTextColor(Color.parseColor("#333333"))
                    }
                    itemView.setOnClickListener { v: View? ->
                        run {
                            // Taps on the grayed WeChat item show the toast and leave the check
                            // state unchanged.
                            if (position == 1 && "duihuanquan" == selectedRule!!.getType() && selectedRule!!.getMoney() < 0.3) {
                                ToastHelper.show("提现券不足，微信官方要求满0.3元才能打款", false)
                                return@run
                            }
                            val items = mData
                            val iterator = items.iterator()
                            while (iterator.hasNext()) {
                                (iterator.next() as PayItemBean).setCheck(false)
                            }
                            (mData[position] as PayItemBean).setCheck(true)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            txChannelRecycler.adapter = payAdapter
            payAdapter!!.replaceAll(payItems)
        } else {
            // Only the item with pay type 2 is checked on a refresh, and every other item is
            // unchecked.
            for (item in payItems!!) {
                if (item.getPayType() == 2) {
                    item.setCheck(true)
                    item.setBind(wallet!!.isBind_zfb())
                    item.setNickName(wallet!!.getZfb_nick_name())
                    continue
                }
                item.setCheck(false)
                item.setBind(wallet!!.isBind_wx())
                item.setNickName(wallet!!.getUname())
            }
            payAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Binds the speed list, whose items carry their own withdraw_status. The adapter is created
     * once; later refreshes replace its data.
     */
    private fun setupTypeList() {
        if (speedAdapter == null) {
            speedAdapter = object : CommonRecyclerAdapter<UserWalletRuleListBean>(hostActivity!!, R.layout.item_wallet_speed, levelRuleList) {
                override fun convert(holder: CommonViewHolder, data: UserWalletRuleListBean, position: Int) {
                    val describeTv = holder.getView(R.id.taskTargetTextTv) as TextView
                    val progressBar = holder.getView(R.id.taskTargetPb) as ProgressBar
                    val progressTv = holder.getView(R.id.taskTargetTipsTv) as TextView
                    val statusImage = holder.getView(R.id.txTargetIv) as ImageView
                    holder.setVisible(R.id.dotIv, data.getWithdraw_status() == 2)
                    progressBar.visibility = View.VISIBLE
                    progressBar.max = data.getLevel()
                    // Progress is capped at the level. For example, user_level 15 against level 10
                    // shows 10 out of 10.
                    progressBar.setProgress(Math.min(data.getUser_level(), data.getLevel()))
                    if (!TextUtils.isEmpty(data.getDescribe_text())) {
                        describeTv.text = Html.fromHtml(data.getDescribe_text(), 63)
                    } else {
                        describeTv.text = data.getDescribe()
                    }
                    // Statuses 3 and 5 disable the status image, so it no longer shows as enabled.
                    // onWithdrawResult sets status 5 after a successful withdrawal.
                    statusImage.isEnabled = !(data.getWithdraw_status() == 3 || data.getWithdraw_status() == 5)
                    if (data.getWithdraw_status() == 4) {
                        progressTv.text = "提现失败"
                    } else {
                        if (data.getMoney_text() != null && !data.getMoney_text().isEmpty()) {
                            progressTv.text = data.getMoney_text()
                        } else {
                            progressTv.text = "???元"
                        }
                    }
                    // The drawable level mirrors withdraw_status, and the tag carries the rule for
                    // onSpeedItemClick.
                    statusImage.setImageLevel(data.getWithdraw_status())
                    statusImage.setTag(R.id.tagId, data)
                    statusImage.setOnClickListener { v: View? -> onSpeedItemClick(v) }
                }
            }
            speedRecycler.adapter = speedAdapter
        } else {
            speedAdapter!!.replaceAll(levelRuleList)
        }
    }

    /**
     * True when there is no host, or when it is finishing or destroyed. Most public callbacks
     * check it before touching any UI.
     */
    private val isActivityGone: Boolean
        private get() = hostActivity == null || hostActivity!!.isFinishing || hostActivity!!.isDestroyed

    /**
     * Opens AnswerActivity and then backs out, so the wallet screen closes behind it.
     */
    private fun goToAnswer(dialog: CommonDialog, v: View?) {
        dialog.dismiss()
        if (hostActivity != null) {
            hostActivity!!.startActivity(Intent(hostActivity, AnswerActivity::class.java))
        }
        if (hostActivity != null) {
            hostActivity!!.onBackPressed()
        }
    }

    private fun openServiceWebView(
        data: UserWithdrawResultBean,
        dialog: CommonDialog,
        v: View?
    ) {
        // Taps within 800 ms of the last one under the submitIv key are dropped.
        if (!ClickFilter.checkClickInterval("submitIv", 800)) {
            return
        }
        // Fires the contact request, then opens the service page from getWaiter_url with fixed
        // Task and Title extras, and finally closes the dialog and the wallet screen.
        initRequestHelper()
        val intent = Intent(hostActivity, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Url", data.getWaiter_url())
        bundle.putString("Task", "Login")
        bundle.putString("Title", "客服反馈")
        intent.putExtras(bundle)
        hostActivity!!.startActivity(intent)
        dialog.dismiss()
        if (hostActivity != null) {
            hostActivity!!.onBackPressed()
        }
    }

    /**
     * Shown when a small withdrawal has no Alipay account bound. Back and outside taps cannot
     * close it.
     */
    private fun showAliPayBindDialog(amount: Float) {
        val popupView: BasePopupView = AliPayBindDialog(hostActivity!!, amount,
            false, { t: Int ->
                Log.e("walletdev", "type:$t")

                // A popup result of 1 asks for an Alipay bind; 2 withdraws the amount to Alipay
                // for the selected rule. Any other result does nothing.
                if (t == 1) {
                    if (callback != null) {
                        callback!!.bindAliPay()
                    }
                } else if (t == 2) {
                    if (callback != null) {
                        callback!!.withdrawToAliPay(amount.toString(), selectedRule!!.getWithdraw_id().toString())
                    }
                }
            }

        )
        XPopup.Builder(hostActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(popupView).show()
    }

    /**
     * Shown from onChangeSuccess. Back and outside taps cannot close it.
     */
    private fun showChangeSuccessDialog() {
        val popupView = ChangeSuccessDialog(hostActivity!!)
        XPopup.Builder(hostActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(popupView).show()
    }

    /**
     * Makes the tapped speed rule the selected one and marks the flow as rule-triggered. Status 2
     * starts a withdrawal, 4 shows the failure reason, 1 asks for tasks first, and any other
     * status only updates the selection.
     */
    private fun onSpeedItemClick(view: View?) {
        val data = view!!.getTag(R.id.tagId) as UserWalletRuleListBean
        selectedRule = data
        bindFromRule = true
        if (data.getWithdraw_status() == 2) {
            startWithdrawFlow()
        } else if (data.getWithdraw_status() == 4) {
            showTransferFailure(data.getWithdraw_error_msg())
        } else if (data.getWithdraw_status() == 1) {
            showDialog(3)
        }
    }

    /**
     * Sends the request only when checkWithdrawConditions returns true. A type of 1 resets
     * firstAttempt, while type 2, the prepay retry, keeps it false.
     */
    private fun submitWithdraw(type: Int) {
        if (checkWithdrawConditions() && callback != null && selectedRule != null) {
            if (type == 1) {
                firstAttempt = true
            }
            callback!!.requestWithdraw(
                "" + selectedRule!!.getWithdraw_id(),
                "$type",
                "$withdrawType",
                selectedRule!!.getType()
            )
        }
    }

    /**
     * Chooses withdrawType (2 for Alipay, 1 for WeChat) from the rule amount and the bound
     * accounts, starts a bind when needed, and otherwise submits with type 1.
     */
    fun startWithdrawFlow() {
        if (wallet == null || selectedRule == null || isActivityGone) {
            return
        }
        // Below 0.3 with Alipay bound, the withdrawal goes to Alipay; from 0.3 up with WeChat
        // bound, it goes to WeChat. For example, 0.5 with WeChat bound selects type 1.
        if (selectedRule!!.getMoney() < 0.3 && wallet!!.isBind_zfb()) {
            withdrawType = 2
        } else if (selectedRule!!.getMoney() >= 0.3 && wallet!!.isBind_wx()) {
            withdrawType = 1
        } else {
            // Reaching here below 0.3 means Alipay is unbound, so its bind popup opens. From 0.3
            // up, it means WeChat is unbound.
            if (selectedRule!!.getMoney() < 0.3 && !wallet!!.isBind_zfb()) {
                withdrawType = 2
                showAliPayBindDialog((selectedRule!!.getMoney() * 1.0).toFloat())
                return
            }
            // With WeChat enabled, an unbound WeChat account is bound first. The matching
            // bind-success callback resubmits, because bindFromRule is still set.
            if (callback != null && callback!!.isWechatEnabled()) {
                if (!wallet!!.isBind_wx()) {
                    withdrawType = 1
                    callback?.bindWechat()
                    return
                }
            }
            if (callback != null && callback!!.isWechatEnabled() && wallet!!.isBind_wx()) {
                withdrawType = 1
            } else {
                // With WeChat disabled, the withdrawal falls back to Alipay, binding it first if
                // needed. For example, 0.5 with only Alipay bound selects type 2 and submits.
                if (!wallet!!.isBind_zfb()) {
                    withdrawType = 2
                    callback?.bindAliPay()
                    return
                }
                withdrawType = 2
            }
        }
        submitWithdraw(1)
    }

    /**
     * Marks the selected rule with jlsp_num 1 when the ad-skip event arrives. onWithdrawResult
     * later turns that mark into a prepay dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent?) {
        if (selectedRule != null) {
            selectedRule!!.setJlsp_num(1)
        }
    }

    /**
     * Pairs with the registration in initViewsFor, and also clears the captcha-showing flag that
     * startCaptchaVerify sets.
     */
    fun unregister() {
        EventBus.getDefault().unregister(this)
        AppConfig.getInstance().setCaptchaShowing(false)
    }

    /**
     * Same as showWithdrawDialog with an empty message, so every type keeps its default text.
     */
    fun showDialog(type: Int) {
        showWithdrawDialog(type, "")
    }

    fun onAdShown() {
        updateAdCount()
    }

    /**
     * Both the token and the message must be non-empty for the phone auth to be submitted.
     * Otherwise the SMS auth screen opens instead.
     */
    private fun onCaptchaValidate(validate: String?, message: String?) {
        if (!TextUtils.isEmpty(validate) && !TextUtils.isEmpty(message)) {
            submitVerifyResult(validate, message)
        } else {
            onAuthFailed("", "")
        }
    }

    /**
     * Null until initViewsFor has inflated the layout.
     */
    fun getRootView(): View? {
        return rootLayout
    }

    /**
     * Clearing the rule's captcha flag lets the next submitWithdraw(1) pass the captcha branch of
     * checkWithdrawConditions.
     */
    fun onCaptchaServerPass() {
        AnswerLog.d(
            logTag,
            "YiDunVerify Success 服务端校验通过 "
        )
        if (isActivityGone) {
            return
        }
        if (selectedRule != null) {
            selectedRule!!.setIs_verify_captcha(false)
        }
        submitWithdraw(
            1
        )
    }

    /**
     * Stores the server's captcha-out state on the wallet, so later attempts show its text instead
     * of another captcha.
     */
    fun onYiDunVerifyError(data1: YiDunVerifyErrorBean?) {
        AnswerLog.d(logTag, "YiDunVerify reportYiDunVerifyErrorSuccess")
        if (isActivityGone) {
            return
        }
        if (data1 != null && wallet != null) {
            val isCaptchaVerifyOut = data1.isCaptchaVerifyOut
            wallet!!.setCaptcha_verify_out(isCaptchaVerifyOut)
            // When captchas are exhausted, the shared Captcha instance is destroyed. Any exception
            // from that is caught and printed.
            if (isCaptchaVerifyOut) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(data1.getCaptchaVerifyOutText())) {
                val textInfo = data1.getCaptchaVerifyOutText()
                wallet!!.setCaptcha_verify_out_text(textInfo)
                ToastUtil.showNormal(textInfo)
            }
            AnswerLog.d(
                logTag,
                "YiDunVerify isCaptchaVerifyOut = " + isCaptchaVerifyOut + " tips = " + data1.getCaptchaVerifyOutText()
            )
        }
    }

    /**
     * Code 11007 opens the exit-app dialog (type 4) and 11004 the daily-limit dialog (type 6),
     * each using errMsg when it is non-empty. Any other code shows a toast.
     */
    fun onWithdrawError(code: Int, errMsg: String?) {
        if (isActivityGone) {
            return
        }
        if (code == 11007) {
            showWithdrawDialog(4, errMsg)
        } else if (code == 11004) {
            showWithdrawDialog(6, errMsg)
        } else {
            ToastUtil.showError(errMsg)
        }
    }

    /**
     * Handles the server's answer to requestWithdraw. A prepay answer either shows the prepay
     * dialog or retries once with type 2; a risk value of 2 opens the exit dialog; any other
     * answer counts as success.
     */
    fun onWithdrawResult(data1: UserWithdrawResultBean?) {
        if (isActivityGone) {
            return
        }
        if (data1 == null) {
            return
        }
        if ("1" == data1.getPrepay()) {
            // An ad-skip mark is consumed here: it is reset to 0 and the prepay dialog is shown
            // with the rule amount.
            if (selectedRule!!.getJlsp_num() > 0) {
                selectedRule!!.setJlsp_num(0)
                if (navigator != null) {
                    navigator.showPrepayDialog("" + selectedRule!!.getMoney())
                }
            } else if (firstAttempt) {
                // Clearing firstAttempt first makes the retry run the captcha branch instead of
                // sending type "1" again.
                firstAttempt = false
                submitWithdraw(2)
            }
            return
        }
        if (data1.getRisk() == 2) {
            showWithdrawDialog(4, data1.getRisk_tips())
            return
        }
        // Status 5 disables the item's status image, and the redraw applies that at once.
        if (selectedRule != null && speedAdapter != null) {
            selectedRule!!.setWithdraw_status(5)
            speedAdapter!!.notifyDataSetChanged()
        }
        // A contact_tips value of 1 selects the detailed success dialog; any other value shows
        // dialog type 8.
        if (data1.getContact_tips() == 1) {
            showWithdrawSuccessDialog(data1)
        } else {
            showDialog(8)
        }
        // Posted on the default EventBus after either success dialog has been shown.
        EventBus.getDefault().post(WithdrawSuccessEvent())
    }

    fun onBindFailed() {
        if (isActivityGone) {
            return
        }
        ToastUtil.showError("绑定失败！")
    }

    /**
     * For a rule-triggered flow, the wallet is marked as Alipay-bound and the withdrawal is
     * resubmitted. Otherwise the page is only refreshed.
     */
    fun onZfbBindSuccess() {
        if (bindFromRule && wallet != null) {
            wallet!!.setBind_zfb(true)
            submitWithdraw(1)
        } else {
            notifyPageRefresh()
            ToastUtil.showSuccess("绑定成功！")
        }
    }

    /**
     * Same as the Alipay case, with the WeChat bind flag.
     */
    fun onWechatBindSuccess(data: WechatBean?) {
        if (isActivityGone) {
            return
        }
        if (bindFromRule && wallet != null) {
            wallet!!.setBind_wx(true)
            submitWithdraw(1)
        } else {
            notifyPageRefresh()
            ToastUtil.showSuccess("绑定成功！")
        }
    }

    fun onBindError(error: String?) {
        if (isActivityGone) {
            return
        }
        ToastUtil.showError("绑定失败！")
    }

    /**
     * A failed YiDun phone auth falls back to the SMS auth screen.
     */
    fun onAuthFailed(error: String?, code: String?) {
        if (isActivityGone) {
            return
        }
        openMessageAuth()
    }

    /**
     * Setting is_verify_phone to 0 lets the retried submitWithdraw pass the phone branch of
     * checkWithdrawConditions.
     */
    fun onPhoneVerifySuccess() {
        if (isActivityGone) {
            return
        }
        if (selectedRule != null) {
            selectedRule!!.setIs_verify_phone(0)
            submitWithdraw(1)
        } else {
            notifyPageRefresh()
            ToastUtil.showNormal("恭喜认证成功，请继续提现！")
        }
    }

    /**
     * The USER_WALLET position extra tells MessageAuthActivity where the request came from.
     */
    private fun openMessageAuth() {
        val intent = Intent(
            hostActivity,
            MessageAuthActivity::class.java
        )
        intent.putExtra("position", TaskType.USER_WALLET)
        hostActivity!!.startActivity(intent)
    }

    /**
     * Uses wallet, so it runs only after onWalletLoaded has set it. Normal rules are bound before
     * the speed rules and the tips.
     */
    private fun refreshViews() {
        goldText.text = "" + wallet!!.getMoney()
        val normal = wallet!!.getNormal_withdraw()
        val speed = wallet!!.getLevel_withdraw()
        // An empty normal title leaves the layout's own text in place, while the speed title and
        // description are always overwritten.
        if (!TextUtils.isEmpty(normal.getTitle())) {
            des2Text.text = normal.getTitle()
        }
        des3Text.text = speed.getTitle()
        des4Text.text = speed.getDesc()

        normalRuleList = normal.getRule_list()
        setupNormalRuleList()

        levelRuleList = speed.getRule_list()
        // An empty or null speed list hides the whole speed section and leaves its adapter as it
        // was.
        if (levelRuleList != null && !levelRuleList!!.isEmpty()) {
            speedTxLayout.visibility = View.VISIBLE
            setupTypeList()
        } else {
            speedTxLayout.visibility = View.GONE
        }
        setupTipsFlipper()
    }

    /**
     * YiDun auth is initialised again before the error is shown, so the next attempt starts fresh.
     */
    fun onCaptchaError(error: String?, code: Int) {
        if (isActivityGone) {
            return
        }
        YiDunAuthUtil.getInstance().init(hostActivity!!)
        ToastUtil.showError(error)
    }

    /**
     * Ignored once the activity is gone. Otherwise it replaces the wallet and redraws every
     * section.
     */
    fun onWalletLoaded(data: UserWalletBean) {
        if (isActivityGone) {
            return
        }
        wallet = data
        AnswerLog.d("文本调试", "" + data.getYzsm())
        refreshViews()
    }

    /**
     * The token and channel go to callback.submitPhoneAuth; the outcome comes back through
     * onPhoneVerifySuccess or onAuthFailed.
     */
    fun submitVerifyResult(token: String?, channel: String?) {
        if (isActivityGone) {
            return
        }
        if (callback != null) {
            callback!!.submitPhoneAuth(token, channel)
        }
    }

    /**
     * Shows the success popup and asks the callback to refresh the wallet.
     */
    fun onChangeSuccess() {
        showChangeSuccessDialog()
        if (callback != null) {
            callback!!.refreshWallet()
        }
    }

    /**
     * Every click goes through traceClick, so an exception in the handler is logged instead of
     * being thrown.
     */
    override fun onClick(v: View) {
        traceClick {
            dispatchClick(this, v)
        }
    }

    companion object {

        // 统一的点击处理：先打日志，点击逻辑中的异常不向外抛出
        private fun traceClick(block: () -> Unit) {
            Log.e("walletdev", "点击了--")
            // ActionLogger.record runs before the block, inside the same try, so a failure in
            // either is only logged.
            try {
                ActionLogger.record()
                block()
            } catch (e: Exception) {
                Log.e("walletdev", "click handling failed", e)
            }
        }

        /**
         * A static helper that works on the passed instance, which is why it reaches private
         * fields through view.
         */
        private fun dispatchClick(view: UserWalletView, v: View) {
            when (v.id) {
                R.id.backIv -> {
                    if (view.hostActivity != null) {
                        view.hostActivity!!.onBackPressed()
                    }
                }
                R.id.subtitleTv -> {
                    BaseReplaceFragmentActivity.start(
                        TxHistoryFragment(),
                        view.hostActivity!!,
                        null
                    )
                }
                // The button's tag is the checked pay item. A missing tag or a bound channel
                // submits with type 1; otherwise the matching bind starts and an analytics event
                // is sent. Clearing bindFromRule means that a later bind success only refreshes
                // the page.
                R.id.normalTxTv -> {
                    val data = v.getTag(R.id.tagId) as PayItemBean?
                    view.withdrawType = view.payType
                    view.bindFromRule = false
                    if (data == null || data.getBind()) {
                        view.submitWithdraw(1)
                    } else {
                        if (data.getPayType() == 2) {
                            view.callback?.bindAliPay()
                            Analytics.getInstance()
                                .onEvent(AppConfig.appContext, "tixian_bindalipaybtn_click")
                        } else {
                            view.callback?.bindWechat()
                            Analytics.getInstance()
                                .onEvent(AppConfig.appContext, "tixian_bingwechat_click")
                        }
                    }
                }
                // Opens the withdrawal rule URL only when both the navigator and the wallet are
                // present.
                R.id.txRuleTv -> {
                    val nav = view.navigator
                    val data = view.wallet
                    if (nav != null && data != null) {
                        nav.openRuleUrl(data.getWithdraw_rule_url())
                    }
                }
            }
        }
    }
}
