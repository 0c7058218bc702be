/*
 * Builds and drives a quiz's answer-result overlay. It inflates a layout, binds its views, and
 * then fills the toolbar, result title, level progress bars, withdrawal tip and red-packet grid as
 * the public entry points deliver question, result, page, life and red-list data. Every registered
 * view sends its clicks through onClick, which wraps the click in a join point and runs the
 * companion dispatcher inside a try/catch. Its methods share the current question and result
 * beans, the remaining red count and a life-recovery countdown, which toolbar refreshes and
 * onStart start and onStop cancels. onCreateView must run before any entry point that touches the
 * lateinit views, and most entry points do nothing until onQuestionLoaded has stored a question.
 */
package com.quateto.shenguanji.view

import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.bumptech.glide.Glide
import com.quateto.base.adapter.BaseAdapter
import com.quateto.base.adapter.BaseViewHolder
import com.quateto.shenguanji.R
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AnswerPageBean
import com.garrilix.common.bean.AnswerRedBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.LevelBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.bean.QuestionsBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.UserProfileBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.event.TaskType
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.ActionLogger
import unnamed.AnswerLog
import unnamed.AnswerPresenter
import unnamed.AspectHolder
import unnamed.Analytics
import unnamed.ClickFilter
import unnamed.ConfigHolder
import unnamed.FullScreenAdListener
import unnamed.JoinPointFactory
import unnamed.LifeHelper
import unnamed.SpHelper
import unnamed.TimeFormatter
import unnamed.ToastUtil
import unnamed.AnswerDialogListener

/**
 * 答题结果页面
 */
class AnswerDoneView : View.OnClickListener {

    /**
     * Holds the static join point used for every click and the dispatcher that handles clicks;
     * init builds the join point once, when the class is loaded.
     */
    companion object {

        /**
         * Stays null until init runs createClickJoinPoint; each click then reads it to build its
         * own join point.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            createClickJoinPoint()
        }

        /**
         * Nothing runs unless ClickFilter allows the click. The view id then picks the branch, and
         * each branch acts on the given target instance rather than on a receiver.
         */
        private fun onClick(target: AnswerDoneView, view: View, joinPoint: JoinPoint?) {
            if (ClickFilter.isAllowed()) {
                ActionLogger.logClick()
                when (view.id) {

                    R.id.dialogLay -> {
                        target.hideAnalyze()
                    }

                    R.id.toHomeIv -> {
                        target.hideAnalyze()
                        target.activity?.finish()
                    }
                    R.id.toNextIv -> {

                        // Clearing this stored flag makes showCpAd skip its ad request until the
                        // flag is set true again.
                        SpHelper.instance.putBoolean("click_dialog_close",false)

                        target.hideAnalyze()

                        val result = target.answerResult
                        val idiom = target.questionIdiom

                        // If the result, the question, its profile or the presenter is missing,
                        // the tap only hides the analysis panel.
                        if (null != result && null != idiom && null != idiom.getUser_profile() && null != target.presenter) {
                            // With zero or fewer lives, the listener is asked for life and the tap
                            // stops here, so neither the ad nor the next question runs.
                            if(idiom.getLive() != null && (idiom.getLive().getLives() <= 0)){
                                target.listener?.onLifeNeeded(idiom.getLive())
                                return
                            }
                            // Only a right answer moves on. On a wrong answer the button shows the
                            // revive image, and here it only hides the analysis.
                            if (result.isRight()) {
                                // Example: question_num 10 with next_ad_num 5 leaves remainder 0,
                                // so a full-screen ad plays and its callbacks resume the flow.
                                // Question 11 leaves 1, so the next question starts at once. A
                                // zero next_ad_num throws ArithmeticException, which onClickAspect
                                // catches.
                                if (idiom.getQuestions() != null && idiom.getQuestions()
                                        .getQuestion_num()
                                    % idiom.getNext_ad_num() == 0
                                ) {
                                    target.showFullAd(TaskType.FULL_AD)
                                } else {
                                    // This is the same resume pair that every ending of the
                                    // full-screen ad calls.
                                    target.presenter?.enableSpeak()
                                    target.presenter?.showDoneState(false, false)
                                    Log.e(
                                        "ralrolio",
                                        "progress:" + SpHelper.instance.getInt(
                                            "KEY_DT_NEXT_AD_COUNT",
                                            1
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Opens the withdrawal dialog through the listener directly with (false, 0),
                    // without the stored show flag that showTxDialog checks.
                    R.id.toTxIv -> {
                        target.listener?.onTxDialog(false, 0)
                    }

                    // A tap on the overlay closes it; it reopens only through onRedListLoaded.
                    R.id.openRedLay -> {
                        if (target.openRedLay.getVisibility() == View.VISIBLE) {
                            target.openRedLay.setVisibility(View.GONE)
                        }
                    }

                    // While reds remain, this toggles the overlay: it hides the overlay if it is
                    // showing, and otherwise asks the presenter for the list, which appears in
                    // onRedListLoaded. At zero it only shows a toast. A negative count hides the
                    // whole entry in showToolBarView2.
                    R.id.topRedPackageIv -> {

                        if (target.removeRedNum > 0) {
                            if (target.openRedLay.getVisibility() == View.VISIBLE) {
                                target.openRedLay.setVisibility(View.GONE)
                            } else {
                                target.presenter?.loadRedList()
                            }
                        } else {
                            ToastUtil.showToast("今日红包已拆完，请明日再来")
                        }
                    }

                    // Passes the stored live bean, which may be null, to the listener.
                    R.id.iv_add_life -> {
                        val idiom = target.questionIdiom
                        if (null != idiom) {
                            target.listener?.onLifeNeeded(idiom.getLive())
                        }
                    }

                    R.id.toExplainIv -> {
                        target.toggleAnalyze()
                    }
                }
            }
        }

        /**
         * Any exception thrown from a click handler is caught and logged here, so a failing
         * branch leaves the view as it was.
         */
        private fun onClickAspect(
            target: AnswerDoneView,
            view: View,
            joinPoint: JoinPoint?,
            aspect: AspectHolder?,
            point: ProceedingJoinPoint
        ) {

            Log.e("ralrolio", "点击了--")

            try {
                // The proceeding join point is what reaches onClick; the separately built join
                // point and the aspect are not passed on.
                onClick(target, view, point)
            } catch (e: Exception) {
                Log.e("ralrolio", "click handler failed", e)
            }
        }

        /**
         * Builds a method-execution join point that describes onClick(View) on this class. onClick
         * reuses it for every click.
         */
        private fun createClickJoinPoint() {
            val factory = JoinPointFactory("AnswerDoneView.java", AnswerDoneView::class.java)

            clickJoinPoint = factory.createMethodJoinPoint(
                "method-execution",
                factory.createMethodSignature(
                    "1",
                    "onClick",
                    "com.quateto.shenguanji.view.AnswerDoneView",
                    "android.view.View",
                    "v",
                    "",
                    "void"
                ),
                206
            )
        }

    }

    /**
     * A null activity makes isActivityGone return true, so every guarded entry point does nothing.
     */
    private var activity: Activity? = null

    /**
     * A few paths dereference this with !!: the ad failure callback, onWithdrawResult and
     * initShowLevel2. Those paths need a non-null presenter.
     */
    private var presenter: AnswerPresenter? = null

    private var listener: AnswerDialogListener? = null

    /**
     * Holds the latest result from onAnswerSubmitted or onUserLiveUpdated; the next-button branch
     * reads it.
     */
    private var answerResult: AnswerResultBean? = null

    /**
     * Set only by onQuestionLoaded, and only when the bean has questions. The other mutators
     * update this same object in place.
     */
    private var questionIdiom: QuestionIdiomBean? = null

    /**
     * Null until onCreateView succeeds; showDialog and getRootView depend on it.
     */
    private var rootLayout: FrameLayout? = null

    /**
     * These lateinit views are assigned in bindViews. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var midLevelIv: ImageView
    private lateinit var endLevelIv: ImageView

    //标题
    private lateinit var titleIv: ImageView
    private lateinit var titleAnim: LottieAnimationView

    //答题页面顶部信息
    private lateinit var levelTv: TextView  //第几题
    private lateinit var lifeTimeTv: TextView //体力恢复倒计时
    private lateinit var lifeSumTv: TextView //体力总数
    private lateinit var txMoneyTv: TextView   //提现额度
    private lateinit var midLevelTv: TextView  //中间等级名称
    private lateinit var endLevelTv: TextView  //右边等级名称
    private lateinit var topRedPackageLay: FrameLayout   //顶部红包
    private lateinit var topRedTipsTv: TextView   //顶部红包今天还剩次数

    //奖励动画
    private var moneyAnimLay: FrameLayout? = null
    private var addMoneyAnim: LottieAnimationView? = null
    private lateinit var addMoneyTv: TextView

    //提现规则提示
    private lateinit var withdrawTipsTv: TextView
    private lateinit var levelLay: View  //等级布局
    private var analyzeLay: View? = null  //文字解析

    //答对动画
    private var clickRightAnim: LottieAnimationView? = null

    //等级
    private lateinit var leftProgress: ProgressBar
    private lateinit var nextLevelTv: TextView
    private lateinit var rightProgress: ProgressBar

    //按钮
    private lateinit var homeIv: ImageView
    private lateinit var nextIv: ImageView
    private lateinit var explainIv: ImageView

    //红包列表
    private lateinit var openRedLay: View   //拆红包布局
    private lateinit var openRedGrid: GridView
    /**
     * Remembers the last red tapped in the grid; it is not cleared when a new list loads.
     */
    private var selectedRed: AnswerRedBean? = null   //点击拆的红包
    private var redAdapter: BaseAdapter<AnswerRedBean>? = null
    /**
     * Assigned in onRedListLoaded. Both the adapter and the item-click loop read it.
     */
    private lateinit var redList: MutableList<AnswerRedBean>

    //广告
    private var adContainer: FrameLayout? = null

    /**
     * At most one timer exists. stopCountDown cancels it and sets it to null before a new one is
     * created.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Copied from the live bean in showToolBarView2. A negative value hides the top red entry,
     * zero shows the entry without its count badge, and a positive value shows the count.
     */
    var removeRedNum = 0

    //是否正在倒计时
    private var countingDown = false
    /**
     * Seconds left on the life timer. Each tick lowers it, so onStart resumes from the remaining
     * value, not from the value the server sent.
     */
    private var liveCountdown = 0

    /**
     * Only stores the collaborators; no views exist until onCreateView inflates the layout.
     */
    constructor(activity: Activity?, presenter: AnswerPresenter?, listener: AnswerDialogListener?) {
        this.activity = activity
        this.presenter = presenter
        this.listener = listener
    }

    /**
     * Plays the right-answer animation or cancels it and hides it; does nothing if the layout has
     * no such view.
     */
    private fun setClickRightVisible(isRight: Boolean) {

        clickRightAnim?: return

        if (isRight) {
            clickRightAnim?.visibility = View.VISIBLE
            clickRightAnim?.playAnimation()
        } else {
            clickRightAnim?.cancelAnimation()
            clickRightAnim?.visibility = View.GONE
        }
    }

    /**
     * Redraws the toolbar from the stored live bean. A positive next_live_time starts the timer;
     * when it differs from the seconds currently left, the old timer is stopped first so the new
     * value takes effect. Example: 120 seconds left and 90 arrives, so the timer restarts at 90;
     * if the same value arrives, startCountDown returns early. Zero shows 00:00, and a negative
     * value shows the full text.
     */
    private fun showToolBarView2() {

        val idiom = questionIdiom ?: return
        idiom.getLive() ?: return

        val liveBean = idiom.getLive()
        lifeSumTv.setText("" + liveBean.getLives())
        val countDown = liveBean.getNext_live_time()
        if (countDown > 0) {
            if (liveCountdown != countDown) {
                stopCountDown()
            }
            startCountDown(countDown)
        } else if (countDown == 0) {
            lifeTimeTv.text = "00:00"
        } else {
            lifeTimeTv.text = "已满"
        }
        // The red count comes from the live bean, not from the question bean's own remove_red_num
        // field.
        removeRedNum = idiom.getLive().getRemove_red_num()
        AnswerLog.logDebug("Answer-", "---showToolBarView() removeRedNum =$removeRedNum")
        if (removeRedNum < 0) {
            topRedPackageLay.visibility = View.GONE
        } else {
            topRedPackageLay.visibility = View.VISIBLE
            topRedTipsTv.visibility = if (removeRedNum == 0) View.INVISIBLE else View.VISIBLE
            topRedTipsTv.text = "" + removeRedNum
        }
        txMoneyTv.setText("" + idiom.getWithdrawal_limit())
    }

    /**
     * Every ending of the ad other than being shown brings the quiz back to its done state. A
     * failure resumes for any type, while a skip or a close resumes only for FULL_AD. The failure
     * path uses !!, so the presenter must still be set.
     */
    private fun showFullAd(type: Int) {
        val presenter = FullScreenPresenter.instance.getPresenter(activity)
        presenter.show(activity, type, object : FullScreenAdListener {
            override fun onAdFailed(type: Int) {
                this@AnswerDoneView.presenter!!.enableSpeak()
                this@AnswerDoneView.presenter!!.showDoneState(false, false)
            }

            override fun onAdSkipped(type: Int) {
                if (type == TaskType.FULL_AD) {
                    this@AnswerDoneView.presenter?.enableSpeak()
                    this@AnswerDoneView.presenter?.showDoneState(false, false)
                }
            }

            override fun onAdClosed(type: Int) {
                if (type == TaskType.FULL_AD) {
                    this@AnswerDoneView.presenter?.enableSpeak()
                    this@AnswerDoneView.presenter?.showDoneState(false, false)
                }
            }

            override fun onAdShown(type: Int) {
            }
        })
    }

    /**
     * Only asks the presenter to reload the answer page; this runs after the reward animation and
     * when the life timer finishes.
     */
    private fun refreshUserInfo() {
        presenter?.loadAnswerPage()
    }

    /**
     * Returns the level whose threshold equals the user's question count, only for a right answer
     * and only while the level layout is not GONE. Call it after bindResult, which sets that
     * visibility. Example: count 30 with one.level 30 returns one; with one.level 20 and two.level
     * 30 it returns two; otherwise it returns null.
     */
    private fun findShowLevel(result: AnswerResultBean?): LevelBean? {
        result ?: return null
        if (result.isRight()) {
            //等级布局可见时
            if (levelLay.visibility != View.GONE) {
                val qNum = result.getUser_question_num()
                val levelOne = result.getOne()
                val levelTwo = result.getTwo()
                if (null != levelOne && qNum == levelOne?.getLevel()) {
                    return levelOne
                } else if (null != levelTwo && qNum == levelTwo?.getLevel()) {
                    return result.getTwo()
                }
            }
        }
        return null
    }

    private fun initData() {
    }

    private fun hideAnalyze() {
        analyzeLay?: return
        if (analyzeLay?.getVisibility() == View.VISIBLE) {
            analyzeLay?.setVisibility(View.GONE)
        }
    }

    /**
     * Configured once, from bindViews. The reward animation plays a single time. When it ends, the
     * overlay is hidden and the page reloads, unless the activity is gone.
     */
    private fun initRewardAnim() {
        addMoneyAnim?: return
        addMoneyAnim?.setRenderMode(RenderMode.AUTOMATIC)
        addMoneyAnim?.setImageAssetsFolder("reward_tips")
        addMoneyAnim?.setAnimation("reward_tips.json")
        addMoneyAnim?.setRepeatCount(0)
        addMoneyAnim?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isActivityGone()) {
                    return
                }
                if (addMoneyAnim == null || moneyAnimLay == null) {
                    return
                }
                addMoneyAnim?.cancelAnimation()
                moneyAnimLay?.setVisibility(View.GONE)
                AnswerLog.logInfo("Answer-", "---onAnimationEnd---getUserInfo--")
                //刷新体力
                refreshUserInfo()

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    private fun toggleAnalyze() {
        analyzeLay?: return
        if (analyzeLay?.getVisibility() == View.VISIBLE) {
            analyzeLay?.setVisibility(View.GONE)
        } else {
            analyzeLay?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Questions must be non-null because of the !!. onQuestionLoaded stores only a question that
     * has questions. The profile argument is not read.
     */
    private fun bindResult(
        result: AnswerResultBean,
        questions: QuestionsBean?,
        profileBean: UserProfileBean?
    ) {

        levelTv.text = "第${questions!!.getQuestion_num()}题"

        // A right answer hides the static title and shows the animated title; a wrong answer shows
        // the static wrong image and makes the animation invisible.
        titleIv.visibility = if (result.isRight()) View.INVISIBLE else View.VISIBLE
        titleIv.setImageResource(if (result.isRight()) R.mipmap.dialog_answer_title_right else R.mipmap.dialog_answer_title_wrong)
        titleAnim.visibility = if (result.isRight()) View.VISIBLE else View.INVISIBLE


        // The level block appears only when both money-tree rates are zero or more; otherwise the
        // block and its description are hidden.
        if (result.getMoney_tree_rate_start() >= 0 && result.getMoney_tree_rate_end() >= 0) {
            levelLay.visibility = View.VISIBLE

            //等级描述
            if (!TextUtils.isEmpty(result?.getLevelMsg())) {
                nextLevelTv.visibility = View.VISIBLE
                nextLevelTv.text = Html.fromHtml(
                    result.getLevelMsg(),
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {

                nextLevelTv.visibility = View.GONE
            }

            val levelOne = result.getOne()
            val levelTwo = result.getTwo()

            // The left bar runs up to the first level's threshold, or 0 when there is no first
            // level. Both bar updates run 500 ms later, and each one checks the activity first.
            val max = levelOne?.getLevel() ?: 0
            val level = result.getUser_question_num()
            leftProgress.setMax(max)
            leftProgress.postDelayed(Runnable {
                updateLeftProgress(
                    level,
                    max
                )
            }, 500L)

            // The right bar's maximum is the rate end, but its progress comes from the level
            // compared with the first threshold. Example: level 25 with max 30 gives left 25 and
            // right 0; level 35 gives left 30 and right 35.
            rightProgress.setMax(result.getMoney_tree_rate_end())
            rightProgress.postDelayed(Runnable {
                updateRightProgress(level, max)
            }, 500L)

            if (null != levelOne) {
                midLevelTv.text = levelOne.getLevel_title()
                // Glide loads into the activity, so the activity must be non-null here; a failed
                // load shows the launcher icon.
                Glide.with(activity!!)
                    .load(levelOne.getMin_img_url())
                    .error(R.mipmap.ic_launcher)
                    .into(midLevelIv)

            }
            if (null != levelTwo) {
                endLevelTv.text = levelTwo.getLevel_title()

                Glide.with(activity!!)
                    .load(levelTwo.getMin_img_url())
                    .error(R.mipmap.ic_launcher)
                    .into(endLevelIv)
            }

        } else {
            levelLay.visibility = View.GONE
            nextLevelTv.visibility = View.GONE
        }
        // A wrong answer switches the next button to the revive image and hides the explanation
        // button.
        if (result.isRight()) {
            nextIv.setImageResource(R.mipmap.dialog_answer_next)
            explainIv.visibility = View.VISIBLE
        } else {
            nextIv.setImageResource(R.mipmap.dialog_answer_revive)
            explainIv.visibility = View.GONE
        }

        if (TextUtils.isEmpty(result.getWithdraw_rule_msg())) {
            withdrawTipsTv.visibility = View.GONE
        } else {
            withdrawTipsTv.visibility = View.VISIBLE
            // Uses the one-argument fromHtml, unlike the compact mode used for the level message.
            withdrawTipsTv.text = Html.fromHtml(result?.getWithdraw_rule_msg())
        }

        setClickRightVisible(result.isRight())

    }

    /**
     * Finds every view in the inflated root. Eight views send clicks to this object: dialogLay,
     * home, next, explain, openRedLay, add life, withdrawal and the top red icon. The reward
     * animation is set up last because it needs addMoneyAnim, which is found above it.
     */
    private fun bindViews(root: FrameLayout) {
        lifeTimeTv = root.findViewById(R.id.lifeTimeTv)
        lifeSumTv = root.findViewById(R.id.lifeSumTv)
        val addLifeIv = root.findViewById<ImageView>(R.id.iv_add_life)
        txMoneyTv = root.findViewById(R.id.txMoneyTv)
        val toTxIv = root.findViewById<ImageView>(R.id.toTxIv)
        topRedPackageLay = root.findViewById(R.id.topRedPackageLay)
        val topRedPackageIv = root.findViewById<ImageView>(R.id.topRedPackageIv)
        topRedTipsTv = root.findViewById(R.id.topRedPackageTipsTv)
        levelTv = root.findViewById<TextView>(R.id.levelTv)
        titleIv = root.findViewById<ImageView>(R.id.titleIv)
        titleAnim = root.findViewById<LottieAnimationView>(R.id.lavTitle)
        leftProgress = root.findViewById<ProgressBar>(R.id.leftPb)
        rightProgress = root.findViewById<ProgressBar>(R.id.rightPb)
        midLevelTv = root.findViewById<TextView>(R.id.pbMidLevelTv)
        midLevelIv = root.findViewById<ImageView>(R.id.pbMidLevelIv)
        endLevelTv = root.findViewById<TextView>(R.id.pbEndLevelTv)
        endLevelIv = root.findViewById<ImageView>(R.id.pbEndLevelIv)

        nextLevelTv = root.findViewById<TextView>(R.id.nextLevelTv)
        homeIv = root.findViewById<ImageView>(R.id.toHomeIv)
        nextIv = root.findViewById<ImageView>(R.id.toNextIv)
        explainIv = root.findViewById<ImageView>(R.id.toExplainIv)
        withdrawTipsTv = root.findViewById<TextView>(R.id.getMoneyTipsTv)
        adContainer = root.findViewById(R.id.tt_express_container)
        levelLay = root.findViewById(R.id.levelLay)
        analyzeLay = root.findViewById(R.id.questionAnalyzeLay)
        val dialogLay = root.findViewById<View>(R.id.dialogLay)
        clickRightAnim = root.findViewById<LottieAnimationView>(R.id.clickRightLav)


        dialogLay.setOnClickListener(this)
        homeIv.setOnClickListener(this)
        nextIv.setOnClickListener(this)
        explainIv.setOnClickListener(this)

        openRedLay = root.findViewById(R.id.openRedLay)
        openRedGrid = root.findViewById(R.id.openRedGv)

        moneyAnimLay = root.findViewById(R.id.moneyAnimLay)
        addMoneyAnim = root.findViewById(R.id.addMoneyLav)
        addMoneyTv = root.findViewById(R.id.addMoneyTv)


        openRedLay.setOnClickListener(this)
        addLifeIv.setOnClickListener(this)
        toTxIv.setOnClickListener(this)
        topRedPackageIv.setOnClickListener(this)

        initRewardAnim()
    }

    /**
     * The right bar stays at 0 until the level passes div, then shows the raw level. Example:
     * level 30 with div 30 gives 0, and level 31 gives 31.
     */
    private fun updateRightProgress(level: Int, div: Int) {
        //页面是否存在
        if (isActivityGone()) {
            return
        }
        var levelX = level
        if (level <= div) {
            levelX = 0
        }
        rightProgress.setProgress(levelX)
    }

    /**
     * VIP users get no feed ad, and the container keeps whatever visibility it had. Otherwise the
     * container is shown, an ad is loaded under a page label, and the ad is shown into the
     * container.
     */
    private fun loadFeedAd() {

        if (AppConfig.getInstance().isVip()) {
            return
        }

        val container = adContainer ?: return
        if (AppConfig.getInstance().isVip()) {
            container.visibility = View.INVISIBLE
            return
        } else {
            container.visibility = View.VISIBLE
        }

        val presenter = FeedAdNativeSinglePresenter.instance.getPresenter(activity!!)
        presenter.loadAd(false, "经典答题结果页面", "")
        presenter.show(container, activity!!)
    }

    /**
     * Shows "+money" over the reward animation. The animation's end listener hides the overlay and
     * reloads the page.
     */
    private fun showRedReward(money: String) {
        if (moneyAnimLay == null || addMoneyAnim == null) {
            return
        }

        addMoneyTv.setText("+$money")
        moneyAnimLay?.setVisibility(View.VISIBLE)
        addMoneyAnim?.playAnimation()
    }

    /**
     * Forwards a non-null level to the listener; a null level only produces the log line.
     */
    private fun showOpenLevel(levelBean: LevelBean?) {
        AnswerLog.logInfo("Answer-", "---isShowOpenLevel---")
        if (levelBean == null) {
            return
        }
        listener?.onOpenLevel(levelBean)
    }

    /**
     * Treats a missing, finishing or destroyed activity as gone; delayed posts, timer ticks and
     * entry points use it to bail out.
     */
    private fun isActivityGone(): Boolean {
        val activity = activity ?: return true
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * Clears the running flag and the timer but keeps liveCountdown, so onStart can resume the
     * countdown later.
     */
    private fun stopCountDown() {
        countingDown = false
        if (null != countDownTimer) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Clamps the progress to the bar's maximum. Example: level 40 with max 30 gives progress 30.
     */
    private fun updateLeftProgress(level: Int, max: Int) {
        //页面是否存在
        if (isActivityGone()) {
            return
        }
        leftProgress.setProgress(Math.min(level, max))
    }

    private fun showLevelDialog(levelBean: LevelBean?) {
        AnswerLog.logInfo("Answer-", "setLevelDialogData()")
        if (levelBean == null) {
            return
        }
        listener?.onLevelDialog(levelBean)
    }

    /**
     * Returns if a timer is already running, so a caller that wants a new value must stop the old
     * timer first. The timer runs countDown seconds in 1-second ticks. countDown is multiplied as
     * an Int before widening, so only values up to 2,147,483 seconds give a positive length.
     */
    private fun startCountDown(countDown: Int) {

        if (countingDown) {
            return
        }
        liveCountdown = countDown
        stopCountDown()
        countingDown = true

        countDownTimer = object :
            CountDownTimer((liveCountdown * 1000).toLong(), 1000) {

            // The text comes from liveCountdown, not from millisUntilFinished. Each tick shows the
            // current value and then lowers it. Example: starting at 3, the label shows the
            // formatted 3, then 2, then 1.
            override fun onTick(millisUntilFinished: Long) {
                if (isActivityGone()) {
                    return
                }
                if (lifeTimeTv != null) {
                    lifeTimeTv.text = TimeFormatter.format(liveCountdown)
                    if (liveCountdown > 0) {
                        liveCountdown--
                    }
                }
            }

            // Clears the timer state, shows 00:00 and reloads the page to pick up the new life
            // count.
            override fun onFinish() {
                //页面是否存在
                if (isActivityGone()) {
                    return
                }
                stopCountDown()
                lifeTimeTv.text = "00:00"
                refreshUserInfo()
            }
        }

        countDownTimer?.start()
    }


    /**
     * The dialog opens only while the KEY_ANSWER_TX_DIALOG_SHOW flag is false.
     */
    private fun showTxDialog(isHige: Boolean, probability: Int) {
        val showTx = SpHelper.instance.getBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false)
        if (null != listener && !showTx) {
            // The listener receives isHige and probability unchanged.
            listener?.onTxDialog(isHige, probability)
        }
    }

    /**
     * Shows or hides the whole overlay. Showing plays the title animation and logs a show event
     * only when report is true; hiding pauses the title animation. Does nothing before
     * onCreateView.
     */
    fun showDialog(aShow: Boolean, report: Boolean) {
        val root = rootLayout
        root ?: return
        if (aShow) {
            if (report) {
                ActionLogger.logShow()
            }
            titleAnim.playAnimation()
            root.visibility = View.VISIBLE
        } else {
            titleAnim.pauseAnimation()
            root.visibility = View.GONE
        }
    }

    /**
     * Builds a join point for each click, with this object as both this and target, and sends the
     * click through onClickAspect so that exceptions are caught and logged.
     */
    override fun onClick(view: View) {
        val joinPoint = JoinPointFactory.createJoinPoint(clickJoinPoint, this, this, view)
        onClickAspect(
            this,
            view,
            joinPoint,
            AspectHolder.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }

    /**
     * Message comparison happens after trimming; this one text is suppressed, and every other
     * message is shown.
     */
    fun showError(message: String) {
        if (!TextUtils.equals(message.trim(), "未到达升级条件")) {
            ToastUtil.showMessage(message)
        }
    }

    fun onLiveInfo(info: LiveInfoBean?) {
        listener?.onLiveInfo(info)
    }


    /**
     * Resumes the life timer from the seconds left when it was stopped; does nothing when none
     * remain.
     */
    fun onStart() {
        if (liveCountdown > 0) {
            startCountDown(liveCountdown)
        }
    }

    /**
     * Cancels the life timer but keeps the remaining seconds for onStart.
     */
    fun onStop() {
        stopCountDown()
    }

    fun onPause() {
    }

    fun getRootView(): View? {
        return rootLayout
    }

    /**
     * packageBean must be non-null because of the !!. Its red value is shown as the reward text,
     * and an analytics event is recorded.
     */
    fun onRedPackageReceived(packageBean: RedPackageBean?) {
        if (isActivityGone()) {
            return
        }
        showRedReward("" + packageBean!!.getRed())
        Analytics.getInstance().onEvent(AppConfig.pageName, "classic_chb_recevie")
    }

    /**
     * Clears the presenter's normalUpgradeFlag. The withdrawal dialog is considered only when
     * start equals end and both are zero or more. A new end value is stored and opens the dialog;
     * a repeated end value sets the stored flag, which blocks it. Example: stored 0 and end 3
     * store 3 and show the dialog, and a second call with end 3 shows nothing.
     */
    fun onWithdrawResult(result: AnswerResultBean?) {
        result ?: return
        presenter!!.normalUpgradeFlag = false
        //判断是否展示提现弹窗
        val tiXianRateStart: Int = result.getWithdraw_rate_start()
        val tiXianRateEnd: Int = result.getWithdraw_rate_end()
        if (tiXianRateStart == tiXianRateEnd && tiXianRateStart >= 0) {
            if (SpHelper.instance.getInt(
                    "KEY_ANSWER_TX_DIALOG_SHOW_INDEX",
                    0
                ) != tiXianRateEnd
            ) {
                SpHelper.instance
                    .putInt(
                        "KEY_ANSWER_TX_DIALOG_SHOW_INDEX",
                        tiXianRateEnd
                    )
                SpHelper.instance.putBoolean(
                    "KEY_ANSWER_TX_DIALOG_SHOW",
                    false
                )
            } else {
                SpHelper.instance.putBoolean(
                    "KEY_ANSWER_TX_DIALOG_SHOW",
                    true
                )
            }
            showTxDialog(
                result.isIs_hige(),
                result.getWinning_probability_ad()
            )
        }
    }

    /**
     * Ignored until a question is stored. Otherwise it keeps the result, redraws the result views
     * and loads the feed ad.
     */
    fun onAnswerSubmitted(result: AnswerResultBean?) {

        if (isActivityGone()) {
            return
        }

        val idiom = questionIdiom
        if (null != idiom && null != result) {
            answerResult = result
            bindResult(result, idiom.getQuestions(), idiom.getUser_profile())
            loadFeedAd()
        }
    }

    /**
     * Stores the question only when it has questions. It saves question_num modulo next_ad_num,
     * for example 7 modulo 5 gives 2, and then redraws the toolbar. A zero next_ad_num throws
     * here, uncaught.
     */
    fun onQuestionLoaded(question: QuestionIdiomBean?) {
        if (isActivityGone()) {
            return
        }
        if (null != question && null != question.getQuestions()) {

            questionIdiom = question

            if(question.getQuestions() != null){
                SpHelper.instance.putInt(
                    "KEY_DT_NEXT_AD_COUNT",
                    question.getQuestions().getQuestion_num()
                            % question.getNext_ad_num()
                )
            }
            showToolBarView2()
        }
    }

    /**
     * Copies the red count and the withdrawal limit into the stored question. It also copies the
     * live bean, but only when the page sends one. The toolbar is then redrawn from the updated
     * bean.
     */
    fun onPageUpdated(bean: AnswerPageBean?) {
        //页面是否存在
        if (isActivityGone()) {
            return
        }

        bean ?: return
        val idiom = questionIdiom ?: return
        idiom.setRemove_red_num(bean.getRemove_red_num())
        idiom.setWithdrawal_limit(bean.getWithdrawalLimit())
        if (bean.getLive() != null) {
            idiom.setLive(bean.getLive())
        }
        showToolBarView2()
    }

    /**
     * Looks up a level reached by the current answer. The listener gets onOpenLevel for any found
     * level, then a level dialog, and onOpenLevel again when isShowOpenLevel is true. The
     * presenter's passRedFlag records whether a level was found.
     */
    fun initShowLevel2(result: AnswerResultBean?, isShowOpenLevel: Boolean) {
        result ?: return
        AnswerLog.logInfo("Answer-", "---->initShowLevel() isShowOpenLevel=$isShowOpenLevel")


        //升级
        val levelBean = findShowLevel(result)
        showOpenLevel(levelBean)
        AnswerLog.logInfo("Answer-", "---initShowLevel levelBean =$levelBean")
        if (null != levelBean) {
            presenter!!.passRedFlag = true

            showLevelDialog(levelBean)
            if (isShowOpenLevel) {
                AnswerLog.logInfo("Answer-", "---->升级")
                showOpenLevel(levelBean)
            }
        } else {
            presenter!!.passRedFlag = false
            AnswerLog.logInfo("Answer-", "---->不升级")
        }
    }

    /**
     * Keeps the result even when it carries no live bean. The toolbar is redrawn only when a new
     * live bean is present.
     */
    fun onUserLiveUpdated(result: AnswerResultBean?) {

        if (isActivityGone()) {
            return
        }

        if (null == questionIdiom || null == result) {
            return
        }

        answerResult = result
        if (null != result.getUser_live()) {
            questionIdiom?.setLive(result.getUser_live())
            showToolBarView2()
        }
    }

    fun onUpgrade(upgradeBean: UserUpgradeBean?) {
        listener?.onUpgrade(upgradeBean)
    }

    /**
     * Requests the listener's ad only when the remote config allows it, the stored
     * click_dialog_close flag is true and a listener exists; it first records that this ad was
     * requested.
     */
    fun showCpAd() {
        val SHOW_CP_AD = SpHelper.instance.getBoolean("click_dialog_close",false)
        if (ConfigHolder.config.isChuangg_cp() && SHOW_CP_AD && null != listener) {
            SpHelper.instance.putBoolean("IS_SHOW_CP_AD_ANSWER", true)
            listener?.onCpAdNeeded()
        }
    }

    /**
     * Inflates the overlay without a parent, so the caller must attach it through getRootView.
     * Does nothing if the activity is null.
     */
    fun onCreateView(savedInstanceState: Bundle?) {
        val activity = activity
        activity?:return
        val root = LayoutInflater.from(activity)
            .inflate(R.layout.view_answer_done, null) as FrameLayout
        rootLayout = root
        //初始化界面
        bindViews(root)
        //初始化数据
        initData()
        FullScreenPresenter.instance.getPresenter(activity)

    }

    /**
     * The success toast always shows. The live bean is copied and the toolbar redrawn only when
     * both the question and the bean exist. When LifeHelper.hasLife(7) is false, the listener's ad
     * is requested and the current life time is stored.
     */
    fun onLifeAdded(liveBean: LiveBean?) {
        //页面是否存在
        if (isActivityGone()) {
            return
        }

        ToastUtil.showToast("增加体力成功！")
        val idiom = questionIdiom
        if (null != idiom && null != liveBean) {
            idiom.setLive(liveBean)
            showToolBarView2()
        }

        if(!LifeHelper.hasLife(7)){
            val listener = listener
            if (null != listener) {
                listener.onCpAdNeeded()
                SpHelper.instance.putLong("KEY_CP_AD_LIFE",LifeHelper.getLifeTime())
            }
        }
    }

    /**
     * A null or empty list changes nothing, and the overlay keeps its state. Otherwise the overlay
     * is shown. The adapter is created on the first load and fed the new list on later loads.
     */
    fun onRedListLoaded(list: MutableList<AnswerRedBean>?) {
        //页面是否存在
        if (isActivityGone()) {
            return
        }
        if (null == list || list.isEmpty() || null == openRedLay) {
            return
        }
        redList = list
        openRedLay.setVisibility(View.VISIBLE)
        if (null == redAdapter) {
            redAdapter = object :
                BaseAdapter<AnswerRedBean>(activity, R.layout.item_answer_red, redList) {
                override fun convert(holder: BaseViewHolder, item: AnswerRedBean, position: Int) {
                    val iv = holder.getView(R.id.redIv) as ImageView
                    // Only reds with status 1 are enabled in the grid.
                    iv.setEnabled(item.getStatus() == 1)
                }
            }
            openRedGrid.setAdapter(redAdapter)
        } else {
            redAdapter?.updateData(redList)
        }
        openRedGrid.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            // The loop picks the red at the tapped position. A red with status 0 has already been
            // opened and is ignored. Otherwise the red is marked 0 at once, so a second tap does
            // nothing, the grid is redrawn, and the red's index goes to the listener as a string.
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var i = 0
                val j = redList.size
                while (i < j) {
                    if (position == i) {
                        selectedRed = redList[i]
                        break
                    }
                    i++
                }
                if (null == selectedRed) {
                    return
                }
                if (selectedRed!!.getStatus() == 0) {
                    return
                }
                selectedRed!!.setStatus(0)
                redAdapter?.notifyDataSetChanged()

                listener?.onRedSelected("" + selectedRed!!.getIndex())
            }
        })
    }
}
