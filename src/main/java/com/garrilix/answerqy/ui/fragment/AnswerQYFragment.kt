/*
 * Runs one answer page: it loads a question through AnswerQYViewModel, turns it into a flat grid
 * list and a key list, lets the user tap a blank cell and then a key to place a character, and
 * reports the answer once every blank holds its right character. Results come back as LiveData
 * handled in createObserver, and EventBus events and popup dialogs drive the lives, sign-in,
 * lottery and withdrawal flows. questionBean is replaced on each load, while gridList and keyList
 * stay the same instances held by the adapters and are refilled in place. A single one-second
 * CountDownTimer reads questionBean on every tick and counts its second-based fields down in
 * place, so a reload feeds new numbers to the running timer. Setup order is onCreate (EventBus
 * registration), initView (launchers and adapters), initData (first requests) and createObserver
 * (result routing).
 */
package com.garrilix.answerqy.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.binioter.guideview.GuideBuilder
import com.example.library_mvvm.base.BaseVmDbFragment
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.FragmentAnswerQyBinding
import com.garrilix.answerqy.databinding.ItemQuestionLunboBinding
import com.garrilix.answerqy.guide.FastPassComponent
import com.garrilix.answerqy.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answerqy.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answerqy.ui.adapter.AnswerLevelAdapter
import com.garrilix.answerqy.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answerqy.ui.dialog.AnswerPassDialog
import com.garrilix.answerqy.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answerqy.ui.dialog.AnswerTxTqDialog
import com.garrilix.answerqy.ui.dialog.AnswerTxTqResultDialog
import com.garrilix.answerqy.ui.dialog.KTxSuccessDialog
import com.garrilix.answerqy.ui.dialog.WithdrawFailDialog
import com.garrilix.answerqy.viewmodel.AnswerQYViewModel
import com.garrilix.common.app.ReportConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.AnswerBackBean
import com.garrilix.common.bean.AnswerKeyBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.AnswerSignInBean
import com.garrilix.common.bean.AnswerTxInfoBean
import com.garrilix.common.bean.IdiomCharsBean
import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.bean.QuestionLunboBean
import com.garrilix.common.bean.QuestionsBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.UserVerifyEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxTqHelper
import com.garrilix.common.web.WebActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtil
import unnamed.ClickLimiter
import unnamed.CommonUtil
import unnamed.DateUtil
import unnamed.DensityUtil
import unnamed.EventReporter
import unnamed.ScreenUtil
import unnamed.SoundPlayer
import unnamed.SpStore
import unnamed.StatusBarSpacer
import unnamed.StatusBarUtil
import unnamed.TimeFormatter
import unnamed.ToastUtil
import java.util.Collections

class AnswerQYFragment : BaseVmDbFragment<AnswerQYViewModel, FragmentAnswerQyBinding>() {
    /**
     * Keeps showFastPassGuide from stacking a second guide while one is visible; the dismiss
     * listener clears it.
     */
    private var guideShown = false
    /**
     * True while the timer sees cgInfo.partTime above zero; it hides the answer area, keeps free
     * keys enabled with no lives, stops dialogs after an answer, and makes back ask for
     * confirmation.
     */
    private var withdrawing = false
    /**
     * Every return from an activity started through this launcher reloads the question, so
     * counters changed elsewhere (such as lottery use) show up.
     */
    private var startActivityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Built anew for each withdrawal in showTxTqResultDialog; permission, verify and bind events
     * are forwarded to it, and nothing happens while it is null.
     */
    private var txTqHelper: TxTqHelper? = null
    private var submitting = false
    /**
     * Set before requestFastPass and cleared when the fastNumUsed handling ends or passRequestFail
     * arrives, so checkIdiomFilled sends one request at a time.
     */
    private var liveRequesting = false

    /**
     * The cell the next key tap fills; it becomes null once a correct character is placed, so key
     * taps are ignored until another cell is chosen.
     */
    private var selectedGrid: IdiomCharsBean.GridsBean? = null
    /**
     * Set when an answer result arrives during withdrawing with withdraw_rate_end above zero;
     * onPartTimeEnd then opens the dialog once tx_info.out_time is zero or below.
     */
    private var txOutPending = false
    /**
     * Built on first use in showTxTqDialog and reused afterwards.
     */
    private var txTqDialog: BasePopupView? = null
    /**
     * Raised while the lives countdown runs and consumed by requestDraw, so user info is fetched
     * once each time the countdown ends.
     */
    private var drawPending = false
    /**
     * Blocks checkWithdrawRate from reopening the dialog after a result dialog was shown or the
     * dialog was closed; showTxTqDialog clears it on each open.
     */
    private var txResultShown = false
    /**
     * Latest page data; the timer decrements its counters directly, so the values shown drift from
     * the server until the next load.
     */
    private var questionBean: QuestionIdiomBean? = null
    private var timer: CountDownTimer? = null
    private var partTimeActive = false
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Per-idiom grids; a cell shared by two idioms appears in both, which is why updateIdiomGrid
     * copies values across by id.
     */
    private var idiomList: List<IdiomCharsBean>? = null
    /**
     * The deduplicated cells shown by answerIdiomAdapter; cleared and refilled for each question
     * rather than replaced.
     */
    private var gridList: MutableList<IdiomCharsBean.GridsBean> =
        mutableListOf<IdiomCharsBean.GridsBean>()
    /**
     * One key per character of answer_str; key.id holds the id of the cell it fills, or -1 while
     * the key is free.
     */
    private var keyList: MutableList<AnswerKeyBean> = mutableListOf<AnswerKeyBean>()
    private var pendingKeyId: Int = -1
    /**
     * Cleared by finishActivity so isCanGoBack reports false once the page is closing.
     */
    private var canGoBack = true
    /**
     * adReady, cjReady and sjjsbReady are edge flags: the "countdown over" update runs on the
     * first tick after a counter reaches zero instead of on every tick.
     */
    private var adReady = true

    private var cjReady = true

    private var sjjsbReady = true
    private val answerLevelAdapter: AnswerLevelAdapter by lazy { AnswerLevelAdapter() }
    private val answerIdiomAdapter: AnswerIdiomAdapter by lazy { AnswerIdiomAdapter() }
    private val answerIdiomKeyAdapter: AnswerIdiomKeyAdapter by lazy { AnswerIdiomKeyAdapter() }
    /**
     * Question number last sent by reportAnswer; a repeat with the same number is dropped, and -1
     * allows any number.
     */
    private var lastQuestionNum = -1
    /**
     * Reused buffer that CommonUtil.fillCountdown fills each tick before it is posted to
     * remainTime.
     */
    private var timeParts = arrayOfNulls<String>(7)

    override fun layoutId(): Int {
        return R.layout.fragment_answer_qy
    }

    /**
     * Sets up the status bar spacer, data binding, result launchers, pull-to-refresh and the three
     * lists; launchers are registered here because registerForActivityResult cannot be called once
     * the fragment has started.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val a = activity
        if (a != null) {
            StatusBarUtil.setTranslucent(a)
            StatusBarSpacer.setHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(a))
        }
        mDatabind.setFragment(this)
        mDatabind.setViewModel(mViewModel)

        startActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                loadData()
            }
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                txTqHelper?.onPermissionGranted()
            }

        mDatabind.refreshLayout.setOnRefreshListener {
            // finishRefresh(2000) stops the spinner after at most two seconds even if the request
            // never answers; the observers also stop it on success or failure.
            it.finishRefresh(2000)
            loadData()
        }

        // With change animations off, the frequent notifyDataSetChanged calls redraw cells in
        // place instead of cross-fading them.
        val animator = mDatabind.tipsList.itemAnimator as DefaultItemAnimator?
        if (animator != null) {
            animator.setSupportsChangeAnimations(false)
        }
        mDatabind.answersList.adapter = answerLevelAdapter
        mDatabind.tipsList.adapter = answerIdiomAdapter
        mDatabind.optionsList.adapter = answerIdiomKeyAdapter
        initIdiomAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initIdiomAdapter() {
        answerIdiomAdapter.apply {
            // The adapters show the page's own lists, which the page refills for each question.
            setNewInstance(gridList)
            setOnItemClickListener { adapter, _, position ->
                SoundPlayer.playClick()
                val grid = data[position]
                // Only blank cells not yet complete react; an empty one just becomes selected, a
                // filled one is also cleared and its key freed.
                if (!grid.isComplete && grid.isSpace) {
                    if (TextUtils.isEmpty(grid.idiom)) {
                        selectGridById(grid.id)
                        adapter.notifyDataSetChanged()
                    } else {
                        selectGridById(grid.id)
                        // The flat cell is cleared first and updateIdiomGrid copies the empty
                        // value into idiomList so checkIdiomComplete sees the same state.
                        grid.idiom = ""
                        adapter.notifyDataSetChanged()
                        updateIdiomGrid(grid)

                        if (keyList.isNotEmpty()) {
                            lifecycleScope.launch {
                                // 把该格子占用的字放回键盘
                                withContext(Dispatchers.Default) {
                                    // The freed key is the one whose id equals the cell id; each
                                    // cell holds at most one key, so the loop stops at the first
                                    // match.
                                    for (key in keyList) {
                                        if (key.id == grid.id) {
                                            key.setHide(false)
                                            key.setKeyEnable(true)
                                            key.setId(-1)
                                            break
                                        }
                                    }
                                }
                                answerIdiomKeyAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        answerIdiomKeyAdapter.apply {
            setNewInstance(keyList)
            setOnItemClickListener { _, _, position ->
                SoundPlayer.playClick()
                val selGrid: IdiomCharsBean.GridsBean? = selectedGrid
                // Key taps need a selected cell that is not complete; with none selected the tap
                // only plays the click sound.
                if (selGrid != null && !selGrid.isComplete) {
                    //把选中的格子里之前有的移回去
                    if (!selGrid.idiom.isNullOrEmpty()) {
                        for (oldKey in data) {
                            if (oldKey.id == selGrid.id) {
                                oldKey.setAutoClick(false)
                                oldKey.setHide(false)
                                oldKey.setKeyEnable(true)
                                oldKey.setId(-1)
                                break
                            }
                        }
                    }

                    // The tapped key is hidden, disabled and tagged with the cell id, and the cell
                    // takes its character.
                    val clickedKey: AnswerKeyBean = data[position]
                    clickedKey.setHide(true)
                    clickedKey.setKeyEnable(false)
                    clickedKey.setId(selGrid.id)
                    selGrid.idiom = clickedKey.answer_str

                    // Only a right character locks the cell: it is deselected, selectedGrid is
                    // cleared and completion is checked. A wrong one stays selected, so tapping
                    // another key first frees it. Example: rightKey 山, tap 水 then 山; 水 returns to
                    // the keyboard and 山 locks the cell.
                    if (selGrid.idiom == selGrid.rightKey) {
                        selGrid.setSelect(false)
                        selectedGrid = null
                        updateIdiomGrid(selGrid)
                        checkIdiomComplete()
                    }

                    answerIdiomAdapter.notifyDataSetChanged()
                    // The key list refresh is posted so it runs after the current click dispatch
                    // has returned.
                    mDatabind.optionsList.post {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The question arrives later through the requestQestionIdiom observer; the second request only
     * feeds the flipper.
     */
    override fun initData() {
        loadData()
        loadUserInfo()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Routes every view-model result to the page; handlers that touch views check isPageDestroyed
     * because results can arrive after the view is gone.
     */
    override fun createObserver() {
        mViewModel.txInfo.observe(this, Observer { showTxTqResultDialog(it) })
        mViewModel.txInfoFail.observe(this, Observer { showTxTqResultDialog(null) })
        mViewModel.lunboBean.observe(this, Observer { showTixianLunbo(it) })
        mViewModel.exitResult.observe(this, Observer { finishActivity() })
        // A back result with outres.is_show() equal to 1 goes to showOutResDialog; any other
        // result, including null, closes the page.
        mViewModel.answerBack.observe(this, Observer {
            if (it != null && it.outres.is_show() == 1) {
                showOutResDialog(it.outres)
            } else {
                finishActivity()
            }
        })
        mViewModel.requestQestionIdiom.observe(this, Observer {
            mDatabind.errorLayout.visibility = View.GONE
            mDatabind.refreshLayout.finishRefresh()
            onQuestionLoaded(it)
        })
        mViewModel.requestQestionIdiomFail.observe(this, Observer {
            mDatabind.refreshLayout.finishRefresh()
            showErrorView()
        })
        // After lives are added, the question is reloaded two seconds later; the interstitial is
        // shown when DateUtil.isTodayRecorded(7) is false, and today's date is then stored under
        // KEY_CP_AD_LIFE.
        mViewModel.addTimeSuccess.observe(this, Observer {
            ToastUtil.show("增加能量值成功!")
            lifecycleScope.launch {
                delay(2000)
                mViewModel.requestQestionIdiom()
            }
            if (!DateUtil.isTodayRecorded(7)) {
                showInterstitialAd()
                SpStore.putString("KEY_CP_AD_LIFE", DateUtil.getCurrentDate())
            }
        })
        mViewModel.addTimeFail.observe(this, Observer { ToastUtil.show(it.errMsg) })
        mViewModel.redPackage.observe(this, Observer { onRedPackage(it) })
        mViewModel.redPackageFail.observe(this, Observer { ToastUtil.show(it.errMsg) })
        // Copies the server's lives and next_live_time into the current questionBean.live and
        // redraws the header; with no loaded question the update is dropped.
        mViewModel.userInfoSuccess.observe(this, Observer { userInfo ->
            if (userInfo != null) {
                val live = questionBean?.live
                if (live != null) {
                    live.setLives(userInfo.live.lives)
                    live.setNext_live_time(userInfo.live.next_live_time)
                    refreshHeader()
                    if (live.lives - userInfo.live.lives == 0) {
                        upKeyAdapter()
                    }
                }
            }
        })
        mViewModel.answerResultBean.observe(this, Observer {
            // Each answer result also asks for the daily task, whose dailyInfoBean observer may
            // show the completion toast.
            mViewModel.requestDailyTask()
            onAnswerResult(it)
        })
        mViewModel.answerQuestionBeanFail.observe(this, Observer {
            // Resetting lastQuestionNum lets reportAnswer send the same question again after a
            // failed submit.
            lastQuestionNum = -1
            ToastUtil.showCenter(it.errMsg)
        })
        // A used fast pass lowers the local fastNum, then flags the first free key holding the
        // selected cell's right character with autoClick; liveRequesting is cleared only after
        // that refresh.
        mViewModel.fastNumUsed.observe(this, Observer {
            if (!isPageDestroyed()) {
                val cgInfo = questionBean?.cgInfo
                if (cgInfo != null) {
                    cgInfo.setFastNum(cgInfo.fastNum - 1)
                    refreshFastPassState()
                }
                if (keyList.isNotEmpty()) {
                    lifecycleScope.launch {
                        // 标记选中格子的正确字自动点击
                        withContext(Dispatchers.Default) {
                            val grid = selectedGrid
                            for (key in keyList) {
                                if (key.id == -1 && key.answer_str == grid?.rightKey) {
                                    key.setAutoClick(true)
                                    break
                                }
                            }
                        }
                        answerIdiomKeyAdapter.notifyDataSetChanged()
                        liveRequesting = false
                    }
                }
            }
        })
        mViewModel.passRequestFail.observe(this, Observer {
            liveRequesting = false
            ToastHelper.toast(it.errMsg)
        })
        mViewModel.signInStatus.observe(this, Observer {
            if (!isPageDestroyed() && it != null) {
                // A sign-in that is already finished shows nothing; otherwise the dialog lists
                // daily_gold.
                if (it.signed_finish == true) {
                    return@Observer
                }
                showSignDialog(it.daily_gold)
            }
        })
        mViewModel.signInResult.observe(this, Observer {
            if (!isPageDestroyed() && it != null) {
                // A successful sign-in reloads the question so the new lives show in the header.
                loadData()
                showToast("恭喜获得能量+" + it.gold)
            } else {
                ToastHelper.toast("签到失败！")
            }
        })
        mViewModel.dailyInfoBean.observe(this, Observer {
            if (!isPageDestroyed() && it != null) {
                val cgrwtx = it.cgrwtx
                val finishNum = cgrwtx?.finish_num ?: 0
                // Toasts only when finish_num is above zero, equals need_num and is_tx() is false;
                // finish_num 5 of need_num 5 toasts, 4 of 5 does not.
                if (finishNum > 0 && finishNum == (cgrwtx?.need_num ?: 0) && cgrwtx != null && !cgrwtx.is_tx()) {
                    ToastHelper.toast(
                        "恭喜完成提现任务！\n返回首页可领取提现奖励"
                    )
                }
            }
        })
    }

    /**
     * Pushes questionBean into the header views and LiveData; runs on each load and after each
     * user-info update.
     */
    private fun refreshHeader() {
        mViewModel.liveCountTitle.value = (questionBean?.live?.lives ?: 0).toString()

        mDatabind.timerText.text = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum.toString()
        val signInfo = questionBean?.cgInfo
        if (signInfo != null) {
            // isSign() -1 hides the sign icon, 0 shows the unsigned image and any other value the
            // signed image.
            when (signInfo.isSign()) {
                -1 -> {
                    mDatabind.answerSignIv.invisible()
                    mDatabind.answerSignIv.setImageResource(0)
                }

                0 -> {
                    mDatabind.answerSignIv.visible()
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                }

                else -> {
                    mDatabind.answerSignIv.visible()
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_signed)
                }
            }
        }
        updateLevelList()
        val cgInfo = questionBean?.cgInfo
        if (cgInfo != null) {
            mViewModel.txTaskDes.value = getString(
                R.string.answer_tx_des,
                cgInfo.distanceGk,
                cgInfo.cashMoney
            )
            // The bar counts cleared levels out of cleared plus remaining: cgNum 3 and distanceGk
            // 7 give 3 of 10; distanceGk 0 ends the page through onCgFinished.
            mDatabind.txProgress.max = cgInfo.distanceGk + cgInfo.cgNum
            mDatabind.txProgress.progress = cgInfo.cgNum
            if (cgInfo.distanceGk == 0) {
                onCgFinished()
            }
        }
        refreshFastPassState()
    }

    /**
     * Clears withdraMsg on the first status-2 level whose gkNum equals the level stored when the
     * withdrawal dialog was closed, so that level's message is not shown again; a null gkList
     * returns before the list's visibility is touched.
     */
    private fun updateLevelList() {
        val closeLevel = SpStore.getInt("KEY_DT_QY_TXTQ_LEVEL_CLOSE")
        val gkList = questionBean?.cgInfo?.gkList ?: return
        if (gkList.isNotEmpty()) {
            for (level in gkList) {
                if (level.gkStatus != 2) {
                    continue
                }
                if (!level.withdraMsg.isNullOrEmpty() && closeLevel == level.gkNum) {
                    level.setWithdraMsg("")
                    break
                }
            }
            mDatabind.answersList.visibility = View.VISIBLE
            answerLevelAdapter.setList(gkList)
        } else {
            mDatabind.answersList.visibility = View.GONE
        }
    }

    private fun refreshFastPassState() {
        val cgInfo = questionBean?.cgInfo ?: return
        // A fastNum of zero or below hides the fast-pass control; otherwise it shows with the
        // count as text.
        if (cgInfo.fastNum <= 0) {
            mViewModel.fastPassShow.value = false
        } else {
            mViewModel.fastPassShow.value = true
            mViewModel.fastPassNum.value = cgInfo.fastNum.toString()
        }
    }

    /**
     * Rebuilds the flipper on each call: old children are removed and flipping stopped before one
     * view per entry is inflated and flipping restarts; an empty list hides the whole block.
     */
    private fun showTixianLunbo(bean: QuestionLunboBean) {
        if (bean.tixian_list.isEmpty()) {
            mDatabind.viewFlipperLay.gone()
        } else {
            mDatabind.viewFlipperLay.visible()
            val flipper = mDatabind.viewFlipper
            flipper.removeAllViews()
            if (flipper.isFlipping) {
                flipper.stopFlipping()
            }
            val size = bean.tixian_list.size
            val layoutInflater = flipper.context.layoutInflater ?: return
            for (i in 0 until size) {
                val binding = ItemQuestionLunboBinding.inflate(layoutInflater)
                binding.setItem(bean.tixian_list[i])
                flipper.addView(binding.root)
            }
            flipper.startFlipping()
        }
    }

    private fun loadData() {
        mViewModel.requestQestionIdiom()
    }

    /**
     * Requests only the list shown by showTixianLunbo.
     */
    private fun loadUserInfo() {
        mViewModel.requestLunbo()
    }

    private fun showErrorView() {
        mDatabind.errorLayout.visibility = View.VISIBLE
    }

    /**
     * Only events with type 5000 are handled, the same value showRewardAd passes to its presenter;
     * the action chooses between adding lives, cancelling a pending key, reporting a pass (type 1)
     * and requesting withdrawal info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (isPageDestroyed()) return
        if (event != null && event.type == 5000) {
            when (event.action) {
                EventCode.CONTINUE -> {
                    mViewModel.requestAddLive()
                }

                EventCode.CANCEL_KEY -> {
                    cancelPendingKey()
                }

                EventCode.PASS -> {
                    reportAnswer(1)
                }

                EventCode.WITHDRAW -> {
                    mViewModel.requestTxInfo("0")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerifyEvent?) {
        if (isPageDestroyed()) return
        // Only WITHDRAW verifications reach the helper; with no helper the event is dropped.
        if (event != null && event.type == EventCode.WITHDRAW) {
            txTqHelper?.onUserVerified()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWxEvent?) {
        if (isPageDestroyed()) return
        // Only bind results with a non-empty code and the tag "TxHelper" are forwarded.
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(
                "TxHelper",
                event.tag
            )
        ) {
            txTqHelper?.bindWx(event.code)
        }
    }

    override fun onResume() {
        super.onResume()
        SoundPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with unregister in onDestroy; the subscriber methods check
        // isPageDestroyed because the fragment stays registered after its view is destroyed.
        EventBus.getDefault().register(this)
        EventReporter.getInstance().report(ReportConfig.CATEGORY, "cqg_view")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled here because its Long.MAX_VALUE duration never finishes on its
        // own.
        timer?.cancel()
        timer = null
        EventBus.getDefault().unregister(this)
        SoundPlayer.release()
    }

    private fun cancelPendingKey() {
        // -1 means no pending key; the id is reset after the delete request so a second cancel
        // sends nothing.
        if (pendingKeyId != -1) {
            mViewModel.deleteAnswerKey(pendingKeyId.toString())
            pendingKeyId = -1
        }
    }

    /**
     * Type 0 comes from checkIdiomComplete and type 1 from the PASS event. Sending is deduplicated
     * by question_num: after question 12 is sent, further calls for 12 are dropped until a new
     * number arrives or the submit fails.
     */
    private fun reportAnswer(type: Int) {
        val questions = questionBean?.questions ?: return
        if (lastQuestionNum != questions.question_num) {
            lastQuestionNum = questions.question_num
            mViewModel.answerQuestion(
                questions.id.toString(),
                questions.question_num.toString(),
                type.toString()
            )
        }
    }

    fun onClickTxTask() {
        if (ClickLimiter.canClick("clickTxTask")) {
            // The task button passes "1"; the WITHDRAW event and the withdrawal dialog's second
            // callback pass "0".
            mViewModel.requestTxInfo("1")
        }
    }

    fun onClickRule() {
        if (ClickLimiter.canClick("clickRule")) {
            val link = questionBean?.ctivity_rules_link
            // A null or empty rule link gives a toast instead of opening WebActivity.
            if (!TextUtils.isEmpty(link)) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "web_url" to link,
                        "web_titlebar_bg_is_alpha" to true
                    )
                )
                startActivity(intent)
            } else {
                ToastHelper.toast("暂无链接")
            }
        }
    }

    fun onClickLoadAgain() {
        if (ClickLimiter.canClick("clickLoadAgain")) {
            loadData()
        }
    }

    fun clickSignIn() {
        if (!ClickLimiter.canClick("showSignDialog")) {
            return
        }
        // The dialog opens later from the signInStatus observer; showKeyView also calls this once
        // when lives run out.
        mViewModel.requestSignInInfo()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignDialog(list: List<AnswerSignInBean.Result.Daily_gold>) {
        if (activity == null) {
            return
        }
        val builder = CommonUtil.popupBuilder(activity!!)
        // The dialog is the screen width less 40 dp; a callback type of "0" signs nothing in.
        builder.maxWidth(ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(40))
        val view = AnswerQYSignInDialog(activity!!, list) { type, day ->
            if (type != "0") {
                mViewModel.signIn(type, day)
                EventReporter.getInstance()
                    .report(ReportConfig.CATEGORY, "cqg_qiandaopop_receviebtn_click")
            }
        }
        builder.asCustom(view)
        view.show()

        EventReporter.getInstance().report(ReportConfig.CATEGORY, "cqg_qiandaopop_view")
    }

    fun onClickLottery() {
        // A remaining lottery count of zero or below, or a missing cgInfo, blocks the launch; the
        // launcher reloads the question on return.
        if ((questionBean?.cgInfo?.cj_surplus_count ?: 0) <= 0) {
            ToastUtil.showCenter("今日抽奖次数已用完")
            return
        }
        startActivityLauncher?.launch(
            BaseReplaceFragmentActivity.newIntent(
                AnswerLotteryFragment(), activity
            )
        )
    }

    fun onBackClick() {
        // A confirmation dialog appears only while withdrawing and back is still allowed; every
        // other case closes the page directly.
        if (canGoBack) {
            if (withdrawing) {
                this.showPdRetainDialog()
            } else {
                this.finishActivity()
            }
        } else {
            this.finishActivity()
        }
    }

    fun isCanGoBack(): Boolean {
        return canGoBack
    }

    private fun finishActivity() {
        canGoBack = false
        activity?.finish()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPdRetainDialog() {
        if (ActivityUtil.isAlive(activity)) {
            val builder = XPopup.Builder(activity)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            val view = AnswerLotteryPdRetainDialog(activity!!, 1, {
                withdrawing = false
                finishActivity()
            }, {})
            builder.asCustom(view)
            view.show()
        }
    }

    fun goBack() {
        // Goes through the activity's back handling; any exception is printed and swallowed.
        try {
            activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showRewardAd(type: Int) {
        // With no presenter instance the reward ad is skipped silently.
        val presenter = RewardVideoPresenter.getInstance(activity)
        if (presenter != null) {
            presenter.setRewardInfo(type, "", "")
            presenter.setListener(null)
            presenter.show(5000, activity)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showInterstitialAd() {
        if (activity == null) {
            return
        }
        val presenter = InterFullSinglePresenter.getInstance(activity!!)
        presenter.show(1015, activity!!)
    }

    private fun onRedPackage(bean: RedPackageBean) {
        if (isPageDestroyed()) return
        checkRedPackage(bean)
    }

    private fun checkRedPackage(bean: RedPackageBean) {
        if (isPageDestroyed()) return
        showRedPackage(bean)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showRedPackage(bean: RedPackageBean) {
        if (activity == null) {
            return
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showOutResDialog(outres: AnswerBackBean.Outres) {
        if (activity == null) {
            return
        }
    }

    private fun showWithdrawFailDialog(bean: AnswerTxInfoBean?) {
        val fragmentActivity = activity ?: return
        val builder = CommonUtil.popupBuilder(fragmentActivity)
        builder.maxWidth(ScreenUtil.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(55))
        // A callback type of 2 switches the withdrawal type and any other value retries; the
        // second callback reloads the question.
        val view = WithdrawFailDialog(
            fragmentActivity,
            bean?.money.toString(),
            bean?.txType ?: 1,
            { type ->
                if (type == 2) {
                    txTqHelper?.changeWithdrawType()
                } else {
                    txTqHelper?.retryWithdraw()
                }
            },
            {
                loadData()
            })
        builder.asCustom(view)
        view.show()
    }

    private fun showTxSucDailog(bean: UserWithdrawResultBean) {
        val fragmentActivity = activity ?: return
        val builder = CommonUtil.popupBuilder(fragmentActivity)
        builder.maxWidth(ScreenUtil.getScreenWidth(activity) - DensityUtil.dp2px(55))
        // Closing the success dialog reloads the question and shows an interstitial.
        val view = KTxSuccessDialog(fragmentActivity, bean) {
            loadData()
            showInterstitialAd()
        }
        builder.asCustom(view)
        view.show()
    }

    /**
     * bean is null when txInfoFail fires. Type 0 reloads; otherwise, if info.money exceeds
     * info.user_money (10 against 8, say) the page toasts and closes, else a new TxTqHelper starts
     * the withdrawal and its status picks the next step: 0 asks for permission, 1 shows success,
     * anything else shows the failure dialog.
     */
    private fun showTxTqResultDialog(bean: AnswerTxInfoBean?) {
        val fragmentActivity = activity ?: return
        txResultShown = true
        val builder = CommonUtil.popupBuilder(fragmentActivity)
        builder.maxWidth(ScreenUtil.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(40))
        val view = AnswerTxTqResultDialog(fragmentActivity, bean) { type, info ->
            if (type == 0) {
                loadData()
            } else if (info != null) {
                if (info.money > info.user_money) {
                    ToastUtil.showCenter("账户红包余额不足!")
                    finishActivity()
                } else {
                    txTqHelper = TxTqHelper(fragmentActivity)
                    txTqHelper?.setCallback { status, result ->
                        if (!ActivityUtil.isAlive(fragmentActivity)) {
                            return@setCallback
                        }
                        when (status) {
                            0 -> requestPhonePermission()
                            1 -> showTxSucDailog(result as UserWithdrawResultBean)
                            else -> showWithdrawFailDialog(result as? AnswerTxInfoBean)
                        }
                    }
                    txTqHelper?.startWithdraw(info)
                }
            }
        }
        builder.asCustom(view)
        view.show()
    }

    private fun showTxTqDialog() {
        txResultShown = false
        // Built once with a darkened backdrop and full screen width. Closing stores the current
        // question_num as the closed level, marks the result shown, shows an interstitial and
        // calls closeTxTq; the other button requests withdrawal info.
        if (txTqDialog == null) {
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                val builder = CommonUtil.popupBuilder(fragmentActivity)
                builder.shadowBgColor(Color.parseColor("#CC000000"))
                builder.maxWidth(ScreenUtil.getScreenWidth(fragmentActivity))
                val dialog = AnswerTxTqDialog(
                    fragmentActivity,
                    {
                        SpStore.putInt(
                            "KEY_DT_QY_TXTQ_LEVEL_CLOSE",
                            questionBean?.questions?.question_num ?: 0
                        )
                        txResultShown = true
                        showInterstitialAd()
                        mViewModel.closeTxTq()
                    },
                    {
                        mViewModel.requestTxInfo("0")
                    }
                )
                builder.asCustom(dialog)
                txTqDialog = dialog
            }
        }
        val dialog = txTqDialog
        // Show is skipped while the dialog is already visible, but the view event is reported on
        // every call.
        if (dialog != null && !dialog.isShow) {
            txTqDialog?.show()
        }
        EventReporter.getInstance().report(ReportConfig.CATEGORY, "cqg_ctxtqhb_view")
    }

    fun getTxTqDialog(): BasePopupView? {
        return txTqDialog
    }

    /**
     * Opens the withdrawal dialog when withdraw_rate_start equals withdraw_rate_end and the end is
     * above zero, unless the user closed it on this question, a withdrawal is running or a result
     * dialog was shown; 100 and 100 open it, 80 and 100 do not.
     */
    private fun checkWithdrawRate() {
        val q = questionBean ?: return
        val questionNum = q.questions?.question_num ?: 0
        if (questionNum > 0) {
            val questions = q.questions
            if (questions != null && questions.question_num == SpStore.getInt("KEY_DT_QY_TXTQ_LEVEL_CLOSE")) {
                return
            }
        }
        if (q.withdraw_rate_start == q.withdraw_rate_end
            && q.withdraw_rate_end > 0
            && !withdrawing
            && !txResultShown
        ) {
            showTxTqDialog()
        }
    }

    /**
     * Called on each tick once partTime is zero or below, but acts only on the first such tick
     * after withdrawing: it restores the answer area and opens a pending withdrawal dialog when
     * out_time is no longer above zero.
     */
    private fun onPartTimeEnd() {
        if (withdrawing) {
            withdrawing = false
            mViewModel.partTimeShow.value = false
            mViewModel.answerShow.value = true
            if (txOutPending) {
                if ((questionBean?.tx_info?.out_time ?: 0) <= 0) {
                    txOutPending = false
                    showTxTqDialog()
                }
            }
        }
    }

    private fun requestPhonePermission() {
        val fragmentActivity = activity ?: return
        val arrayList: MutableList<String> = ArrayList<String>()
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held, so only
        // missing permissions are requested.
        if (ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.READ_PHONE_STATE") != 0) {
            arrayList.add("android.permission.READ_PHONE_STATE")
        }
        // With nothing missing the helper continues at once; otherwise the launcher registered in
        // initView calls onPermissionGranted when the request returns.
        if (arrayList.size == 0) {
            txTqHelper?.onPermissionGranted()
        } else {
            permissionLauncher?.launch(arrayList.toTypedArray())
        }
    }

    private fun onQuestionLoaded(pageBean: QuestionIdiomBean?) {
        // A response without questions shows an error and leaves the page.
        if (pageBean?.questions == null) {
            ToastUtil.showError("获取题目失败！")
            goBack()
            return
        }
        // Order matters: the bean is stored first because the header, grid, key, withdrawal and
        // timer steps all read questionBean.
        this.questionBean = pageBean
        this.refreshHeader()
        this.showIdiomView(pageBean.questions)
        this.showKeyView(pageBean.questions)
        this.checkWithdrawRate()
        this.startCountdown()
    }

    // 每秒刷新闯关倒计时、能量恢复、冷却与提现倒计时
    private fun startCountdown() {
        // Only the first load starts a timer; later loads just swap questionBean, which the
        // running timer reads on its next tick.
        if (timer != null) {
            return
        }
        timer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isPageDestroyed()) {
                    return
                }
                val bean = questionBean ?: return
                val cgInfo = bean.cgInfo
                if (cgInfo != null) {
                    // remainingTime is in seconds and drops by one per tick; at zero or below the
                    // page ends through onCgFinished.
                    if (cgInfo.remainingTime > 0) {
                        val data = mViewModel.remainTime
                        CommonUtil.fillCountdown(cgInfo.remainingTime.toLong(), timeParts)
                        data.value = timeParts
                        cgInfo.setRemainingTime(cgInfo.remainingTime - 1)
                    } else {
                        onCgFinished()
                    }
                    // While partTime is above zero the page is in withdrawing mode and the bar
                    // shows partTime out of partTimeMax.
                    if (cgInfo.partTime > 0) {
                        withdrawing = true
                        mViewModel.partTimeShow.value = true
                        mViewModel.answerShow.value = false
                        mDatabind.partTimeProgress.max = cgInfo.partTimeMax
                        mDatabind.partTimeProgress.progress = cgInfo.partTime
                        cgInfo.setPartTime(cgInfo.partTime - 1)
                    } else {
                        onPartTimeEnd()
                    }
                    val adReward = cgInfo.adReward
                    if (adReward != null) {
                        // While uses remain and the cooldown is running, the button stays disabled
                        // with the formatted cooldown. Example: cooldown 3 shows 3, 2, 1, and the
                        // next tick, with 0, enables the button once through adReady.
                        if (adReward.cgLookSkipDayNum > 0 && adReward.cgLookSkipCd > 0) {
                            adReady = true
                            mDatabind.adPassButton.isEnabled = false
                            mViewModel.adPassCd.value = TimeFormatter.formatSeconds(adReward.cgLookSkipCd)
                            adReward.setCgLookSkipCd(adReward.cgLookSkipCd - 1)
                        } else if (adReady) {
                            adReady = false
                            mDatabind.adPassButton.isEnabled = adReward.cgLookSkipDayNum > 0
                            mViewModel.adPassCd.value = ""
                        }
                    }
                    // The lottery button follows the same cooldown pattern with cj_cd_time and
                    // cjReady.
                    if (cgInfo.cj_surplus_count > 0 && cgInfo.cj_cd_time > 0) {
                        cjReady = true
                        mDatabind.lotteryButton.isEnabled = false
                        mViewModel.lotteryCd.value = TimeFormatter.formatSeconds(cgInfo.cj_cd_time)
                        cgInfo.setCj_cd_time(cgInfo.cj_cd_time - 1)
                    } else if (cjReady) {
                        cjReady = false
                        mDatabind.lotteryButton.isEnabled = cgInfo.cj_surplus_count > 0
                        mViewModel.lotteryCd.value = ""
                    }
                }
                if (bean.live != null && bean.cgInfo != null) {
                    // next_live_time drops by two per tick while sjjsb_time is above zero.
                    // Example: next_live_time 5 and sjjsb_time 2 show 5 and 3, then 1 at normal
                    // speed, and reach 0 on the following tick.
                    if (bean.live.next_live_time > 0) {
                        sjjsbReady = true
                        drawPending = true
                        mViewModel.liveCounting.value = true
                        if (bean.cgInfo.sjjsb_time > 0) {
                            mViewModel.doubleSpeed.value = true
                            mViewModel.liveTime.value = TimeFormatter.formatSeconds(bean.live.next_live_time)
                            bean.live.setNext_live_time(bean.live.next_live_time - 2)
                            bean.cgInfo.setSjjsb_time(bean.cgInfo.sjjsb_time - 1)
                        } else {
                            mViewModel.doubleSpeed.value = false
                            mViewModel.liveTime.value = TimeFormatter.formatSeconds(bean.live.next_live_time)
                            bean.live.setNext_live_time(bean.live.next_live_time - 1)
                        }
                    } else if (sjjsbReady) {
                        // A next_live_time of -1 gets the "已满" label and any other non-positive
                        // value the fixed "01:00"; sjjsbReady stays true while sjjsb_time still
                        // counts down, so this branch keeps running until it reaches zero.
                        mViewModel.liveTime.value =
                            if (bean.live.next_live_time == -1) "已满" else "01:00"
                        if (bean.cgInfo.sjjsb_time > 0) {
                            sjjsbReady = true
                            mViewModel.doubleSpeed.value = true
                            bean.cgInfo.setSjjsb_time(bean.cgInfo.sjjsb_time - 1)
                        } else {
                            mViewModel.doubleSpeed.value = false
                            sjjsbReady = false
                        }
                        mViewModel.liveCounting.value = false
                        // Fetches user info once per finished countdown so the lives come from the
                        // server.
                        requestDraw()
                    }
                }
                // The withdrawal banner shows while out_time is above zero and hides once, when
                // the count runs out.
                if (bean.tx_info != null && bean.tx_info.out_time > 0) {
                    mViewModel.txShow.value = true
                    mViewModel.txMoney.value = getString(R.string.answer_qy_tx_money, bean.tx_info.money)
                    mViewModel.txTime.value = TimeFormatter.formatSeconds(bean.tx_info.out_time) + "后消失"
                    bean.tx_info.setOut_time(bean.tx_info.out_time - 1)
                } else if (mViewModel.txShow.value == true) {
                    mViewModel.txShow.value = false
                }
            }

            override fun onFinish() {}
        }.start()
    }

    /**
     * Outside withdrawing, an equal, positive withdraw-rate start and end opens the withdrawal
     * dialog and otherwise the pass dialog; during withdrawing no dialog opens, the result is
     * remembered in txOutPending when withdraw_rate_end is positive, and the question reloads at
     * once.
     */
    private fun onAnswerResult(bean: AnswerResultBean) {
        if (isPageDestroyed()) return
        if (bean.isFinishCg) {
            onCgFinished()
            return
        }

        var dialogShown = false
        if (!withdrawing) {
            if (bean.withdraw_rate_start == bean.withdraw_rate_end
                && bean.withdraw_rate_end > 0
            ) {
                showTxTqDialog()
            } else {
                showPassDialog(bean)
            }
            dialogShown = true
        } else if (bean.withdraw_rate_end > 0) {
            txOutPending = true
        }
        if (!dialogShown) {
            loadData()
        }
    }

    private fun onCgFinished() {
        // Sets the shared cgFinished flag before leaving so observers of appViewModel see the
        // finished state.
        appViewModel.cgFinished.value = true
        goBack()
    }

    private fun showPassDialog(answerResultBean: AnswerResultBean) {
        // 按冷却时间决定是否显示闯关广告
        val elapsed = (System.currentTimeMillis() -
                SpStore.getLong("KEY_DT_QY_PASS_FEED_SHOW", 0L)) / 1000
        var showFeed = false
        if (elapsed >= (questionBean?.xxl_time ?: 0)) {
            SpStore.putLong("KEY_DT_QY_PASS_FEED_SHOW", System.currentTimeMillis())
            showFeed = true
        }
        val fragmentActivity = activity ?: return
        val builder = CommonUtil.popupBuilder(fragmentActivity)
        builder.shadowBgColor(Color.parseColor("#CC000000"))
        builder.maxWidth(ScreenUtil.getScreenWidth(fragmentActivity) - DensityUtil.dp2px(52))
        val view = AnswerPassDialog(
            fragmentActivity,
            answerResultBean.withdraw_rule_msg,
            showFeed,
            {},
            {
                // 累计闯关次数并在达到全屏广告阈值时弹出
                val qb = questionBean
                if (qb != null) {
                    // The pass counter persists across pages; with show_full_screen_num 3, passes
                    // 1 to 3 show no ad, the 4th shows it and resets the count to 0, and a
                    // threshold of 0 never shows it.
                    SpStore.putInt(
                        "KEY_DT_QY_PASS_COUNT",
                        SpStore.getInt("KEY_DT_QY_PASS_COUNT", 0) + 1
                    )
                    if (SpStore.getInt("KEY_DT_QY_PASS_COUNT", 0) > qb.show_full_screen_num
                        && qb.show_full_screen_num > 0
                    ) {
                        showInterstitialAd()
                        SpStore.putInt("KEY_DT_QY_PASS_COUNT", 0)
                    }
                }
                loadData()
            }
        )
        builder.asCustom(view)
        view.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showKeyView(questionsBean: QuestionsBean) {
        val answerStr = questionsBean.answer_str
        // An empty answer_str returns before keyList is cleared, so the previous keys stay.
        if (answerStr.isNullOrEmpty()) {
            return
        }
        keyList.clear()
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                // One free, enabled key per character of answer_str, built off the main thread and
                // then handed to the adapter.
                for (str in answerStr) {
                    val key = AnswerKeyBean()
                    key.setAnswer_str(str)
                    key.setId(-1)
                    key.setKeyEnable(true)
                    keyList.add(key)
                }
            }
            answerIdiomKeyAdapter.setList(keyList)

            // 能量用完：提示后首次弹出签到
            if (questionBean?.live?.lives == 0 && (questionBean?.cgInfo?.partTime ?: 0) <= 0) {
                showToast("能量值不足")
                // The sign-in prompt waits three seconds after the toast, then opens only while
                // KEY_DT_QY_SIGN_IN_SHOW is unset and isSign() is 0, and stores the flag before
                // opening so it never opens again.
                delay(3000)
                if (!SpStore.getBoolean("KEY_DT_QY_SIGN_IN_SHOW", false)
                    && questionBean?.cgInfo?.isSign() == 0
                ) {
                    SpStore.putBoolean("KEY_DT_QY_SIGN_IN_SHOW", true)
                    clickSignIn()
                }
            }
            mDatabind.optionsList.post {
                showAnswerTipsGuide()
            }
        }
    }

    /**
     * Free keys are enabled when lives are above zero or a withdrawal is running; keys already
     * placed in a cell keep their state.
     */
    private fun upKeyAdapter() {
        if (keyList.isEmpty()) {
            return
        }
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                val enable = (questionBean?.live?.lives ?: 0) > 0 || withdrawing
                for (key in keyList) {
                    if (key.id == -1) {
                        key.setKeyEnable(enable)
                    }
                }
            }
            answerIdiomKeyAdapter.setList(keyList)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun checkIdiomComplete() {
        // The check runs off the main thread; the report goes back to it.
        lifecycleScope.launch(Dispatchers.IO) {
            // Two checks run in parallel: every blank in the flat list holds its right character,
            // and every idiom has all its blanks right; a null idiomList fails, an empty one
            // passes because 0 equals the size 0.
            val two = async {
                gridList.filter { it.isSpace }.all { it.idiom == it.rightKey }
            }
            val one = async {
                val list = idiomList ?: return@async false
                var count = 0
                for (idiom in list) {
                    if (idiom.grids.all { !it.isSpace || it.idiom == it.rightKey }) {
                        count++
                    }
                }
                count == list.size
            }

            if (!one.await()) {
                return@launch
            }
            if (!two.await()) {
                return@launch
            }

            withContext(Dispatchers.Main) {}

            // Reporting waits 200 ms and runs on the main thread only if the page still exists.
            delay(200)
            withContext(Dispatchers.Main) {
                if (!isPageDestroyed()) {
                    partTimeActive = false
                    reportAnswer(0)
                }
            }
        }
    }

    fun checkIdiomFilled() {
        // Acts only with unfilled blank cells and no request in flight; with no lives outside
        // withdrawing it just toasts, otherwise the fast-pass request leads to the fastNumUsed
        // observer flagging the right key. A null live does nothing.
        val unfilledGrids = gridList.filter { it.isSpace && it.idiom.isNullOrEmpty() }

        if (!liveRequesting && unfilledGrids.isNotEmpty()) {
            val live = questionBean?.live
            if (live != null) {
                if (live.lives <= 0 && !withdrawing) {
                    liveRequesting = false
                    ToastUtil.showCenter("能量值不足!")
                } else {
                    liveRequesting = true
                    mViewModel.requestFastPass()
                }
            }
        }
    }

    /**
     * Leaves exactly one cell selected when the id exists, and marks every cell to animate on the
     * next redraw.
     */
    private fun selectGridById(gridId: Int) {
        for (grid in gridList) {
            grid.setShowAnim(true)
            if (grid.id == gridId) {
                grid.setSelect(true)
                selectedGrid = grid
            } else {
                grid.setSelect(false)
            }
        }
    }

    /**
     * Copies the character to every idiom's copy of the cell with the same id.
     */
    private fun updateIdiomGrid(bean: IdiomCharsBean.GridsBean) {
        val list = idiomList
        if (list.isNullOrEmpty()) {
            return
        }
        for (idiom in list) {
            for (grid in idiom.grids) {
                if (grid.id == bean.id) {
                    grid.idiom = bean.idiom
                }
            }
        }
    }

    /**
     * Cells are deduplicated by id, so two idioms crossing at cell 7 yield one entry; the first
     * empty blank becomes the selected cell.
     */
    private fun showIdiomView(bean: QuestionsBean) {
        idiomList = bean.idiom
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                gridList.clear()
                idiomList?.forEach { idiom ->
                    for (grid in idiom.grids) {
                        if (gridList.none { it.id == grid.id }) {
                            gridList.add(grid)
                        }
                    }
                }
                selectedGrid = gridList.firstOrNull { it.isSpace && it.idiom.isNullOrEmpty() }
                selectedGrid?.setSelect(true)
            }
            answerIdiomAdapter.setList(gridList)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showAnswerTipsGuide() {
        // While KEY_ANSWER_GUIDE_2 is unset and lives remain, the key holding the selected cell's
        // right character gets the guide mark; in every other case the fast-pass guide is tried
        // instead.
        if (!SpStore.getBoolean("KEY_ANSWER_GUIDE_2", false)
            && !isPageDestroyed() && (questionBean?.live?.lives ?: 0) > 0
        ) {
            lifecycleScope.launch(Dispatchers.Default) {
                if (keyList.isNotEmpty()) {
                    var idx = 0
                    for (bean in keyList) {
                        if (selectedGrid?.rightKey == bean.answer_str) {
                            bean.setShowGuide(true)
                            break
                        }
                        idx++
                    }
                    // 引导的字移到第三个位置
                    if ((idx == 0 || idx == 1) && keyList.size > 2) {
                        Collections.swap(keyList, idx, 2)
                    }
                    withContext(Dispatchers.Main) {
                        answerIdiomKeyAdapter.notifyDataSetChanged()
                    }
                }
            }
            return
        }
        mDatabind.prevButton.post {
            showFastPassGuide()
        }
    }

    private fun showFastPassGuide() {
        // The guide appears at most once: it needs no guide showing, no stored flag, fastNum above
        // zero and lives above zero, and the flag is written before it is shown.
        if (!(!guideShown &&
                    !isPageDestroyed() &&
                    !SpStore.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false) &&
                    (questionBean?.cgInfo?.fastNum ?: 0) > 0 &&
                    (questionBean?.live?.lives ?: 0) > 0)
        ) {
            return
        }
        guideShown = true
        SpStore.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
        val builder = GuideBuilder()
        builder.setTargetView(mDatabind.prevButton)
        builder.setAlpha(180)
        builder.setHighTargetCorner(DensityUtil.dp2pxFloat(15).toInt())
        builder.setHighTargetPaddingLeft(DensityUtil.dp2pxFloat(12).toInt())
        builder.setHighTargetPaddingTop(DensityUtil.dp2pxFloat(9).toInt())
        builder.setHighTargetPaddingRight(DensityUtil.dp2pxFloat(8).toInt())
        builder.setHighTargetPaddingBottom(DensityUtil.dp2pxFloat(8).toInt())
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            // Dismissing the guide performs a click on prevButton, so closing it also triggers
            // that button's action.
            override fun onDismiss() {
                mDatabind.prevButton.performClick()
                guideShown = false
            }

            override fun onShown() = Unit
        })
        builder.addComponent(FastPassComponent())
        builder.createGuide().show(activity)
    }

    private fun requestDraw() {
        // drawPending ensures one request per finished lives countdown even though the timer can
        // enter this path on later ticks.
        if (drawPending) {
            drawPending = false
            mViewModel.requestUserInfo()
        }
    }

    fun onAdRewardClick() {
        // Checks run in order: cooldown still above zero, no uses left today, then a 5000 ms click
        // window through ClickLimiter.canClickAfter before the reward ad starts with
        // EventCode.PASS.
        if ((questionBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0) > 0) {
            ToastUtil.showCenter("冷却中，请稍候")
            return
        }
        if ((questionBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0) <= 0) {
            ToastUtil.showCenter("今日机会已用完")
            return
        }
        if (ClickLimiter.canClickAfter("clickAdPass", 5000)) {
            showRewardAd(EventCode.PASS)
            EventReporter.getInstance().report(ReportConfig.CATEGORY, "cqg_cjydj_mc3gicon_click")
        }
    }

    @SuppressLint("InflateParams")
    private fun showToast(message: String) {
        val inflate =
            LayoutInflater.from(activity)
                .inflate(R.layout.view_toast_tips, null)
        inflate.findViewById<TextView>(R.id.textView).text = message
        ToastUtil.showView(activity, inflate)
    }
}
