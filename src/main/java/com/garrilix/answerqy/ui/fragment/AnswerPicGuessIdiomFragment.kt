/*
 * Runs a picture-guess idiom quiz screen in which the player taps candidate characters into four
 * answer slots. A completed answer is checked against the idiom from the view model, and the
 * result drives dialogs, red-paper rewards and interstitial ads. Per-day counts of free and
 * ad-granted tips and removals live in SpHelper under fixed keys; getCountByType reads them and
 * refreshItemCounts copies them into view-model fields. Reward videos started through
 * showRewardVideo carry a TaskType position, and onTaskDoneEvent switches on that same TaskType to
 * add counts or request red-paper payouts. Loading a question (picGuessIdiom observer) resets
 * per-question state, so the view model must deliver a question before answers are judged.
 */
package com.garrilix.answerqy.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.example.library_mvvm.base.BaseDbFragment
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.FragmentAnswerPicGuessIdiomBinding
import com.garrilix.answerqy.ui.adapter.PicGuessIdiomAdapter
import com.garrilix.answerqy.ui.adapter.PicGuessIdiomAnswerAdapter
import com.garrilix.answerqy.ui.dialog.PicGuessIdiomFinishDialog
import com.garrilix.answerqy.ui.dialog.PicGuessIdiomNextDialog
import com.garrilix.answerqy.ui.dialog.PicGuessIdiomRedDialog
import com.garrilix.answerqy.ui.dialog.PicGuessIdiomTipsDialog
import com.garrilix.answerqy.viewmodel.AnswerPicGuessIdiomViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionLogger
import unnamed.Analytics
import unnamed.DateUtil
import unnamed.IdiomItem
import unnamed.MainThreadHelper
import unnamed.RecyclerViewHelper
import unnamed.SafeRunnable
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.ToastUtil
import unnamed.ViewHeightHelper

/**
 * Slot grid (guessIdiomAdapter) always holds four items built by populateAnswerList, and the
 * next-slot search in the candidate click handler hardcodes that size of four.
 */
class AnswerPicGuessIdiomFragment: BaseDbFragment<AnswerPicGuessIdiomViewModel, FragmentAnswerPicGuessIdiomBinding>() {
    /**
     * Removals used on the current question; capped at 3 by onRemoveClick and reset to 0 whenever
     * a new question is loaded.
     */
    private var removeUsedCount = 0
    /**
     * Built once on the first playRedPaperAnim call and reused afterwards, so its target stays the
     * view passed that first time.
     */
    private var animManager: AnimManager? = null
    /**
     * Set just before each requestPicGuessGetRed call so the redBean observer knows which view to
     * animate.
     */
    private var animTargetView: View? = null
    //看完提示激励视频后增加的免费提示次数
    private var tipsFreeCount = 0
    //上次使用提示的题目
    private var lastHintIndex = -1
    //去除次数
    private var removeRewardCount = 0

    /**
     * Correct idiom for the current question; compared to the joined slot texts and used by tips
     * and removal.
     */
    private var idiomAnswer = ""
    /**
     * Question index from the server; compared with lastHintIndex so a free tip is charged once
     * per question.
     */
    private var answerIndex = 0
    /**
     * Correct answers since the last interstitial; reset by maybeShowInterstitial.
     */
    private var rightAnswerCount = 0
    /**
     * Derived as total + 1 - current, e.g. total 10 and current 3 gives 8, so 1 means the current
     * question is the last.
     */
    private var remainingQuestions:Int = 10
    //答对多少题后展示插屏广告
    private var adThreshold = 5

    /**
     * Set when all four slots are filled and cleared by populateAnswerList after its delay,
     * blocking candidate taps meanwhile.
     */
    private var isAnswerLocked = false
    /**
     * True when the server reports status 1; the quiz is then over and only the finish dialog is
     * shown.
     */
    private var isGameOver = false

    private var rewardVideoHelper: RewardVideoPresenter? = null

    /**
     * Both red-paper values are replaced from each loaded question and passed to
     * PicGuessIdiomRedDialog.
     */
    private var redPaperRate = 1.250
    private var redPaperBase = 0.01

    /**
     * Adapter for the four answer slots; an item with state 1 is the selected slot that receives
     * the next tapped character.
     */
    private val guessIdiomAdapter by lazy {
        PicGuessIdiomAdapter()
    }

    /**
     * Adapter for the candidate characters; isClickable goes false once a character sits in a
     * slot, isRemoved marks a discarded distractor.
     */
    private val idiomAnswerAdapter by lazy {
        PicGuessIdiomAnswerAdapter()
    }

    /**
     * Wires both grids: slot taps move the selection, candidate taps fill slots and judge a full
     * answer.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickHandler()
        StatusBarUtil.setLightMode(mActivity)
        StatusBarUtil.setTranslucent(mActivity)
        //动态设置沉浸式状态栏的高度
        ViewHeightHelper.setHeight(
            mDatabind.flTranslucent,
            StatusBarUtil.getStatusBarHeight(mActivity)
        )
        // Four columns for the answer slots, six for the candidate characters.
        val layoutManager = GridLayoutManager(context, 4)
        val layoutManager2 = GridLayoutManager(context, 6)
        RecyclerViewHelper.setup(mDatabind.rvIdiom, layoutManager, guessIdiomAdapter, false)
        // Tapping a slot clears every state and marks only that slot as selected, so it becomes
        // the next fill target even if it already has text.
        guessIdiomAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            ActionLogger.logClick()
            val data = guessIdiomAdapter.data
            for (index in data.indices) {
                data[index].state = 0
            }
            data[i].state = 1
            guessIdiomAdapter.notifyDataSetChanged()
        }
        RecyclerViewHelper.setup(mDatabind.rvAnswer, layoutManager2, idiomAnswerAdapter, false)
        // Candidate tap: places the character in the selected slot, moves the selection on, and
        // judges the answer once all four slots have text.
        idiomAnswerAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            ActionLogger.logClick()
            // Ignored while a full answer is being shown, and for characters already placed or
            // removed.
            if (isAnswerLocked) return@setOnItemClickListener
            val dataList = idiomAnswerAdapter.data
            val answerList = guessIdiomAdapter.data
            if (!dataList[position].isClickable || dataList[position].isRemoved) {
                return@setOnItemClickListener
            }
            // 查找当前被选中的位置
            var selectedIndex = -1
            // Only the first slot with state 1 counts; with none selected the tap just refreshes
            // both lists.
            for (i in answerList.indices) {
                if (answerList[i].state == 1) {
                    selectedIndex = i
                    break
                }
            }
            // 没有选中位置时只刷新列表
            if (selectedIndex != -1) {
                // 获取选中的文字
                val selectedText = dataList[position].text

                // 判断该位置是否已有文字，有则恢复原位
                if (!TextUtils.isEmpty(answerList[selectedIndex].text)) {
                    // Re-enables the first placed tile whose text matches the displaced character.
                    for (i in dataList.indices) {
                        // Matching is by text, so with duplicate characters the first unavailable
                        // one with equal text is freed, not necessarily the tile that was placed.
                        if (answerList[selectedIndex].text == dataList[i].text && !dataList[i].isClickable) {
                            dataList[i].isClickable = true // 恢复到dataList的原始位置
                            break
                        }
                    }
                }
                // 移动文字到选中位置
                answerList[selectedIndex].text = selectedText
                // The slot is deselected here; one of the branches below selects the next empty
                // slot when the answer is not full.
                answerList[selectedIndex].state = 0

                // 清空原位
                dataList[position].isClickable = false

                // 定位下一个选中位置，并检查answerList是否已填满
                var answerIdiom = ""
                // Stays true only if no slot has empty text after this placement.
                var isFull = true // 默认为true，表示假定答案列表已填满

                // The joined text is compared to idiomAnswer only on the full path, where no slot
                // is empty.
                for (i in 0 until answerList.size) {
                    if (TextUtils.isEmpty(answerList[i].text)) {
                        answerIdiom += selectedText
                        isFull = false
                    } else {
                        answerIdiom += answerList[i].text
                    }
                }

                // Advances from the slot just filled: from slot 3 it wraps to the first empty of
                // slots 0 to 2; otherwise it tries index+1, +2, +3 and then falls back to slot 0
                // or 1. Example: slot 1 filled while slots 2 and 3 already have text and slot 0 is
                // empty gives 2 filled, 3 filled, 4 out of range, then slot 0.
                if (!isFull) {
                    selectedIndex++
                    if (selectedIndex >= 4) {
                        // 已到末尾，从头查找空位
                        if (TextUtils.isEmpty(answerList[0].text)) {
                            answerList[0].state = 1
                        } else if (TextUtils.isEmpty(answerList[1].text)) {
                            answerList[1].state = 1
                        } else if (TextUtils.isEmpty(answerList[2].text)) {
                            answerList[2].state = 1
                        }
                    } else if (TextUtils.isEmpty(answerList[selectedIndex].text)) {
                        answerList[selectedIndex].state = 1
                    } else if (selectedIndex + 1 < 4 && TextUtils.isEmpty(
                            answerList[selectedIndex + 1].text
                        )
                    ) {
                        answerList[selectedIndex + 1].state = 1
                    } else if (selectedIndex + 2 < 4 && TextUtils.isEmpty(
                            answerList[selectedIndex + 2].text
                        )
                    ) {
                        answerList[selectedIndex + 2].state = 1
                    } else {
                        if (TextUtils.isEmpty(answerList[0].text)) {
                            answerList[0].state = 1
                        } else {
                            answerList[1].state = 1
                        }
                    }
                } else {
                    // Locks input and schedules a reset to four empty slots with slot 0 selected
                    // after 1000 ms, for both right and wrong answers.
                    isAnswerLocked = true
                    populateAnswerList(1000L)
                    // Exact string match of the four characters in slot order.
                    if (idiomAnswer == answerIdiom) {
                        ActionLogger.logAnswerRight()
                        for (index in answerList.indices) {
                            answerList[index].state = 2
                        }
                        // Waits as long as the slot reset so the right-answer colouring is visible
                        // before the dialog appears.
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(1000L)
                            // On the last question the red-paper dialog replaces the next-question
                            // dialog; e.g. remainingQuestions 1 gives 0 here, while 4 shows a
                            // count of 3.
                            if (remainingQuestions - 1 == 0) {
                                showRedPaperDialog(redPaperRate, redPaperBase)
                                mViewModel.requestPicGuessIdiomAnswer()
                            } else {
                                showAnswerRightDialog("${remainingQuestions - 1}题")
                                mViewModel.requestPicGuessIdiomAnswer()
                            }
                        }
                    } else {
                        // Wrong answer: slots get state 3, every candidate becomes tappable again
                        // (removed ones stay blocked by the isRemoved check), and the device
                        // vibrates.
                        ActionLogger.logAnswerWrong()
                        for (index in answerList.indices) {
                            answerList[index].state = 3
                        }
                        for (index in dataList.indices) {
                            dataList[index].isClickable = true
                        }
                        vibrate2(mActivity)
                    }
                }
            }
            // Refreshes both lists on every path past the guards, including the no-selection case.
            idiomAnswerAdapter.notifyDataSetChanged()
            guessIdiomAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Connects view-model results to the screen: payouts, question loads and submit results.
     */
    override fun createObserver() {
        super.createObserver()
        // A red-paper payout animates the last chosen target, reloads the question and shows the
        // amount in a toast.
        mViewModel.redBean.observe(viewLifecycleOwner, Observer {
            playRedPaperAnim(animTargetView)
            mViewModel.requestPicGuessIdiom()
            ToastHelper.show("恭喜您领了" + it.red + "元")
        })
        // Status 1 ends the quiz: the finish dialog is shown and none of the fields below are
        // updated.
        mViewModel.picGuessIdiom.observe(viewLifecycleOwner, Observer {
            isGameOver = it.status == 1
            if (isGameOver) {
                showAnswerFinishDialog()
                return@Observer
            }
            redPaperRate = it.redPaperRate
            redPaperBase = it.redPaperBase
            adThreshold = it.adThreshold
            //更新答题页面
            idiomAnswer = it.question.idiom
            //计算当前答题进度
            answerIndex = it.question.answerIndex
            // Money and the question number are formatted here as display strings for the bound
            // views.
            mViewModel.money.value = "￥${it.money}"
            mViewModel.questionTitle.value = "第${it.progress.current}题"
            remainingQuestions = it.progress.total + 1 - it.progress.current
            mViewModel.questionCount.value = "${remainingQuestions}题"
            mViewModel.answer.value = it.question.answerHint
            // Maps progress onto 0 to 100 from the first to the last question, e.g. current 1 of
            // 10 gives 0, current 4 gives 3 * 100 / 9 = 33, current 10 gives 100.
            mViewModel.progress.value =
                (it.progress.current - 1) * 100 / (it.progress.total - 1)
            // Each returned character becomes a fresh candidate item, replacing the previous
            // question's list and its removed flags.
            val list = mutableListOf<IdiomItem>()
            it.question.words.forEach {
                list.add(IdiomItem(it))
            }
            idiomAnswerAdapter.setList(list)

            //本地保存的不是今天的数据时，用服务器返回数据覆盖
            if (!DateUtil.isToday(
                    SpHelper.getLong(
                        "PIC_GUESS_IDIOM_SAVE_TIME"
                    )
                )
            ) {
                //更新本地数据
                SpHelper.putLong(
                    "PIC_GUESS_IDIOM_SAVE_TIME",
                    System.currentTimeMillis()
                )
                // When the saved timestamp is not from today, the server's daily counts overwrite
                // the stored tip and removal counts and all four red-paper flags are cleared;
                // otherwise stored values from earlier today are kept.
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_TIPS_FREE",
                    it.tipsFreeCount
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_TIPS_AD",
                    it.tipsAdCount
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_REMOVE_FREE",
                    it.removeFreeCount
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_REMOVE_AD",
                    it.removeAdCount
                )
                refreshItemCounts()
                SpHelper.putBoolean(
                    "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1",
                    false
                )
                SpHelper.putBoolean(
                    "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2",
                    false
                )
                SpHelper.putBoolean(
                    "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3",
                    false
                )
                SpHelper.putBoolean(
                    "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4",
                    false
                )
            }
            // Runs on every load so the four red-paper view-model flags always mirror the stored
            // booleans.
            refreshRedPaperStates()
            // Amounts credited after a tips or removal reward video are the server's per-day free
            // counts, kept here for onTaskDoneEvent.
            tipsFreeCount =
                it.tipsFreeCount
            removeRewardCount =
                it.removeFreeCount
            removeUsedCount = 0
        })
        // Any submit result just reloads the current question state from the server.
        mViewModel.result.observe(viewLifecycleOwner, Observer {
            mViewModel.requestPicGuessIdiom()
        })
    }

    /**
     * Shown when the server reports the quiz finished; it cannot be dismissed by tapping outside.
     */
    private fun showAnswerFinishDialog() {
        val popupView = XPopup.Builder(mActivity).apply {
            dismissOnTouchOutside(false)
            shadowBgColor(Color.parseColor("#CC000000"))
        }
        // Confirming stores a finished flag and closes the hosting activity.
        val inputDialog = PicGuessIdiomFinishDialog(mActivity) {
            SpHelper.putBoolean(
                "PIC_GUESS_IDIOM_FINISH_ALL",
                true
            )
            activity?.finish()
        }
        popupView.asCustom(inputDialog).show()
    }

    /**
     * Animates a red paper toward the given view; returns early when isVip() is true or no target
     * is set.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun playRedPaperAnim(view: View?) {
        if (isVip()) return
        view ?: return
        if (animManager == null) {
             animManager = AnimManager.Builder()
                .setActivity(mActivity)
                .setModule(AnimManager.AnimModule.SMALL)
                .setTarget(view)
                .setLightView(mDatabind.viewLight)
                .setListener(object : AnimManager.AnimListener {
                    // Each animation start schedules a cancel 2000 ms later.
                    override fun onStart(manager: AnimManager?) {
                         MainThreadHelper.postDelayed(object : SafeRunnable() {
                             override fun run() {
                                 cancelAnimation()
                             }
                         }, 2000L)
                    }

                    override fun onEnd(manager: AnimManager?) {
                    }
                })
                .setTag("red")
                .setDuration(1000L)
                .build()
        }
        // Pauses the manager right away and again at 100, 200, 300 and 400 ms through
        // scheduleRedPaperAnim.
        pauseAnimation()
        scheduleRedPaperAnim(100)
        scheduleRedPaperAnim(200)
        scheduleRedPaperAnim(300)
        scheduleRedPaperAnim(400)
    }

    /**
     * Posts one pauseAnimation call on the main thread after the given delay.
     */
    private fun scheduleRedPaperAnim(delayedTime:Long) {
        MainThreadHelper.postDelayed(object : SafeRunnable() {
            override fun run() {
                pauseAnimation()
            }
        }, delayedTime)
    }

    /**
     * Returns early when isVip() is true; a manager not yet built is skipped by the safe call.
     */
    private fun pauseAnimation() {
        if (isVip()) return
        animManager?.pause()
    }

    private fun cancelAnimation() {
        animManager?.cancel()
    }

    /**
     * Counts this correct answer, then shows the next-question dialog; both of its callbacks go
     * through the same ad check.
     */
    private fun showAnswerRightDialog(answerTitle: String) {
        rightAnswerCount++
        val popupView = XPopup.Builder(mActivity).apply {
            dismissOnTouchOutside(false)
            shadowBgColor(Color.parseColor("#CC000000"))
        }
        val inputDialog = PicGuessIdiomNextDialog(mActivity, answerTitle,  {
            maybeShowInterstitial()
        }, {
             maybeShowInterstitial()
        })
        popupView.asCustom(inputDialog).show()
    }

    /**
     * With adThreshold 5 the fifth correct answer since the last reset shows the interstitial and
     * sets the count back to 0.
     */
    private fun maybeShowInterstitial() {
        if (rightAnswerCount >= adThreshold) {
            showInterstitialAd(1107)
            rightAnswerCount = 0;
        }
    }

    /**
     * Shows the full answer to the player; the dialog callback does nothing.
     */
    private fun showAnswerTipsDialog(idiomAnswer: String) {
        val popupView = XPopup.Builder(mActivity)
        val view = PicGuessIdiomTipsDialog(
            mActivity,
            idiomAnswer
        ) {
        }
        popupView.asCustom(view).show()
    }

    /**
     * Pattern starts after 0 ms, vibrates for 500 ms, and -1 means it does not repeat.
     */
    private fun vibrate2(context: Context) {
        val vibrator = context.getSystemService("vibrator") as Vibrator
        vibrator.vibrate(longArrayOf(0L, 500L), -1)
    }

    /**
     * Click targets bound to the layout through mDatabind.click.
     */
    inner class ClickHandler {
        fun onCloseClick() {
             activity?.finish()
        }


        /**
         * Tip: spends a free tip if any remain, otherwise offers a reward video while ad-granted
         * tips remain.
         */
        fun onTipClick() {
            //点击提醒
            Analytics.getInstance().onEvent(
                AppConfig.appContext,
                "ktc_tipbtn_click"
            )
            //提示优先使用免费次数，免费次数用完后看激励视频获取
            val hintCount = mViewModel.index.value.toString().toInt()
            // mViewModel.index holds the free tip count written by refreshItemCounts.
            if (hintCount > 0) {
                // Answers shorter than four characters get no tip dialog and are not charged.
                if (idiomAnswer.length < 4) return
                showAnswerTipsDialog(idiomAnswer)
                // Opening the tip again on the same question shows it without charging another
                // free tip.
                if (lastHintIndex != answerIndex) {
                    lastHintIndex = answerIndex
                    SpHelper.putInt(
                        "PIC_GUESS_IDIOM_TIPS_FREE",
                        getCountByType(1) - 1
                    )
                    refreshItemCounts()
                }
            } else {
                //从广告的次数进行消耗
                val freeDropCount =
                    getCountByType(2)
                // The ad count is not spent here; onTaskDoneEvent lowers it when the TIPS task
                // event arrives.
                if (freeDropCount > 0) {
                    val videoParam = RewardVideoParam()
                    videoParam.position = TaskType.PIC_GUESS_IDIOM_TIPS
                    videoParam.type = 5000
                    showRewardVideo(videoParam)
                } else {
                    ToastUtil.show("提示次数已用完")
                }
            }
        }

        /**
         * Every red-paper tap goes through a reward video; the opened slot is chosen in
         * onTaskDoneEvent.
         */
        fun onRedPaperClick() {
            val videoParam = RewardVideoParam()
            videoParam.position = TaskType.PIC_GUESS_IDIOM_RED_PAPER
            videoParam.type = 5000
            showRewardVideo(videoParam)
        }
        /**
         * Removal: marks up to four candidates not in the answer as removed, at most three times
         * per question.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun onRemoveClick() {
            //点击去除
            Analytics.getInstance().onEvent(
                AppConfig.appContext,
                "ktc_qcgrxbtn_click"
            )
            //去除优先使用免费次数，免费次数用完后看激励视频获取
            when (mViewModel.hintCount.value.toString().toInt()) {
                in 1..Int.MAX_VALUE -> {
                    //与正确成语做对比，不包含的字标记为去除
                    //限定每个题目只能消除三次
                    if (removeUsedCount >= 3) {
                        ToastUtil.show("一题最多可使用3次")
                    } else {
                        //执行移除功能，最多去除4个字
                        val dataList = idiomAnswerAdapter.data
                        // Already-removed items start as in-answer, so they are not counted again;
                        // e.g. answer "ABCD" with X, Y, Z, W, V as the only distractors removes
                        // the first four of them, and a second use removes only V.
                        var count = 0
                        for (index in dataList.indices) {
                            var isInAnswer = dataList[index].isRemoved
                            for (c in idiomAnswer.indices) {
                                if (dataList[index].text == idiomAnswer[c].toString()) {
                                    isInAnswer = true
                                }
                            }
                            if (!isInAnswer) {
                                // 执行移除逻辑
                                dataList[index].isRemoved = true
                                count++
                            }
                            if (count >= 4) break
                        }
                        // The free count and per-question use count drop even when nothing new was
                        // removed.
                        removeUsedCount++
                        SpHelper.putInt(
                            "PIC_GUESS_IDIOM_REMOVE_FREE", getCountByType(3) - 1
                        )
                        refreshItemCounts()
                    }
                    idiomAnswerAdapter.notifyDataSetChanged()

                }

                else -> {
                    // Offers a reward video while ad-granted removals remain; onTaskDoneEvent then
                    // adds removeRewardCount free removals.
                    val freeDropCount = getCountByType(4)
                    if (freeDropCount > 0) {
                        val videoParam = RewardVideoParam()
                        videoParam.position = TaskType.PIC_GUESS_IDIOM_REMOVE
                        videoParam.type = 5000
                        showRewardVideo(videoParam)
                    } else {
                        ToastUtil.show("去除干扰项次数已用完")
                    }
                }
            }
        }

    }

    /**
     * Builds four empty slots with slot 0 selected; the list is applied and input unlocked only
     * after the delay, even with 0 from initData.
     */
    private fun populateAnswerList(delayTime: Long) {
        val dataList = mutableListOf<IdiomItem>()
        for (index in 0 until 4) {
            dataList.add(IdiomItem(state = if (index == 0) 1 else 0))
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayTime)
            isAnswerLocked = false
            guessIdiomAdapter.setList(dataList)
        }
    }

    /**
     * Final-question reward dialog; one callback runs a TASK_FINISH reward video, the other claims
     * the "one" payout and shows an interstitial.
     */
    private fun showRedPaperDialog(redPaperRate: Double, redPaperBase: Double) {
        Analytics.getInstance().onEvent(
            AppConfig.appContext, "ktc_taskhbpop_view"
        )
        val popupView = XPopup.Builder(mActivity).apply {
            shadowBgColor(Color.parseColor("#CC000000"))
            dismissOnTouchOutside(false)
        }
        val inputDialog = PicGuessIdiomRedDialog(mActivity, redPaperRate, redPaperBase, {
            val videoParam = RewardVideoParam()
            videoParam.position = TaskType.PIC_GUESS_IDIOM_TASK_FINISH
            videoParam.type = 5000
            showRewardVideo(videoParam)
            Analytics.getInstance().onEvent(
                AppConfig.appContext,
                "ktc_taskhb_recevie"
            )
        }) {
             // The target must be set before the request so the redBean observer animates the
             // red-paper icon.
             animTargetView = mDatabind.ivRedPaper
             mViewModel.requestPicGuessGetRed("one")
             showInterstitialAd(1107)
        }
        popupView.asCustom(inputDialog).show() // 显示弹窗
    }

    /**
     * Skipped entirely when isVip() is true.
     */
    private fun showInterstitialAd(posId: Int) {
        if (isVip()) return
        InterFullSinglePresenter.getInstance(mActivity).showInterFullAd(
            posId, mActivity
        )
    }

    /**
     * Loads the first question, shows stored counts and empty slots, and registers for task events
     * once.
     */
    override fun initData() {
        mViewModel.requestPicGuessIdiom()
        refreshItemCounts()
        populateAnswerList(0)
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //上报事件
        Analytics.getInstance().onEvent(
            AppConfig.appContext,
            "ktc_view"
        )
    }

    /**
     * Delivered on the main thread; reward results arrive here under the same TaskType set in
     * showRewardVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskEvent?) {
        // Events after detachment or with no payload are dropped.
        if (isDetached || event == null) {
            return
        }
        val taskType = event.taskType
        when (taskType) {
            // Tips reward: adds the day's free tip amount and spends one ad-granted tip.
            TaskType.PIC_GUESS_IDIOM_TIPS -> {
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_TIPS_FREE",
                    getCountByType(1) + tipsFreeCount
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_TIPS_AD",
                    getCountByType(2) - 1
                )
                refreshItemCounts()
            }

            // Removal reward: adds the day's free removal amount and spends one ad-granted
            // removal.
            TaskType.PIC_GUESS_IDIOM_REMOVE ->{
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_REMOVE_FREE",
                    getCountByType(3) + removeRewardCount
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_REMOVE_AD",
                    getCountByType(4) - 1
                )
                refreshItemCounts()
            }

            // Opens the first still-enabled red paper in the order submit, hint, next, prev
            // (stored flags 4, 3, 2, 1); e.g. with submit already off and hint on, only hint is
            // cleared and flag 3 is stored.
            TaskType.PIC_GUESS_IDIOM_RED_PAPER -> {
                if (mViewModel.submitEnabled.value == true) {
                    mViewModel.submitEnabled.value = false
                    SpHelper.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4",
                        true
                    )
                } else if (mViewModel.hintEnabled.value == true) {
                    mViewModel.hintEnabled.value = false
                    SpHelper.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3",
                        true
                    )

                } else if (mViewModel.nextEnabled.value == true) {
                    mViewModel.nextEnabled.value = false
                    SpHelper.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2",
                        true
                    )
                } else if (mViewModel.prevEnabled.value == true) {
                    mViewModel.prevEnabled.value = false
                    SpHelper.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1",
                        true
                    )
                }
                //请求接口
                 animTargetView = mDatabind.ivRedPaper
                 mViewModel.requestPicGuessGetRed("cai")
            }

            // Final reward video completed: claims the "all" payout, animated on the red-paper
            // icon.
            TaskType.PIC_GUESS_IDIOM_TASK_FINISH -> {
                //请求接口
                animTargetView = mDatabind.ivRedPaper
                mViewModel.requestPicGuessGetRed("all")
            }
        }
    }

    /**
     * Publishes free counts and a flag that is true only when free uses are 0 but ad-granted uses
     * remain; e.g. 0 free tips and 2 ad tips sets loading to true.
     */
    private fun refreshItemCounts() {
        val tips = mViewModel.index
        tips.value = getCountByType(1)
        if (getCountByType(1) > 0) {
            mViewModel.loading.value = false
        } else if (getCountByType(2) > 0) {
            mViewModel.loading.value = true
        } else {
            mViewModel.loading.value = false
        }
        val remove = mViewModel.hintCount
        remove.value = getCountByType(3)
        if (getCountByType(3) > 0) {
            mViewModel.redEnvelopeShown.value = false
        } else if (getCountByType(4) > 0) {
            mViewModel.redEnvelopeShown.value = true
        } else {
            mViewModel.redEnvelopeShown.value =false
        }
    }

    /**
     * Type 1 and 2 read free and ad tips, 3 reads free removals, and any other value reads ad
     * removals.
     */
    private fun getCountByType(type: Int): Int {
        return when (type) {
            1 -> SpHelper.getInt(
                "PIC_GUESS_IDIOM_TIPS_FREE"
            )

            2 -> SpHelper.getInt(
                "PIC_GUESS_IDIOM_TIPS_AD"
            )

            3 -> SpHelper.getInt(
                "PIC_GUESS_IDIOM_REMOVE_FREE"
            )

            else -> SpHelper.getInt(
                "PIC_GUESS_IDIOM_REMOVE_AD"
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Drops the reward presenter and unregisters from EventBus, pairing with registration in
     * initData.
     */
    override fun onDetach() {
        super.onDetach()
        rewardVideoHelper = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        ActionLogger.logResume()
    }

    /**
     * Gets the presenter lazily and starts a video tagged with the param's position, task id and
     * did; no listener is set, so results come only through onTaskDoneEvent.
     */
    private fun showRewardVideo(model: RewardVideoParam) {
        if (rewardVideoHelper == null) {
            rewardVideoHelper = RewardVideoPresenter.getInstance(mActivity)
        }
        rewardVideoHelper?.run {
            setTaskParams(model.position, model.taskId, model.did)
            setListener(null)
            showVideo(model.type, mActivity)
        }
    }

    /**
     * Each red paper is enabled while its stored opened flag is false; the flags are cleared on a
     * new day in the question observer.
     */
    private fun refreshRedPaperStates() {
        mViewModel.prevEnabled.value =
            !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1")
        mViewModel.nextEnabled.value =
            !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2")
        mViewModel.hintEnabled.value =
            !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3")
        mViewModel.submitEnabled.value =
            !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4")
    }
}
