/*
 * Shows the result dialog after a quiz answer, built from the public answerResult and question
 * fields, with userProfile and resultListener used by the buttons. initView returns early when
 * answerResult or question is null, so those two must be set before the view is built. Every tap
 * goes from onClick through the companion's advice to handleClick, which either closes the dialog
 * with a code of 0 or 1, or shows an ad tagged with a TaskType. An ad result comes back through
 * the full-screen listener in showAd or as a TaskEvent on the EventBus. Both routes handle SUBMIT
 * by submitting the answer, and REVIVE or NEXT by sending a revive request, reporting a code and
 * dismissing; isActive gates them, and the home button clears it.
 */
package com.quateto.shenguanji.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R
import com.quateto.shenguanji.model.ReviveRequest
import com.quateto.shenguanji.model.AnswerRequest
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.LevelBean
import com.garrilix.common.bean.QuestionsBean
import com.garrilix.common.bean.UserProfileBean
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.event.TaskType
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionLogger
import unnamed.ApiCallback
import unnamed.AppConfig
import unnamed.AspectHolder
import unnamed.AnswerLog
import unnamed.DelayedTask
import unnamed.ExperimentUtil
import unnamed.FullScreenAdListener
import unnamed.HandlerUtil
import unnamed.JoinPointFactory
import unnamed.LevelUnlockView
import unnamed.ResultListener
import unnamed.ToastUtil
import unnamed.UserManager

/**
 * Acts as the click listener for its own buttons, but onClick does no work itself and only
 * forwards to the woven advice in the companion.
 */
class AnswerGoldDialogFragment : BaseDialogFragment(), View.OnClickListener {
    companion object {
        /**
         * Static join-point description for onClick, built once by initJoinPoints in the companion
         * init; onClick reads it on every tap.
         */
        private lateinit var onClickJoinPoint: JoinPoint.StaticPart

        // Around advice woven into onClick
        private fun onClickAdvice(fragment: AnswerGoldDialogFragment?, view: View?, clickJoinPoint: JoinPoint?, aspect: AspectHolder, joinPoint: ProceedingJoinPoint) {
            // Any exception from ActionLogger or handleClick is caught and logged here, so a
            // failing click never reaches the view system.
            Log.e("ralrolio", "点击了--")
            try {
                ActionLogger.log()
                handleClick(fragment, view, joinPoint)
            } catch (e: Exception) {
                Log.e("ralrolio", "click handling failed", e)
            }
        }

        /**
         * Chooses the action from the tapped view's id; fragment is the dialog itself as passed
         * from onClick.
         */
        private fun handleClick(fragment: AnswerGoldDialogFragment?, view: View?, joinPoint: JoinPoint?) {
            // handleClick runs inside onClickAdvice's catch, so any exception here, including
            // these null assertions, is logged and the click has no effect.
            when (view!!.id) {
                // Next/revive button. A right answer with close_red_num under 2 closes with code
                // 0, right away or after an ad is prepared and 2 seconds pass when the experiment
                // conditions hold. A right answer with close_red_num 2 or more shows the
                // AdPresenter ad tagged NEXT, and a wrong answer shows the full-screen ad tagged
                // SUBMIT. For example, isRight true with close_red_num 1 takes the first path, and
                // close_red_num 2 takes the second.
                R.id.toNextIv -> {
                    fragment!!.hideAnalyzeLayout()
                    val result = fragment.answerResult
                    val profile = fragment.userProfile
                    // Without both the result and the profile the button does nothing and the
                    // dialog stays open.
                    if (result == null || profile == null) {
                        return
                    }
                    if (result.isRight) {
                        if (profile.close_red_num < 2) {
                            AnswerLog.log("FeedAdSinglePresenter", "onAdShow wrongClickSwitch = "+ AppConfig.xxlWrongClickSwitch + " ClickNum = " + AppConfig.xxlWrongClickNum)
                            // All three must hold: questions_num at least
                            // AppConfig.xxlWrongClickNum, the switch equal to 1 and the experiment
                            // bucket equal to 111. With xxlWrongClickNum 5, questions_num 4 falls
                            // to the immediate close below.
                            if (profile.questions_num >= AppConfig.xxlWrongClickNum && AppConfig.xxlWrongClickSwitch == 1 && ExperimentUtil.getBucket() == 111){
                                // Disabling the button stops a second tap from scheduling another
                                // delayed close during the 2000 ms wait.
                                view.isEnabled = false
                                fragment.prepareAd()
                                // The delayed task keeps a reference to the fragment and does not
                                // check isActive or isStateInvalid before it reports 0 and
                                // dismisses.
                                HandlerUtil.postDelayed(object : DelayedTask() {
                                    override fun run() {
                                        if (fragment.resultListener != null) {
                                            fragment.resultListener!!.onResult(0)
                                        }
                                        fragment.dismissDialog(false)
                                    }
                                }, 2000L)
                            } else {
                                if (fragment.resultListener != null) {
                                    fragment.resultListener!!.onResult(0)
                                }
                                fragment.dismissDialog(false)
                            }
                        } else {
                            // Nothing closes the dialog here. In this class it then closes only
                            // through onContinueEvent, for a TaskEvent of type 5000 with taskType
                            // NEXT.
                            fragment.showAd(false, TaskType.NEXT)
                        }
                    } else {
                        // A wrong answer goes through the full-screen ad, whose onAdResult submits
                        // the answer for SUBMIT.
                        fragment.showAd(true, TaskType.SUBMIT)
                    }
                }
                // Home button. With close_red_num 2 or more a REVIVE ad is shown and the dialog
                // stays open. Otherwise, or with no profile, isActive is cleared so later ad
                // results and events are ignored, and the dialog closes with code 1.
                R.id.toHomeIv -> {
                    fragment!!.hideAnalyzeLayout()
                    val profile = fragment.userProfile
                    if (profile != null && profile.close_red_num >= 2) {
                        fragment.showAd(false, TaskType.REVIVE)
                    } else {
                        fragment.isActive = false
                        fragment.resultListener?.onResult(1)
                        fragment.dismissDialog(false)
                    }
                }
                // The explain button toggles the analysis panel, while a tap anywhere else on
                // dialogLay only hides it.
                R.id.toExplainIv -> {
                    fragment!!.toggleAnalyzeLayout()
                }
                R.id.dialogLay -> {
                    fragment!!.hideAnalyzeLayout()
                }
                else -> {}
            }
        }
        /**
         * Builds the static part describing onClick(View) that JoinPointFactory.makeJP later
         * combines with the target and argument; the trailing 243 is passed as given.
         */
        private fun initJoinPoints() {
            val factory = JoinPointFactory("AnswerGoldDialogFragment.java", AnswerGoldDialogFragment::class.java)
            onClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeSig("1", "onClick", "com.quateto.shenguanji.dialog.AnswerGoldDialogFragment", "android.view.View", "v", "", "void"), 243)

        }

        /**
         * Runs when the companion is initialized, before any onClick can read onClickJoinPoint.
         */
        init {
            initJoinPoints()
        }
    }

    /**
     * Read by initView and currentLevel. After a successful submit, submitAnswer marks it right
     * and increments its user_question_num.
     */
    var answerResult: AnswerResultBean? = null
    var question: QuestionsBean? = null
    /**
     * Created on the first loadReviveData call and reused afterwards.
     */
    private var reviveRequest: ReviveRequest? = null
    /**
     * Cached on first use in showAd(false, ...); initView only calls load on the shared instance.
     */
    private var adPresenter: AdPresenter? = null
    private var levelUnlockView: LevelUnlockView? = null
    var userProfile: UserProfileBean? = null

    private var analyzeLayout: View? = null
    /**
     * lateinit and assigned in initView. Reading it earlier throws, which matters for currentLevel
     * whenever answerResult is right.
     */
    private lateinit var levelLayout: View

    private var clickRightLottie: LottieAnimationView? = null
    private var coinLottie: LottieAnimationView? = null
    private var sparkLottie: LottieAnimationView? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_answer_gold
    }

    /**
     * The isRegistered check keeps a repeated onCreate on the same instance from registering
     * twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Receives events on the main thread, but acts only on type 5000, and only while the dialog is
     * active and isStateInvalid() is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: TaskEvent?) {
        if (isStateInvalid() || !isActive || event == null) {
            return
        }
        if (event.type != 5000) {
            return
        }
        // Same three branches as onAdResult in showAd. SUBMIT leaves closing to submitAnswer's
        // callbacks, REVIVE sends the revive request and closes with 1, and NEXT sends the same
        // request and closes with 0.
        if (event.taskType == TaskType.SUBMIT) {
            submitAnswer()
        } else if (event.taskType == TaskType.REVIVE) {
            loadReviveData()
            if (resultListener != null) {
                resultListener!!.onResult(1)
            }
            dismissDialog(false)
        } else if (event.taskType == TaskType.NEXT) {
            loadReviveData()
            if (resultListener != null) {
                resultListener!!.onResult(0)
            }
            dismissDialog(false)
        }
    }

    /**
     * Gets code 1 from the home button and REVIVE paths and 0 from every other close; each close
     * path calls it before dismissDialog.
     */
    var resultListener: ResultListener? = null

    /**
     * Picks the level badge this answer reaches, only for a right answer while the level layout is
     * not GONE, and only when user_question_num equals one.level or two.level. With
     * user_question_num 10 and one.level 10 it returns one; with 11 against levels 10 and 20 it
     * returns null.
     */
    private val currentLevel: LevelBean?
        get() {
            var levelBean: LevelBean? = null
            if (answerResult != null && answerResult!!.isRight && levelLayout!!.visibility != View.GONE) {
                val num = answerResult!!.user_question_num
                val one = answerResult!!.one
                val two = answerResult!!.two
                levelBean = if (one != null && num == one.level) {
                    one
                } else if (two != null && num == two.level) {
                    answerResult!!.two
                } else {
                    null
                }
            }
            return levelBean
        }

    /**
     * Changes only a VISIBLE panel and leaves an INVISIBLE or GONE one as it is.
     */
    private fun hideAnalyzeLayout() {
        if (analyzeLayout == null) {
            return
        }
        if (analyzeLayout!!.visibility == View.VISIBLE) {
            analyzeLayout!!.visibility = View.GONE
        }
    }

    /**
     * Clamps to max: current 7 with max 10 sets 7, and current 12 sets 10. It runs from a 500 ms
     * postDelayed, so isStateInvalid is checked after the delay.
     */
    private fun updateLeftProgress(pb: ProgressBar, current: Int, max: Int) {
        if (isStateInvalid()) {
            return
        }
        pb.progress = Math.min(current, max)
    }

    /**
     * Stays empty until the count passes max. With max 10, current 7 sets 0 and current 12 sets
     * 12, measured against this bar's own max of money_tree_rate_end from initView.
     */
    private fun updateRightProgress(pb: ProgressBar, current: Int, max: Int) {
        if (isStateInvalid()) {
            return
        }
        pb.progress = if (current <= max) 0 else current
    }

    /**
     * Needs all three animation views, so before initView nothing changes. true shows and plays
     * the coin, spark and right-answer animations, and false cancels and hides them.
     */
    private fun toggleLottieAnims(isVisible: Boolean) {
        if (clickRightLottie == null || coinLottie == null || sparkLottie == null) {
            return
        }
        if (isVisible) {
            coinLottie!!.visibility = View.VISIBLE
            coinLottie!!.playAnimation()
            sparkLottie!!.visibility = View.VISIBLE
            sparkLottie!!.playAnimation()
            clickRightLottie!!.visibility = View.VISIBLE
            clickRightLottie!!.playAnimation()
        } else {
            coinLottie!!.cancelAnimation()
            coinLottie!!.visibility = View.GONE
            sparkLottie!!.cancelAnimation()
            sparkLottie!!.visibility = View.GONE
            clickRightLottie!!.cancelAnimation()
            clickRightLottie!!.visibility = View.GONE
        }
    }

    /**
     * When isContinue is false, the cached AdPresenter shows the ad, its listener is cleared and a
     * 5000 ms timer starts, so no result returns through a listener here. When it is true,
     * InterFullSinglePresenter reports to onAdResult, which handles the task directly; the show,
     * close and failure callbacks do nothing.
     */
    private fun showAd(isContinue: Boolean, taskType: Int) {
        if (!isContinue) {
            if (adPresenter == null) {
                adPresenter = AdPresenter.getInstance(activity)
            }
            adPresenter!!.show(taskType, "", "")
            adPresenter!!.setListener(null)
            adPresenter!!.startTimer(5000, activity)
        } else {
            val presenter = InterFullSinglePresenter.getInstance(activity!!)
            presenter.show(taskType, object : FullScreenAdListener {
                override fun onAdShow(taskType: Int) {}
                override fun onAdClose(taskType: Int) {}
                override fun onAdResult(taskType: Int) {
                    // Ignores the result once the home button has cleared isActive or
                    // isStateInvalid() reports true.
                    if (isStateInvalid() || !isActive) {
                        return
                    }
                    if (taskType == TaskType.SUBMIT) {
                        this@AnswerGoldDialogFragment.submitAnswer()
                    } else if (taskType == TaskType.REVIVE) {
                        this@AnswerGoldDialogFragment.loadReviveData()
                        if (resultListener != null) {
                            resultListener!!.onResult(1)
                        }
                        dismissDialog(false)
                    } else if (taskType == TaskType.NEXT) {
                        this@AnswerGoldDialogFragment.loadReviveData()
                        if (resultListener != null) {
                            resultListener!!.onResult(0)
                        }
                        dismissDialog(false)
                    }
                }

                override fun onAdFail(taskType: Int) {}
            }, activity)
        }
    }

    /**
     * Shows the badge title and image only when both the level and the unlock view exist; hasAnim
     * is true from initView and false after a submit.
     */
    private fun showLevelUnlock(levelBean: LevelBean?, hasAnim: Boolean) {
        AnswerLog.log(TAG, "---isShowOpenLevel---")
        if (levelBean != null && levelUnlockView != null) {
            levelUnlockView!!.show(levelBean.title, levelBean.img_three_url, hasAnim)
        }
    }

    /**
     * Sends the user id, the question number and a fixed "1". On success it marks the local result
     * right, bumps user_question_num and recomputes currentLevel. A matching level shows the badge
     * and leaves the dialog open; otherwise it closes with 0. An error shows its message and
     * closes with 0.
     */
    private fun submitAnswer() {
        val api = AnswerRequest(object : ApiCallback<AnswerResultBean?> {
            override fun onSuccess(data: AnswerResultBean?, code: Int) {
                if (isStateInvalid()) {
                    return
                }
                if (answerResult != null) {
                    answerResult!!.isRight = true
                    // The increment comes before currentLevel, so a user at 9 with one.level 10
                    // now matches one and sees the badge.
                    answerResult!!.user_question_num++
                }
                val levelBean = currentLevel
                if (levelBean != null) {
                    showLevelUnlock(levelBean, false)
                } else {
                    if (resultListener != null) {
                        resultListener!!.onResult(0)
                    }
                    dismissDialog(false)
                }
            }

            override fun onError(error: String, errorCode: Int) {
                if (isStateInvalid()) {
                    return
                }
                ToastUtil.show(error)
                if (resultListener != null) {
                    resultListener!!.onResult(0)
                }
                dismissDialog(false)
            }
        })
        // With no question the request is never sent; a fixed toast is shown and the dialog closes
        // with code 0.
        if (question != null) {
            api.request(UserManager.getInstance().getUserId(), question!!.question_num.toString() + "", "1")
        } else {
            ToastUtil.show("复活失败!")
            if (resultListener != null) {
                resultListener!!.onResult(0)
            }
            dismissDialog(false)
        }
    }

    /**
     * Both callbacks ignore the outcome, and callers report their code and dismiss without waiting
     * for the response.
     */
    private fun loadReviveData() {
        if (reviveRequest == null) {
            reviveRequest = ReviveRequest(object : ApiCallback<Any?> {
                override fun onSuccess(data: Any?, code: Int) {}
                override fun onError(error: String, errorCode: Int) {}
            })
        }
        reviveRequest!!.request(UserManager.getInstance().getUserId())
    }

    /**
     * Marks the dialog active and preloads the AdPresenter ad. It stretches the window full screen
     * with 0.8 dim over a transparent background, then binds views and click listeners and fills
     * content from answerResult and question.
     */
    override fun initView(view: View) {
        isActive = true
        AdPresenter.getInstance(activity).load()
        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window
            window!!.setDimAmount(0.8f)
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            val attr = window.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attr
        }
        val levelTextView = view.findViewById<TextView>(R.id.levelTv)
        val titleImageView = view.findViewById<ImageView>(R.id.titleIv)

        val leftProgressBar = view.findViewById<ProgressBar>(R.id.leftPb)
        val rightProgressBar = view.findViewById<ProgressBar>(R.id.rightPb)

        val pbMidLevelTextView = view.findViewById<TextView>(R.id.pbMidLevelTv)
        val pbMidLevelImageView = view.findViewById<ImageView>(R.id.pbMidLevelIv)
        val pbEndLevelTextView = view.findViewById<TextView>(R.id.pbEndLevelTv)
        val pbEndLevelImageView = view.findViewById<ImageView>(R.id.pbEndLevelIv)
        val nextLevelTextView = view.findViewById<TextView>(R.id.nextLevelTv)
        val toHomeImageView = view.findViewById<ImageView>(R.id.toHomeIv)
        val toNextImageView = view.findViewById<ImageView>(R.id.toNextIv)
        val toExplainImageView = view.findViewById<ImageView>(R.id.toExplainIv)
        val dialogLay = view.findViewById<View>(R.id.dialogLay)
        levelLayout = view.findViewById<View>(R.id.levelLay)
        val moneyTipsTv = view.findViewById<TextView>(R.id.getMoneyTipsTv)
        analyzeLayout = view.findViewById<View>(R.id.questionAnalyzeLay)
        clickRightLottie = view.findViewById<LottieAnimationView>(R.id.clickRightLav)
        coinLottie = view.findViewById<LottieAnimationView>(R.id.coinLav)
        sparkLottie = view.findViewById<LottieAnimationView>(R.id.sparkLav)
        // Created before the null check below, so showLevelUnlock can use it here and after a
        // later submit.
        levelUnlockView = LevelUnlockView(view.findViewById(R.id.unlockTitleTv), view.findViewById(R.id.unlockBadgeIv))
        dialogLay.setOnClickListener(this)
        toHomeImageView.setOnClickListener(this)
        toNextImageView.setOnClickListener(this)
        toExplainImageView.setOnClickListener(this)
        val result = answerResult
        val question = question
        // Listeners are attached before this return, so buttons on an empty dialog still respond;
        // toNext then returns early in handleClick for lack of a result.
        if (result == null || question == null) {
            return
        }
        titleImageView.setImageResource(if (result.isRight) R.mipmap.dialog_answer_title_right else R.mipmap.dialog_answer_title_wrong)
        result.getUser_live()
        levelTextView.text = "第" + question.question_num + "题"
        // The level section shows only when both money tree rates are non-negative. Otherwise it
        // is GONE, which also makes currentLevel return null.
        if (result.money_tree_rate_start >= 0 && result.money_tree_rate_end >= 0) {
            levelLayout!!.visibility = View.VISIBLE
            nextLevelTextView.visibility = View.VISIBLE
            nextLevelTextView.text = result.levelMsg
            val one = result.one
            val two = result.two
            // The left bar runs up to the first level; with no first level its max is 0.
            val max = one?.level?:0
            val num = result.user_question_num
            leftProgressBar.max = max
            // Both bars are filled 500 ms after binding, through updateLeftProgress and
            // updateRightProgress.
            leftProgressBar.postDelayed({ updateLeftProgress(leftProgressBar, num, max) }, 500L)
            rightProgressBar.max = result.money_tree_rate_end
            rightProgressBar.postDelayed({ updateRightProgress(rightProgressBar, num, max) }, 500L)
            if (one != null) {
                pbMidLevelTextView.text = one.level_title
                Glide.with(activity!!).load(one.min_img_url).into(pbMidLevelImageView)
            }
            if (two != null) {
                pbEndLevelTextView.text = two.level_title
                Glide.with(activity!!).load(two.min_img_url).into(pbEndLevelImageView)
            }
            // Shows the badge with animation when the answer already meets a level.
            showLevelUnlock(currentLevel, true)
        } else {
            levelLayout!!.visibility = View.GONE
            nextLevelTextView.visibility = View.GONE
        }
        // For a right answer the button shows next, explain appears only when analysis text
        // exists, and the title becomes INVISIBLE. For a wrong answer the button shows revive,
        // explain is hidden and the wrong title shows.
        if (result.isRight) {
            toNextImageView.setImageResource(R.mipmap.dialog_answer_next)
            if (!TextUtils.isEmpty(question.question_analysis)) {
                toExplainImageView.visibility = View.VISIBLE
            }
            titleImageView.visibility = View.INVISIBLE
        } else {
            toNextImageView.setImageResource(R.mipmap.dialog_answer_revive)
            toExplainImageView.visibility = View.GONE
            titleImageView.visibility = View.VISIBLE
            titleImageView.setImageResource(R.mipmap.dialog_answer_title_wrong)
        }
        if (TextUtils.isEmpty(result.withdraw_rule_msg)) {
            moneyTipsTv.visibility = View.GONE
        } else {
            moneyTipsTv.visibility = View.VISIBLE
            moneyTipsTv.text = result.withdraw_rule_msg
        }
        // Plays the reward animations for a right answer and hides them for a wrong one.
        toggleLottieAnims(result.isRight)
    }

    /**
     * Does nothing without a question or a panel. Otherwise it flips between VISIBLE and GONE, so
     * an INVISIBLE panel becomes VISIBLE.
     */
    private fun toggleAnalyzeLayout() {
        if (question == null) {
            return
        }
        if (analyzeLayout == null) {
            return
        }
        if (analyzeLayout!!.visibility == View.VISIBLE) {
            analyzeLayout!!.visibility = View.GONE
        } else {
            analyzeLayout!!.visibility = View.VISIBLE
        }
    }

    // Dispatches through the click aspect's around advice
    override fun onClick(view: View) {
        // Builds a join point for this call and passes it to onClickAdvice twice. The cast throws
        // if makeJP's result is not a ProceedingJoinPoint.
        var joinPoint = JoinPointFactory.makeJP(onClickJoinPoint, this, this, view)
        onClickAdvice(this, view, joinPoint, AspectHolder.aspectOf(), joinPoint as ProceedingJoinPoint)
    }
}
