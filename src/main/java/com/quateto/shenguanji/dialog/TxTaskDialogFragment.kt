/*
 * Shows the withdrawal dialog. It loads the user's wallet, lists the level-withdraw rules as rows
 * with progress bars, and takes a withdrawal from a tapped row or the bottom button through
 * account binding, captcha, phone verification and the server request. Wallet data enters through
 * loadWalletInfo and refreshWalletUi. A tap sets selectedRule, onWithdrawClick picks payType, and
 * withdraw runs checkWithdrawConditions, which either sends requestWithdraw or starts one
 * verification step; when that step succeeds, withdraw is called again. selectedRule, walletBean,
 * payType and autoRetry are shared by every step, so each verification clears its own flag on the
 * selected rule before it retries. Results arrive through EventBus subscribers, helper callbacks
 * and this fragment's own ResultCallback methods, and closeDialog ends the flow.
 */
package com.quateto.shenguanji.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.quateto.base.AppManager
import com.quateto.base.adapter.CommonRecyclerAdapter
import com.quateto.base.adapter.CommonViewHolder
import com.quateto.shenguanji.R
import com.quateto.shenguanji.model.WithdrawPresenter
import com.quateto.shenguanji.model.WalletLoader
import com.quateto.shenguanji.model.WithdrawRequester
import com.quateto.shenguanji.widget.TextProgressBar
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog
import com.garrilix.answerqy.ui.dialog.ChangeSuccessDialog
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.RuleBean
import com.garrilix.common.bean.UserWalletBean
import com.garrilix.common.bean.UserWalletRuleListBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.TaskType
import com.garrilix.common.event.WalletRefreshEvent
import com.garrilix.common.event.UserVerifyEvent
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.helper.txauth.YiDunAuthUtil
import com.garrilix.common.helper.txauth.CaptchaAuthHelper
import com.garrilix.common.helper.txauth.ServerVerifier
import com.garrilix.common.widget.StrokeTextView
import com.garrilix.common.widget.XLinearLayoutManager
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.util.stream.Collectors
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionLogger
import unnamed.AlipayAuthHelper
import unnamed.AnswerLog
import unnamed.AspectHolder
import unnamed.ClickFilter
import unnamed.ClickHandler
import unnamed.JoinPointFactory
import unnamed.SpHelper
import unnamed.ToastUtil
import unnamed.ResultCallback
import unnamed.WxAuthListener
import unnamed.AlipayBindListener
import unnamed.DismissCallback
import unnamed.TxFailListener
import unnamed.WxAuthHelper
import unnamed.MoneyFormatter
import unnamed.ScreenUtil
import unnamed.UserHelper

/**
 * Acts as its own ResultCallback<Any>. onSuccess routes YiDunVerifyBean and YiDunVerifyErrorBean
 * results to the captcha handlers, and onFail shows the message as a toast.
 */
class TxTaskDialogFragment : DialogFragment(), View.OnClickListener, ResultCallback<Any> {
    /**
     * 提现规则
     */
    private var ruleList: List<UserWalletRuleListBean>? = null

    /**
     * Holds the last wallet from WalletLoader and stays null until the first load succeeds.
     * Binding and verification callbacks change its flags in place (isBind_wx, isBind_zfb,
     * isCaptcha_verify_out), so the next check sees them without a reload.
     */
    private var walletBean: UserWalletBean? = null

    /**
     * 适配器
     */
    private var taskAdapter: CommonRecyclerAdapter<UserWalletRuleListBean>? = null

    /**
     * 新手引导显示位置
     */
    private var guideRuleIndex = -1

    /**
     * Taken from getDialog() in onCreateView so its window and back-key handling can be set up
     * there.
     */
    private var dialog: Dialog? = null

    private lateinit var rootLayout: FrameLayout
    /**
     * Taken in onCreateView. isUnavailable treats a null, finishing or destroyed activity as
     * unusable, and most callbacks return early in that case.
     */
    private var activity: FragmentActivity? = null

    /**
     * Set true in initViews and cleared by onDismiss or closeDialog; isDialogShowing reads it.
     */
    private var dialogShowing: Boolean = false
    /**
     * Used as the AnswerLog tag and as the fragment tag for the ad dialog.
     */
    private var logTag: String = "TxTaskDialogFragment"

    private lateinit var taskRecyclerView: RecyclerView

    /**
     * 微信/支付宝 余额
     */
    private lateinit var userGoldTextView: TextView
    /**
     * Holds the normal-withdraw progress text, bar and button. updateWithdrawProgress hides it
     * when normal_withdraw has no rules.
     */
    private lateinit var bottomLayout: View

    /**
     * 达到提成金额文案
     */
    private lateinit var txTargetTextView: TextView

    /**
     * 达到提现金额进度
     */
    private lateinit var txTargetProgressBar: TextProgressBar

    /**
     * 提现
     */
    private lateinit var txTargetView: StrokeTextView

    /**
     * 支付宝授权登录
     */
    private var alipayAuthHelper: AlipayAuthHelper? = null

    /**
     * 微信授权登录
     */
    private var wxAuthHelper: WxAuthHelper? = null

    /**
     * Created on the first transfer failure and reused afterwards, so at most one instance of this
     * dialog is created.
     */
    private var txFailDialog: TxFailDialogFragment? = null

    /**
     * 当前选中的提现规则
     */
    private var selectedRule: UserWalletRuleListBean? = null

    /**
     * Created on the first loadWalletInfo; every later reload reuses it with the same callback.
     */
    private var walletLoader: WalletLoader? = null
    /**
     * Created on the first requestWithdraw. Its callback reads selectedRule and autoRetry when the
     * reply arrives, not when the request is sent.
     */
    private var withdrawRequester: WithdrawRequester? = null

    /**
     * Receives the close type: 0 for the close button, the back key, a cancel and a successful
     * withdrawal, and 1 when the user picks "做任务".
     */
    private var dismissCallback: DismissCallback? = null

    /**
     * 提现方式：1-微信 2-支付宝
     */
    private var payType = 0

    /**
     * Must be set before any close for the host to learn about it; closeDialog skips the call when
     * it is null.
     */
    fun setDismissCallback(dismissCallback: DismissCallback?) {
        this.dismissCallback = dismissCallback;
    }

    fun isDialogShowing(): Boolean {
        return dialogShowing
    }

    /**
     * Created once and reused. Its close listener starts the rewarded video, whose success sends a
     * type 2 withdrawal.
     */
    private var adDialog: AtmWithDrawADDialogFragment? = null
    /**
     * Shows the ad prompt for the given amount in this fragment's childFragmentManager. It does
     * nothing without an activity and skips the show when the prompt is already on screen.
     */
    fun showAtmWithdrawAd(money: String) {
        if (activity == null) {
            return
        }
        if (adDialog == null) {
            adDialog = AtmWithDrawADDialogFragment.newInstance()
            adDialog?.setOnCloseListener { startRewardWithdraw() }
        }
        if (!adDialog!!.isShowing) {
            adDialog?.showFragment(
                childFragmentManager,
                logTag,
                money,
            )
        }
    }

    /**
     * Registers for BindWxEvent and UserVerifyEvent. The check avoids a second registration, which
     * EventBus rejects; closeDialog unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Sets up the window and key handling, then inflates the layout. initViews starts the wallet
     * load, so the data request begins as soon as the view is built.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog = getDialog()
        activity = getActivity()
        // The window is configured only when both the dialog and the activity exist. It is pinned
        // to the top with a 0.7 dim and a transparent background, so only the layout's own shapes
        // show.
        dialog?.let {
            activity?.let { _ ->
                it.setCanceledOnTouchOutside(true)
                it.setCancelable(true)
                val window = it.window !!
                val param = window.attributes
                param.gravity = Gravity.TOP
                window.attributes = param
                window.setDimAmount(0.7f)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        rootLayout =
            inflater.inflate(R.layout.dialog_tx_task, container, false) as FrameLayout
        initViews(rootLayout)
        // Consumes the back key by returning true, so the default cancel does not run;
        // closeDialog(0) closes instead and also notifies dismissCallback and unregisters from
        // EventBus.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 返回键关闭弹窗
                    closeDialog(0)
                    return true
                }
                return false
            }
        })
        return rootLayout
    }

    /**
     * Keeps isDialogShowing accurate when the dialog is dismissed by any path, including ones that
     * bypass closeDialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogShowing = false
    }

    /** A tap outside cancels the dialog; it closes as the close button does. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeDialog(0)
    }

    /**
     * Accepts only events whose tag equals TaskType.type_withdraw as a string, the same tag
     * bindWechat passes to startAuth, so authorizations started by other screens are ignored. The
     * code is handed to wxAuthHelper, whose listener then calls onWxBindSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWxEvent?) {
        if (isUnavailable) return
        if (wxAuthHelper != null && event != null && !TextUtils.isEmpty(event.code)
            && TextUtils.equals(event.tag, "" + TaskType.type_withdraw)
        ) {
            wxAuthHelper !!.handleAuthCode(event.code)
        }
    }

    /**
     * A withdraw-type verification event continues the flow exactly as a server-confirmed phone
     * check does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerifyEvent?) {
        if (isUnavailable) return
        if (event != null && event.type == TaskType.type_withdraw) {
            onPhoneVerifySuccess()
        }
    }

    /**
     * Delegates to show; isAnswer does not change the behaviour.
     */
    fun showFragment(fm: FragmentManager, tag: String, isAnswer: Boolean) {
        show(fm, tag)
    }

    /**
     * Tries the normal show first and falls back to showAllowingStateLoss if any exception is
     * thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction: FragmentTransaction = manager.beginTransaction()
            // Removes any earlier attachment of this instance in its own transaction before
            // super.show adds it again.
            transaction.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // A normal commit throws once the host has saved its state; this path adds the
            // fragment with commitAllowingStateLoss instead.
            showAllowingStateLoss(manager, tag)
        }
    }

    /**
     * Runs once per view creation and marks the dialog as showing. Order matters: userId must be
     * set before loadWalletInfo because the request sends it. The auth helpers are created
     * afterwards, before any tap can need them.
     */
    private fun initViews(rootView: View) {
        dialogShowing = true
        AdPresenter.getInstance(activity).clear()
        val closeIv = rootView.findViewById<ImageView>(R.id.closeIv)
        userGoldTextView = rootView.findViewById(R.id.userGoldTv)
        taskRecyclerView = rootView.findViewById(R.id.taskRecyclerView)
        txTargetTextView = rootView.findViewById(R.id.txTargetTextTv)
        txTargetProgressBar = rootView.findViewById(R.id.txTargetPb)
        txTargetView = rootView.findViewById(R.id.txTargetTv)
        bottomLayout = rootView.findViewById(R.id.bottomLay)


        closeIv.setOnClickListener(this)
        txTargetView.setOnClickListener(this)

        taskRecyclerView.layoutManager = XLinearLayoutManager(activity)
        // Turning off change animations keeps notifyItemChanged and notifyDataSetChanged from
        // cross-fading the rows, for example when the guide finger is removed.
        if (taskRecyclerView.itemAnimator != null && taskRecyclerView.itemAnimator is DefaultItemAnimator) {
            (taskRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }

        userId = UserHelper.getInstance().uid

        // 钱包信息
        loadWalletInfo()
        // 易盾授权
        YiDunAuthUtil.getInstance().reset(activity)
        initPresenters()
    }

    /**
     * The WeChat and Alipay helpers report back here. Success continues the pending withdrawal
     * through onWxBindSuccess or onAlipayBindSuccess, and failure only shows "绑定失败！".
     */
    private fun initPresenters() {
        wxAuthHelper = WxAuthHelper(activity, object : WxAuthListener {
            override fun onSuccess(wechat: WechatBean) {
                onWxBindSuccess(wechat)
            }

            override fun onFail(msg: String?) {
                ToastUtil.showToast("绑定失败！")
            }
        })
        alipayAuthHelper = AlipayAuthHelper(activity, object : AlipayBindListener {
            override fun onFail(msg: String?) {
                ToastUtil.showToast("绑定失败！")
            }

            override fun onSuccess() {
                onAlipayBindSuccess()
            }

        })
    }

    /**
     * Requests the wallet for userId. Success replaces walletBean and redraws everything; failure
     * shows the message when possible and always closes the dialog, so it never stays open without
     * data.
     */
    private fun loadWalletInfo() {
        if (walletLoader == null) {
            walletLoader = WalletLoader(object : ResultCallback<UserWalletBean> {
                override fun onSuccess(result: UserWalletBean?, tag: Int) {
                    walletBean = result
                    refreshWalletUi()
                }

                override fun onFail(msg: String?, tag: Int) {
                    if (!isUnavailable) {
                        ToastUtil.showShort(msg)
                    }
                    closeDialog(0)
                }
            })
        }
        walletLoader?.request(userId)
    }

    /**
     * Rebuilds the whole screen from walletBean in this order: balance text, ruleList from
     * level_withdraw, the row adapter, the bottom progress, then the pending scan.
     */
    private fun refreshWalletUi() {
        if (isUnavailable) return

        // Formats the balance with R.string.money; for example, a money of 12.5 is passed as the
        // string "12.5".
        userGoldTextView.text = getString(R.string.money, "" + walletBean!!.money)
        ruleList = walletBean!!.level_withdraw.rule_list
        refreshTaskList()
        updateWithdrawProgress()
        checkPendingWithdraw()
    }

    /**
     * Public flag, true when any rule in either the level list or the normal list has
     * withdraw_status 2. Only checkPendingWithdraw updates it.
     */
    var hasPendingWithdraw = false
    /**
     * Resets the flag, scans both rule lists and stops at the first status 2. A missing
     * normal_withdraw or rule_list counts as empty, and ActionLogger.logPending runs once when a
     * match is found.
     */
    private fun checkPendingWithdraw() {
        if (walletBean == null || isUnavailable) return
        hasPendingWithdraw = false
        for (item in walletBean!!.level_withdraw.rule_list.orEmpty()) {
            if (item.withdraw_status == 2) {
                hasPendingWithdraw = true
                break
            }
        }
        for (item in walletBean!!.normal_withdraw?.rule_list.orEmpty()) {
            if (item.withdraw_status == 2) {
                hasPendingWithdraw = true
                break
            }
        }
        if (hasPendingWithdraw) {
            ActionLogger.logPending()
        }
    }

    /**
     * Builds a new adapter over ruleList on each wallet refresh. An empty or null list leaves the
     * previous adapter, if any, in place.
     */
    private fun refreshTaskList() {
        if (ruleList == null || ruleList!!.isEmpty()) {
            return
        }

        // 新手引导：第一次提现
        if (TextUtils.isEmpty(
                SpHelper.getString("KEY_ANSWER_GUIDE_5", "")
            )
        ) {
            // The guide shows only while the preference key is empty and marks the first rule with
            // status 2. For example, statuses [5, 2, 2, 1] give guideRuleIndex 1; with no status 2
            // the value is left unchanged.
            val list = ruleList!!.stream()
                .filter { rule: UserWalletRuleListBean -> rule.withdraw_status == 2 }
                .collect(Collectors.toList())
            if (list.isNotEmpty()) {
                guideRuleIndex = ruleList!!.indexOf(list[0])
            }
        }

        // Binds each row from its rule. The rule is stored as the action icon's tag so
        // onTaskItemClick can recover it.
        taskAdapter = object : CommonRecyclerAdapter<UserWalletRuleListBean>(
            activity,
            R.layout.item_tx_task,
            ruleList
        ) {
            override fun convert(
                holder: CommonViewHolder,
                item: UserWalletRuleListBean,
                position: Int,
            ) {
                val targetText = holder.getView(R.id.taskTargetTextTv) as TextView
                val targetPb = holder.getView(R.id.taskTargetPb) as ProgressBar
                val targetTipsTv = holder.getView(R.id.taskTargetTipsTv) as TextView
                val actionIv = holder.getView(R.id.txTargetIv) as ImageView
                val fingerGuideLav =
                    holder.getView(R.id.lav_finger_guide) as LottieAnimationView
                // Status 2 shows the red dot; elsewhere in this file, 2 also means a withdrawal
                // can be started.
                val isDot = item.withdraw_status == 2
                holder.setVisible(R.id.dotIv, isDot)
                targetPb.visibility = View.VISIBLE
                // The bar is capped at the rule's level. For example, level 50 and user_level 62
                // give max 50 and progress 50, so the bar is full rather than overflowing.
                targetPb.max = item.level.toInt()
                targetPb.progress = Math.min(item.user_level, item.level)

                // describe_text holds HTML and wins when it is present; the plain describe is the
                // fallback.
                if (!TextUtils.isEmpty(item.describe_text)) {
                    targetText.text = Html.fromHtml(item.describe_text, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    targetText.text = item.describe
                }
                // Statuses 3 and 5 disable the icon; onWithdrawResult sets 5 after a successful
                // request.
                actionIv.isEnabled =
                    !(item.withdraw_status == 3 || item.withdraw_status == 5)
                // Status 4 shows "提现失败". Otherwise the row shows money_text, or "???元" when it is
                // null or empty.
                targetTipsTv.text = if (item.withdraw_status == 4) {
                    "提现失败"
                } else if (item.money_text == null || item.money_text.isEmpty()) "???元" else item.money_text

                // Only the guide row shows the finger animation; every other row sets GONE
                // explicitly because views are recycled.
                fingerGuideLav.visibility = if (position == guideRuleIndex) View.VISIBLE else View.GONE
                // The withdraw status is used directly as the drawable level, so the icon's
                // level-list must have an entry for each status.
                actionIv.setImageLevel(item.withdraw_status)
                actionIv.setTag(R.id.tagId, item)
                actionIv.setOnClickListener { v: View? -> onTaskItemClick(v) }
            }
        }
        taskRecyclerView.adapter = taskAdapter
    }

    /**
     * Clicks pass through onClickAdvice to handleClick. Any exception thrown there is logged,
     * so a failing click does nothing.
     */
    override fun onClick(v: View?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(onClickPointcut, this, this, v)
        onClickAdvice(this, v, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Sets selectedRule from the tapped icon's tag before anything else, because every later step
     * reads that field.
     */
    private fun onTaskItemClick(v: View?) {
        val rule = v !!.getTag(R.id.tagId) as UserWalletRuleListBean
        selectedRule = rule
        // Tapping the guided row stores the preference so the guide never returns, clears the
        // index, and redraws only that row to hide the finger.
        if (guideRuleIndex != - 1 && ruleList!!.indexOf(rule) == guideRuleIndex) {
            SpHelper.put("KEY_ANSWER_GUIDE_5", "first_withdraw")
            val pos = guideRuleIndex
            guideRuleIndex = - 1
            taskAdapter?.notifyItemChanged(pos)
        }
        // Status 2 starts a withdrawal, 4 shows the transfer-failure text, and 1 shows "请先完成任务".
        // Other statuses do nothing.
        if (rule.withdraw_status == 2) {
            onWithdrawClick()
        } else if (rule.withdraw_status == 4) {
            showTransferFailDialog(rule.withdraw_error_msg)
        } else if (rule.withdraw_status == 1) {
            showWithdrawTip(3)
        }
    }

    /**
     * Starts true and is set true again by each type 1 withdraw that passes the checks. While it
     * is true, a rule that needs a captcha is first sent to the server without one; a prepay reply
     * clears the flag, and the retry then goes through the captcha.
     */
    private var autoRetry = true
    /**
     * Type 1 is the normal request and type 2 the retry after prepay or a rewarded video. Only
     * when checkWithdrawConditions returns true does the request go out; every other path starts a
     * prompt or verification of its own.
     */
    private fun withdraw(type: Int) {
        if (checkWithdrawConditions() && selectedRule != null) {
            if (type == 1) {
                autoRetry = true
            }
            requestWithdraw("" + selectedRule !!.withdraw_id, "" + type)
        }
    }

    /**
     * Chooses payType from the rule amount and the bindings, binding an account first when one is
     * needed. Under 0.3, Alipay is used and the bind-or-withdraw popup opens when Alipay is not
     * bound. From 0.3 up, a bound WeChat is used; otherwise WeChat binding starts if WeChat is
     * installed, Alipay binding if Alipay is not bound, and Alipay otherwise.
     */
    fun onWithdrawClick() {
        if (walletBean == null || selectedRule == null || isUnavailable) return
        // Example: a 0.2 rule with Alipay bound gives payType 2 and withdraw(1). A 1.0 rule with
        // WeChat unbound but installed starts bindWechat, and the withdrawal resumes in
        // onWxBindSuccess.
        if (selectedRule !!.money < 0.3 && walletBean !!.isBind_zfb) {
            payType = 2
        } else if (selectedRule !!.money >= 0.3 && walletBean !!.isBind_wx) {
            payType = 1
        } else if (selectedRule !!.money < 0.3 && ! walletBean !!.isBind_zfb) {
            payType = 2
            showAliPayBindDialog((selectedRule !!.money * 1.0).toFloat())
            return
        } else if (wxAuthHelper != null && wxAuthHelper !!.isInstalled && ! walletBean !!.isBind_wx) {
            payType = 1
            bindWechat()
            return
        } else if (wxAuthHelper != null && wxAuthHelper !!.isInstalled && walletBean !!.isBind_wx) {
            payType = 1
        } else if (! walletBean !!.isBind_zfb) {
            payType = 2
            startAlipayBind()
            return
        } else {
            payType = 2
        }
        withdraw(1)
    }

    /**
     * Runs the checks in a fixed order and returns true only when none applies. The order is: rule
     * lists present, enough balance, captcha, phone verification, account status. Each failing
     * check starts its own prompt or verification and returns false.
     */
    private fun checkWithdrawConditions(): Boolean {
        if (walletBean == null || selectedRule == null || walletBean !!.normal_withdraw == null) {
            showWithdrawTip(2)
            return false
        }
        val normalWithdraw = walletBean !!.normal_withdraw
        val rules = normalWithdraw.rule_list
        if (null == rules || rules.isEmpty()) {
            showWithdrawTip(2)
            return false
        }
        val needCash = selectedRule !!.money
        // Example: a 5.0 rule against a balance of 3.2 shows tip 1, "账户余额不足", and sends nothing.
        if (needCash > walletBean !!.money) {
            showWithdrawTip(1)
            return false
        }

        // The captcha branch always returns false. It either sends a direct type 1 request (while
        // autoRetry holds), shows the stored lock-out text, opens the large-amount notice, or
        // starts the captcha.
        if (selectedRule != null && selectedRule !!.isIs_verify_captcha) {
            if (autoRetry) {
                requestWithdraw("" + selectedRule !!.withdraw_id, "" + 1)
                return false
            }

            if (walletBean != null && walletBean !!.isCaptcha_verify_out) {
                ToastUtil.showLong(walletBean !!.captcha_verify_out_text)
                return false
            }
            if (selectedRule != null && selectedRule !!.isIs_big) {
                showWithdrawVerifyDialog()
                return false
            }
            showCaptcha()
            return false
        }

        // Any non-zero is_verify_phone starts phone verification; onPhoneVerifySuccess sets it to
        // 0 before retrying.
        if (selectedRule != null && selectedRule !!.is_verify_phone != 0) {
            startYiDunAuth()
            return false
        }

        // Account status 2 blocks the withdrawal with tip 5.
        if (walletBean !!.status == 2) {
            showWithdrawTip(5)
            return false
        }
        return true
    }

    /**
     * Starts phone-number authentication, gated by ClickFilter.canStart against repeated starts.
     * Both result strings non-empty go on to server verification; otherwise the SMS screen opens.
     */
    private fun startYiDunAuth() {
        if (isUnavailable) return
        if (! ClickFilter.canStart()) {
            return
        }
        YiDunAuthUtil.getInstance().setCallback { s, s2 ->
            if (! TextUtils.isEmpty(s) && ! TextUtils.isEmpty(s2)) {
                onAuthPassed(s, s2)
            } else {
                onAuthFailed("", "")
            }
            Unit
        }
        YiDunAuthUtil.getInstance().startAuth()
    }

    /**
     * Shows the large-amount notice using walletBean.zysm as HTML when it is present. Its button
     * closes the notice and opens the captcha through ConfirmClick.
     */
    private fun showWithdrawVerifyDialog() {
        val dialog = CommonDialog(activity, true)
        dialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_verify, null)
        val textView_content: TextView = view.findViewById(R.id.tv_msg)
        val dialog_btn: Button = view.findViewById(R.id.verify_btn)
        val closeImg: ImageView = view.findViewById(R.id.closeIv)
        if (null != walletBean && ! TextUtils.isEmpty(walletBean !!.zysm)) {
            textView_content.text = Html.fromHtml(walletBean !!.zysm)
        }
        dialog_btn.setOnClickListener(ConfirmClick(this, dialog))
        closeImg.setOnClickListener { dialog.dismiss() }
        dialog.setView(view)
        if (! dialog.isShowing) dialog.show()
    }

    /**
     * Opens the SMS verification screen tagged with the withdraw task type; onUserVerityEvent
     * reacts to a withdraw-type verification event.
     */
    private fun openMessageAuth() {
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", TaskType.type_withdraw)
        activity !!.startActivity(intent)
    }

    /**
     * Does nothing until initPresenters has created the helper. Success arrives in
     * onAlipayBindSuccess.
     */
    fun startAlipayBind() {
        if (alipayAuthHelper != null) {
            alipayAuthHelper !!.startBind()
        }
    }

    /**
     * With a wallet loaded, marks Alipay as bound locally and retries the withdrawal. Without one,
     * it reloads the wallet and only reports success.
     */
    fun onAlipayBindSuccess() {
        if (walletBean != null) {
            walletBean !!.isBind_zfb = true
            withdraw(1)
        } else {
            loadWalletInfo()
            ToastUtil.showSuccess("绑定成功！")
        }
    }

    /**
     * Passes the withdraw task type as the tag that onBindWxEvent later matches.
     */
    fun bindWechat() {
        if (wxAuthHelper != null) {
            wxAuthHelper !!.startAuth("" + TaskType.type_withdraw)
        }
    }

    /**
     * Mirrors onAlipayBindSuccess for WeChat; the local isBind_wx flag lets the next
     * onWithdrawClick take the bound path without a reload.
     */
    fun onWxBindSuccess(wechat: WechatBean?) {
        if (isUnavailable) return
        if (walletBean != null) {
            walletBean !!.isBind_wx = true
            withdraw(1)
        } else {
            loadWalletInfo()
            ToastUtil.showSuccess("绑定成功！")
        }
    }

    /**
     * 更新提现进度
     */
    private fun updateWithdrawProgress() {
        // Fills the bottom bar from the first normal_withdraw rule, or from the second when the
        // first has type "duihuanquan". With a voucher rule alone, the bar is shown but its texts
        // and tag are left unchanged. The rule is stored as the button's tag for handleClick.
        val normalWithdraw = walletBean !!.normal_withdraw
        if (normalWithdraw == null || normalWithdraw.rule_list == null || normalWithdraw.rule_list.isEmpty()) {
            bottomLayout.visibility = View.GONE
            return
        }
        bottomLayout.visibility = View.VISIBLE
        var rule = normalWithdraw.rule_list[0]
        if ("duihuanquan" == rule.type) {
            if (normalWithdraw.rule_list.size <= 1) return
            rule = normalWithdraw.rule_list[1]
        }
        txTargetTextView.text =
            "余额满" + MoneyFormatter.format(rule.money) + "元可直接提现"
        // Example: a 10.0 rule against a balance of 3.6 gives max 10 and progress 3. A balance
        // above the target is capped at the target.
        txTargetProgressBar.max = rule.money.toInt()
        val progress = Math.min(walletBean !!.money, rule.money).toInt()
        txTargetProgressBar.progress = progress
        txTargetView.setTag(R.id.tagId, rule)
        txTargetView.text = "提" + MoneyFormatter.format(rule.money) + "元"
    }

    /**
     * 按类型显示提示弹窗
     */
    fun showWithdrawTip(tag: Int) {
        // Same as showWithdrawDialog with no error text; see its action table.
        showWithdrawDialog(tag, "")
    }

    /**
     * 提现到账弹窗
     */
    private fun showWithdrawSuccessDialog(item: UserWithdrawResultBean) {
        // Shows the money-received prompt. payType 1 selects the WeChat icon and text, any other
        // value Alipay. A non-empty withdraw_tips announces the next task; otherwise the prompt
        // reports that all tasks are done.
        val dialog = CommonDialog(activity, true)
        dialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_cash, null)
        val tvTitle: TextView = view.findViewById(R.id.titleTv)
        val tvMoney: TextView = view.findViewById(R.id.moneyTv)
        val download: ImageView = view.findViewById(R.id.close_btn)
        val submitBtn: ImageView = view.findViewById(R.id.submitIv)
        val targetTv: TextView = view.findViewById(R.id.targetTv)
        val tipsTv: TextView = view.findViewById(R.id.tipsTv)
        val desTv: TextView = view.findViewById(R.id.desTv)
        val topIv: ImageView = view.findViewById(R.id.topIv)
        tvTitle.text = "提现已到账"
        topIv.setImageResource(if (payType == 1) R.mipmap.dialog_icon_wechat_top else R.mipmap.icon_zhifubao_156)
        desTv.text = "请至" + (if (payType == 1) "微信" else "支付宝") + "余额查看，1小时到账"
        tvMoney.text = "+" + item.money
        if (! TextUtils.isEmpty(item.withdraw_tips)) {
            tipsTv.text = "收到一个新的提现任务"
            targetTv.text = item.withdraw_tips
        } else {
            tipsTv.text = "提现任务"
            targetTv.text = "已全部完成"
        }
        download.setOnClickListener { dialog.dismiss() }
        // The confirm button closes both this prompt and the whole withdrawal dialog, while the X
        // closes only the prompt.
        submitBtn.setOnClickListener { v: View -> dismissWithdrawDialog(dialog, v) }
        // The views are built first, but nothing is shown once the host is gone.
        if (isUnavailable) return
        dialog.setView(view)
        dialog.show()
    }

    /**
     * 提示：错误/未完成任务
     */
    fun showWithdrawDialog(action: Int, errorMsg: String?) {
        // Builds a one-button prompt whose text and button depend on the action. 0 asks to bind
        // WeChat, 1 reports too little balance, 3 asks to finish tasks, and 2 and unknown values
        // report a failed submission. 4 is a blocking exit prompt, 5 an account problem, 6 the
        // daily limit, and 8 a submitted request.
        val dialog = CommonDialog(activity, true)
        // Action 4 cannot be cancelled by back or an outside tap, so its only exits are the
        // exit-app button and the X.
        if (action == 4) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        } else {
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
        val view = View.inflate(activity, R.layout.dialog_withdraw, null)
        val tvTitle: TextView = view.findViewById(R.id.titleTv)
        val tvContent: TextView = view.findViewById(R.id.contentTv)
        val close: ImageView = view.findViewById(R.id.close_btn)
        val submitBtn: TextView = view.findViewById(R.id.submitBtnTv)
        if (action == 0) {
            submitBtn.text = "立即绑定"
            tvContent.text = "红包直接提现至微信账户\n请先绑定微信"
        } else if (action == 1) {
            submitBtn.text = "做任务"
            tvContent.text = "账户余额不足"
        } else if (action == 3) {
            submitBtn.text = "做任务"
            tvContent.text = "请先完成任务"
        } else if (action == 2) {
            submitBtn.text = "知道了"
            tvContent.text = "提交失败，请稍后再试\n如有疑问，可联系客服"
        } else if (action == 4) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = "温馨提示"
            submitBtn.text = "退出App"
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.toFloat())
            if (TextUtils.isEmpty(errorMsg)) {
                tvContent.text = "系统检测账号状态异常"
            } else {
                tvContent.text = errorMsg
            }
        } else if (action == 5) {
            submitBtn.text = "知道了"
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.toFloat())
            tvContent.text =
                "系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。"
        } else if (action == 8) {
            submitBtn.text = "知道了"
            tvContent.text = "提款申请提交成功\n请稍后查看你的" + (if (payType == 1) "微信" else "支付宝") + "余额"
        } else if (action == 6) {
            submitBtn.text = "好的"
            tvContent.text = "今日提现次数超过限制！请明日再来"
        } else {
            submitBtn.text = "知道了"
            tvContent.text = "提交失败，请稍后再试\n如有疑问，可联系客服"
        }
        // ActionClick maps the button to its follow-up: 0 binds WeChat, 3 closes with type 1, 4
        // exits the app, and 8 closes with type 0. Every action dismisses the prompt.
        submitBtn.setOnClickListener(ActionClick(this, action, dialog))
        close.setOnClickListener(DismissClick(this, dialog))
        dialog.setView(view)
        dialog.show()

        // The width is set after show(). Example: on a 1080 px wide screen the prompt becomes 864
        // px wide.
        val params = dialog.window !!
            .attributes
        params.width = (ScreenUtil.getWidth(AppConfig.context) * 0.8f).toInt()
        dialog.window !!.attributes = params
    }

    private fun dismissWithdrawDialog(dialog: CommonDialog, v: View) {
        dialog.dismiss()
        closeDialog(0)
    }

    /**
     * 提现
     */
    fun requestWithdraw(withdrawId: String, type: String) {
        // Sends the withdrawal with the rule's type and payType as strings, so payType must
        // already be chosen. A prepay reply either opens the ad prompt once per rule, by zeroing
        // jlsp_num, or retries once as type 2 while autoRetry holds.
        if (withdrawRequester == null) {
            withdrawRequester = WithdrawRequester(object : ResultCallback<UserWithdrawResultBean> {
                override fun onSuccess(result: UserWithdrawResultBean, tag: Int) {
                    if (isUnavailable) return

                    if ("1" == result.prepay) {
                        if (selectedRule !!.jlsp_num > 0) {
                            selectedRule !!.jlsp_num = 0
                            showAtmWithdrawAd("" + selectedRule !!.money)
                        } else {
                            if (autoRetry) {
                                autoRetry = false
                                withdraw(2)
                            }
                        }
                        return
                    }

                    // Risk 2 opens the blocking exit prompt with the server's risk text instead of
                    // reporting success.
                    if (result.risk == 2) {
                        showWithdrawDialog(4, result.risk_tips)
                    } else {
                        onWithdrawResult(result)
                    }
                }

                override fun onFail(msg: String?, tag: Int) {
                    // Code 11007 leads to the same blocking exit prompt as risk 2.
                    if (isUnavailable) return
                    if (tag == 11007) {
                        showWithdrawDialog(4, msg)
                    } else {
                        ToastUtil.showShort(msg)
                    }
                }
            })
        }
        withdrawRequester !!.request(withdrawId, type, selectedRule !!.type, payType.toString() + "")
    }

    /**
     * Sets the rule to status 5 locally so its icon disables without a reload. contact_tips 1
     * shows the received prompt; anything else shows tip 2. The posted WalletRefreshEvent lets
     * other screens refresh their balance.
     */
    fun onWithdrawResult(item: UserWithdrawResultBean) {
        if (selectedRule != null && taskAdapter != null) {
            selectedRule !!.withdraw_status = 5
            taskAdapter !!.notifyDataSetChanged()
        }
        if (item.contact_tips == 1) {
            showWithdrawSuccessDialog(item)
        } else {
            showWithdrawTip(2)
        }
        EventBus.getDefault().post(WalletRefreshEvent())
    }

    /**
     * Plays the rewarded video. Only its success sends the type 2 withdrawal; a failure leaves the
     * flow where it was.
     */
    private fun startRewardWithdraw() {
        if (isUnavailable) return
        RewardSingleNewPresenter.get(activity)
            .showAd(activity, "提现弹窗极速提现btn", object : RewardSingleNewPresenter.Callback {
                override fun success() {
                    withdraw(2)
                }

                override fun onFail() {
                }
            })
    }

    private var captchaAuthHelper: CaptchaAuthHelper? = null
    private var captchaListener: CaptchaListener? = null
    /**
     * The helper is built lazily with this fragment and shared with verifyCaptcha.
     */
    private fun startCaptchaAuth() {
        if (captchaAuthHelper == null) {
            captchaAuthHelper = CaptchaAuthHelper(this)
        }
        captchaAuthHelper !!.startAuth()
    }

    /**
     * Hands the captcha token and the rule's captcha_id to the helper. The result arrives in this
     * fragment's onSuccess as a YiDunVerifyBean.
     */
    private fun verifyCaptcha(validate: String?, captchaId: String?) {
        if (captchaAuthHelper == null) {
            captchaAuthHelper = CaptchaAuthHelper(this)
        }
        captchaAuthHelper !!.verify(validate, captchaId)
    }

    /**
     * Clears the captcha flag on the selected rule so the retry passes checkWithdrawConditions
     * without another captcha.
     */
    fun onServerVerifySuccess() {
        AnswerLog.log(logTag, "YiDunVerify Success 服务端校验通过 ")
        if (isUnavailable) return

        if (selectedRule != null) {
            selectedRule !!.isIs_verify_captcha = false
        }
        withdraw(1)
    }

    /**
     * Stores the server's lock-out flag and text on walletBean, where checkWithdrawConditions
     * reads them on the next try. Once locked out, the captcha instance is destroyed, and any
     * error that throws is only printed.
     */
    fun onVerifyErrorReported(result: YiDunVerifyErrorBean?) {
        AnswerLog.log(logTag, "YiDunVerify reportYiDunVerifyErrorSuccess")
        if (isUnavailable) return

        if (result != null && walletBean != null) {
            val isErrorOut = result.isCaptchaVerifyOut
            walletBean !!.isCaptcha_verify_out = isErrorOut
            if (isErrorOut) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (! TextUtils.isEmpty(result.captchaVerifyOutText)) {
                val tips = result.captchaVerifyOutText
                walletBean !!.captcha_verify_out_text = tips
                ToastUtil.showLong(tips)
            }
            AnswerLog.log(logTag, "YiDunVerify isCaptchaVerifyOut = " + isErrorOut + " tips = " + result.captchaVerifyOutText)
        }
    }

    /**
     * Set in initViews from UserHelper and sent by both the wallet load and the phone
     * verification.
     */
    private var userId: String? = null

    /**
     * 将号码认证结果提交服务端校验
     */
    fun verifyWithServer(validate: String?, captchaId: String?) {
        // Asks the server to confirm the phone-auth tokens. Only a success tagged 211 continues
        // the withdrawal; a failure resets the auth utility so the next attempt starts clean, and
        // shows the message.
        ServerVerifier(object : ResultCallback<Any> {
            override fun onSuccess(result: Any?, type: Int) {
                if (isUnavailable) return

                if (type == 211) {
                    onPhoneVerifySuccess()
                }
            }

            override fun onFail(msg: String?, errorCode: Int) {
                if (isUnavailable) return

                YiDunAuthUtil.getInstance().reset(activity)
                ToastUtil.showShort(msg)
            }
        }).verify(userId, validate, captchaId)
    }

    /**
     * With a rule selected, clears its phone flag and retries. Without one, it reloads the wallet
     * and asks the user to continue.
     */
    fun onPhoneVerifySuccess() {
        if (isUnavailable) return

        if (selectedRule != null) {
            selectedRule !!.is_verify_phone = 0
            withdraw(1)
        } else {
            loadWalletInfo()
            ToastUtil.showLong("恭喜认证成功，请继续提现！")
        }
    }

    /**
     * Marks the captcha as showing app-wide; closeDialog clears that mark. The listener is created
     * once and reused. No captcha starts without a captcha_id, though the mark stays set.
     */
    fun showCaptcha() {
        AppConfig.getInstance().setCaptchaShowing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    AnswerLog.log(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(
                    result: String?,
                    validate: String?,
                    msg: String?,
                ) {
                    AnswerLog.log(logTag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty token goes to server verification with the rule's captcha_id; an
                    // empty one restarts through the auth helper.
                    if (! TextUtils.isEmpty(validate)) {
                        AnswerLog.log(logTag, "YiDunVerify 验证成功 ")
                        if (selectedRule != null) {
                            verifyCaptcha(validate, selectedRule !!.captcha_id)
                        }
                    } else {
                        AnswerLog.log(logTag, "YiDunVerify 验证失败 ")
                        startCaptchaAuth()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    AnswerLog.log(logTag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType?) {
                    if (closeType === Captcha.CloseType.USER_CLOSE) {
                        // 用户关闭验证码
                        AnswerLog.log(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType === Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        // 校验通过，流程自动关闭
                        AnswerLog.log(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType === Captcha.CloseType.TIP_CLOSE) {
                        // loading关闭
                        AnswerLog.log(logTag, "YiDunVerify onClose loading关闭")
                    }
                }
            }
        }
        if (selectedRule == null || TextUtils.isEmpty(selectedRule !!.captcha_id)) {
            return
        }
        val captchaId = selectedRule !!.captcha_id
        val intelligent = CaptchaConfiguration.ModeType.MODE_CAPTCHA
        // verify_mode is compared with the text of MODE_CAPTCHA; any other value, including null,
        // selects MODE_INTELLIGENT_NO_SENSE.
        val isModeCaptcha = intelligent.toString() == selectedRule !!.verify_mode
        AnswerLog.log(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
        val mode: CaptchaConfiguration.ModeType =
            if (isModeCaptcha) intelligent else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE

        // The captcha is rebuilt on every call with a 10000 ms timeout and the shared listener.
        val config = CaptchaConfiguration
            .Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(mode)
            .listener(captchaListener)
            .timeout(10000)
            .build(activity)
        Captcha.getInstance().init(config).validate()
    }

    /**
     * Any failed or empty phone-auth result falls back to SMS verification; the arguments are not
     * used.
     */
    fun onAuthFailed(s1: String?, s2: String?) {
        if (isUnavailable) return
        openMessageAuth()
    }

    fun onAuthPassed(s1: String?, s2: String?) {
        if (isUnavailable) return
        verifyWithServer(s1, s2)
    }

    /**
     * Sets the private DialogFragment fields that a normal show would set, using reflection, then
     * adds this fragment with commitAllowingStateLoss so the add is allowed after state is saved.
     * If a field is missing or inaccessible, the stack trace is printed and the add still runs.
     */
    fun showAllowingStateLoss(fm: FragmentManager, tag: String?) {
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (noSuchFieldException: NoSuchFieldException) {
            noSuchFieldException.printStackTrace()
        } catch (illegalAccessException: IllegalAccessException) {
            illegalAccessException.printStackTrace()
        }
        try {
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
        } catch (noSuchFieldException: NoSuchFieldException) {
            noSuchFieldException.printStackTrace()
        } catch (illegalAccessException: IllegalAccessException) {
            illegalAccessException.printStackTrace()
        }

        val ft = fm.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Wraps the server's failure message in a RuleBean titled "转账失败" for the shared failure
     * dialog.
     */
    private fun showTransferFailDialog(msg: String?) {
        val rule = RuleBean()
        rule.title = "转账失败"
        rule.content = msg
        showFailDialog(rule)
    }

    /**
     * Gated by ClickFilter.canShowFail. The confirm listener is set on every call, even when the
     * dialog is already showing, and retries withdraw(1) with whatever rule is selected at that
     * moment.
     */
    fun showFailDialog(rule: RuleBean) {
        if (! ClickFilter.canShowFail()) {
            return
        }
        if (txFailDialog == null) {
            txFailDialog = TxFailDialogFragment.newInstance()
        }
        if (! txFailDialog !!.isShowing) {
            txFailDialog !!.show(childFragmentManager, "TxTaskDialogFragment", rule)
        }
        txFailDialog !!.setOnConfirm(object : TxFailListener {
            override fun onConfirm() {
                withdraw(1)
            }
        })
    }

    /**
     * Ends the flow in this order: clear the app-wide captcha mark, clear dialogShowing, notify
     * dismissCallback with the type, unregister from EventBus, then dismiss. After this, binding
     * and verification events no longer reach the fragment. A failing dismiss is only printed.
     */
    fun closeDialog(type: Int) {
        AppConfig.getInstance().setCaptchaShowing(false)
        dialogShowing = false
        if (dismissCallback != null) {
            dismissCallback !!.onDismiss(type)
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the popup for unbound Alipay with the rule amount, for example 0.2f. Back and outside
     * taps are off. Choice 1 starts binding and choice 2 sends the amount as text, "0.2", through
     * requestAlipayWithdraw.
     */
    private fun showAliPayBindDialog(money: Float) {
        val builder = XPopup.Builder(activity)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        val dialog = AliPayBindDialog(
            requireActivity(),
            money,
            false,
            object : ClickHandler<Int?, Unit> {
                override fun invoke(t: Int?) {
                    Log.e("zhangsan", "type:" + t)
                    if (t == 1) {
                        startAlipayBind()
                    } else if (t == 2) {
                        requestAlipayWithdraw(money.toString())
                    }
                }
            }
        )
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * 未绑定支付宝提现至支付宝
     */
    fun requestAlipayWithdraw(money: String) {
        // Withdraws to Alipay without a binding through WithdrawPresenter, created once. Success
        // shows the exchange prompt and reloads the wallet; failure only shows a toast.
        // selectedRule must be set.
        if (withdrawPresenter == null) {
            withdrawPresenter = WithdrawPresenter(object : ResultCallback<Any> {
                override fun onSuccess(result: Any?, tag: Int) {
                    if (isUnavailable) return
                    showChangeSuccess()
                    loadWalletInfo()
                }

                override fun onFail(msg: String?, tag: Int) {
                    ToastUtil.showShort(msg)
                }
            })
        }

        withdrawPresenter !!.withdraw(money, selectedRule !!.withdraw_id.toString())
    }

    private var withdrawPresenter: WithdrawPresenter? = null

    /**
     * Results of other types are ignored. A negative YiDunVerifyBean is routed to onFail, which
     * shows the retry message.
     */
    override fun onSuccess(result: Any?, tag: Int) {
        if (result is YiDunVerifyBean) {
            AnswerLog.logModel("YiDunVerify Model", " success ")
            if (result.isResult) {
                onServerVerifySuccess()
            } else {
                onFail("验证失败，请重新验证!", 101)
            }
        }
        if (result is YiDunVerifyErrorBean) {
            AnswerLog.logModel("YiDunVerify Model", "reportYiDunVerifyErrorSuccess ")
            onVerifyErrorReported(result)
        }
    }

    override fun onFail(msg: String?, tag: Int) {
        if (isUnavailable) return
        ToastUtil.showShort(msg)
    }

    /**
     * True when the activity is null, destroyed or finishing, or when the fragment is not added or
     * is detached; callbacks check it before touching views or showing dialogs.
     */
    protected val isUnavailable: Boolean
        get() = activity == null || activity !!.isDestroyed || activity !!.isFinishing || ! isAdded || isDetached

    /**
     * Shows ChangeSuccessDialog through XPopup with back and outside dismissal turned off.
     */
    private fun showChangeSuccess() {
        val builder = XPopup.Builder(activity)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        val dialog = ChangeSuccessDialog(
            requireActivity(),
        )
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * Holds the factory and the click routing for the fragment's own buttons; the join-point
     * static part is built once, when the companion is initialised.
     */
    companion object {
        @JvmStatic
        fun newInstance(): TxTaskDialogFragment {
            val args = Bundle()
            val fragment = TxTaskDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Routes fragment-level clicks. closeIv closes with type 0. txTargetTv takes the
         * normal-withdraw rule stored by updateWithdrawProgress and calls withdraw(1) directly, so
         * onWithdrawClick's pay-type choice is skipped and payType keeps its last value.
         */
        private fun handleClick(
            fragment: TxTaskDialogFragment,
            v: View?,
            joinPoint: JoinPoint,
        ) {
            val id = v !!.id
            if (id == R.id.closeIv) {
                fragment.closeDialog(0)
            } else if (id == R.id.txTargetTv) {
                // The tag may be missing when the bar was never filled; a null rule clears
                // selectedRule and nothing is sent.
                val rule = v.getTag(R.id.tagId) as UserWalletRuleListBean?
                fragment.selectedRule = rule
                if (rule != null) {
                    fragment.withdraw(1)
                }
            }
        }

        private var onClickPointcut: JoinPoint.StaticPart? = null
        private fun initOnClickPointcut() {
            val factory: JoinPointFactory = JoinPointFactory(
                "TxTaskDialogFragment.java",
                TxTaskDialogFragment::class.java,
            )
            onClickPointcut = factory.makeMethodExecution(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quateto.shenguanji.dialog.TxTaskDialogFragment",
                    "android.view.View",
                    "v",
                    "",
                    "void",
                ),
                567,
            )
        }

        init {
            initOnClickPointcut()
        }

        /**
         * Each click is logged through ActionLogger before handleClick runs.
         */
        private fun onClickAdvice(
            fragment: TxTaskDialogFragment,
            v: View?,
            paramJoinPoint: JoinPoint,
            paramAspectHolder: AspectHolder,
            joinPoint: ProceedingJoinPoint,
        ) {
            Log.e("zhangsan", "点击了--")
            try {
                ActionLogger.logClick()
                handleClick(fragment, v, joinPoint)
            } catch (e: Exception) {
                Log.e("zhangsan", "click handling failed", e)
            }
        }
    }

    /**
     * Listener for the button of showWithdrawDialog. It keeps the action code and the prompt, and
     * routes through its own join point like the fragment's onClick.
     */
    private class ActionClick(
        private val fragment: TxTaskDialogFragment,
        private val action: Int,
        private val dialog: CommonDialog,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val action = JoinPointFactory.makeJoinPoint(onClickPointcut, this, this, v)
            aroundClick(this, v, action, AspectHolder.aspectOf(), action as ProceedingJoinPoint)
        }

        companion object {
            private var onClickPointcut: JoinPoint.StaticPart? = null

            private fun initPointcut() {
                val factory: JoinPointFactory =
                    JoinPointFactory("TxTaskDialogFragment.java", ActionClick::class.java)
                onClickPointcut = factory.makeMethodExecution(
                    "method-execution",
                    factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.quateto.shenguanji.dialog.TxTaskDialogFragment\$8",
                        "android.view.View",
                        "v",
                        "",
                        "void",
                    ),
                    782,
                )
            }

            init {
                initPointcut()
            }

            private fun aroundClick(
                o: ActionClick,
                v: View?,
                paramJoinPoint: JoinPoint,
                paramAspectHolder: AspectHolder,
                joinPoint: ProceedingJoinPoint,
            ) {
                Log.e("zhangsan", "点击了--")
                try {
                    ActionLogger.logClick()
                    handleAction(o, v, joinPoint)
                } catch (e: Exception) {
                    Log.e("zhangsan", "click handling failed", e)
                }
            }

            /**
             * Action 8 closes the whole withdrawal dialog; codes without a case (1, 2, 5, 6 and
             * others) only close the prompt.
             */
            private fun handleAction(o: ActionClick, v: View?, joinPoint: JoinPoint) {
                val action: Int = o.action
                if (action == 0) {
                    o.fragment.bindWechat()
                } else if (action == 3) {
                    o.fragment.closeDialog(1)
                } else if (action == 4) {
                    AppManager.getInstance().exitApp()
                } else if (action == 8) {
                    o.fragment.closeDialog(0)
                }
                o.dialog.dismiss()
            }
        }
    }

    /**
     * Listener for the X of showWithdrawDialog; it closes only the prompt and leaves the
     * withdrawal dialog open.
     */
    private class DismissClick(
        private val fragment: TxTaskDialogFragment,
        private val dialog: CommonDialog,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val action = JoinPointFactory.makeJoinPoint(onClickPointcut, this, this, v)
            aroundClick(this, v, action, AspectHolder.aspectOf(), action as ProceedingJoinPoint)
        }

        companion object {
            private var onClickPointcut: JoinPoint.StaticPart? = null

            private fun initPointcut() {
                val factory: JoinPointFactory =
                    JoinPointFactory("TxTaskDialogFragment.java", DismissClick::class.java)
                onClickPointcut = factory.makeMethodExecution(
                    "method-execution",
                    factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.quateto.shenguanji.dialog.TxTaskDialogFragment\$9",
                        "android.view.View",
                        "v",
                        "",
                        "void",
                    ),
                    800,
                )
            }

            init {
                initPointcut()
            }

            private fun aroundClick(
                o: DismissClick,
                v: View?,
                paramJoinPoint: JoinPoint,
                paramAspectHolder: AspectHolder,
                joinPoint: ProceedingJoinPoint,
            ) {
                Log.e("zhangsan", "点击了--")
                try {
                    ActionLogger.logClick()
                    performDismiss(o, v, joinPoint)
                } catch (e: Exception) {
                    Log.e("zhangsan", "click handling failed", e)
                }
            }

            private fun performDismiss(o: DismissClick, v: View?, joinPoint: JoinPoint) {
                o.dialog.dismiss()
            }
        }
    }

    /**
     * Listener for the button of the large-amount notice.
     */
    private class ConfirmClick(
        private val fragment: TxTaskDialogFragment,
        private val dialog: CommonDialog,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val action = JoinPointFactory.makeJoinPoint(onClickPointcut, this, this, v)
            aroundClick(this, v, action, AspectHolder.aspectOf(), action as ProceedingJoinPoint)
        }

        companion object {
            private var onClickPointcut: JoinPoint.StaticPart? = null

            private fun initPointcut() {
                val factory: JoinPointFactory =
                    JoinPointFactory("TxTaskDialogFragment.java", ConfirmClick::class.java)
                onClickPointcut = factory.makeMethodExecution(
                    "method-execution",
                    factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.quateto.shenguanji.dialog.TxTaskDialogFragment\$17",
                        "android.view.View",
                        "v",
                        "",
                        "void",
                    ),
                    1154,
                )
            }

            init {
                initPointcut()
            }

            private fun aroundClick(
                o: ConfirmClick,
                v: View?,
                paramJoinPoint: JoinPoint,
                paramAspectHolder: AspectHolder,
                joinPoint: ProceedingJoinPoint,
            ) {
                Log.e("zhangsan", "点击了--")
                try {
                    ActionLogger.logClick()
                    performClick(o, v, joinPoint)
                } catch (e: Exception) {
                    Log.e("zhangsan", "click handling failed", e)
                }
            }

            /**
             * Closes the notice first, then starts the captcha for the selected rule.
             */
            private fun performClick(o: ConfirmClick, v: View?, joinPoint: JoinPoint) {
                if (o.dialog != null) {
                    o.dialog.dismiss()
                }
                o.fragment.showCaptcha()
            }
        }
    }
}
