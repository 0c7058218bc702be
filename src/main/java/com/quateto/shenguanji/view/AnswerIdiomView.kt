/*
 * Drives one answer screen of a quiz that has two kinds of question. Kind 1 (idType 1) is a 9 by 9
 * board of idioms whose blank cells are filled from a shuffled key pad. Kind 2 (idType 2) is a
 * topic, shown as text or as a picture, answered by picking one word from a list. A presenter
 * feeds the view through onPageLoaded, onAnswerResult, onRedPack and the other public callbacks,
 * and the view calls back into the presenter and the dialog listener to submit answers, load ads
 * and open reward dialogs. Board state lives in grids, idiomCharsList and answerKeys; the click
 * handlers edit it and checkIdiomCompletion reads it to decide when every idiom is solved and the
 * answer is submitted. onCreateView must run before anything else so the views exist, and
 * unregisterEvents undoes its EventBus registration.
 */
package com.quateto.shenguanji.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quateto.base.AppSession
import com.quateto.base.PullRefreshLayout
import com.quateto.base.adapter.CommonRecyclerAdapter
import com.quateto.base.adapter.CommonViewHolder
import com.quateto.shenguanji.R
import com.quateto.shenguanji.adapter.AnswerWordAdapter
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.answerqy.guide.AnswerGuideComponent
import com.garrilix.answerqy.guide.ComponentAnswerTips
import com.garrilix.answerqy.ui.customview.TuiAAdView
import com.garrilix.answerqy.ui.dialog.ChangeSuccessDialog
import com.garrilix.common.app.ApplicationHolder
import com.garrilix.common.bean.AnswerKeyBean
import com.garrilix.common.bean.AnswerPageBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.IdiomCharsBean
import com.garrilix.common.bean.IdiomTwoBean
import com.garrilix.common.bean.IdiomTwoWordBean
import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.bean.QuestionsBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.WinningProbabilityBean
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.AnswerGuideEvent
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.common.widget.XGridLayoutManager
import com.garrilix.common.widget.XLinearLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Collections
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionLogger
import unnamed.AdCodeIdUtils
import unnamed.Analytics
import unnamed.AnimUtils
import unnamed.AnswerDialogListener
import unnamed.AnswerLog
import unnamed.AnswerPresenter
import unnamed.AppConfig
import unnamed.AspectHolder
import unnamed.ClickFilter
import unnamed.GsonUtils
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.JoinPointFactory
import unnamed.LifeHelper
import unnamed.RefreshLayoutView
import unnamed.RefreshLoadMoreListener
import unnamed.SafeRunnable
import unnamed.ScheduleUtils
import unnamed.SpHelper
import unnamed.SpeakHelper
import unnamed.SpeakListener
import unnamed.ToastUtil
import unnamed.flat

/**
 * 答题成语视图
 */
class AnswerIdiomView(
    private var activity: Activity?,
    private var presenter: AnswerPresenter?,
    private var listener: AnswerDialogListener?
) : View.OnClickListener, PullRefreshLayout.OnRefreshListener {
    /**
     * Holds the click join point, built once for the class, and the static handlers that onClick
     * sends every registered view click through.
     */
    companion object {
        /**
         * Describes onClick(View) as a method-execution join point, so
         * JoinPointFactory.makeJoinPoint can pair it with each click's target and argument; the
         * arguments give the method name, its declaring type, its parameter and its return type.
         */
        private fun initClickPointcut(): JoinPoint.StaticPart {
            val factory = JoinPointFactory("AnswerIdiomView.java", AnswerIdiomView::class.java)
            return factory.methodExecution(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quateto.shenguanji.view.AnswerIdiomView",
                    "android.view.View",
                    "v",
                    "",
                    "void"
                ),
                410
            )
        }

        /**
         * Built once when the companion is first used and shared by every onClick call.
         */
        private val clickJoinPoint = initClickPointcut()

        /**
         * Any Exception thrown while handling the click is caught and logged, so it never leaves
         * onClick.
         */
        private fun handleClickAdvice(
            idiomView: AnswerIdiomView,
            view: View,
            thisJoinPoint: JoinPoint,
            aspect: AspectHolder,
            joinPoint: ProceedingJoinPoint
        ) {
            Log.e("xiaoming", "点击了--")
            try {
                dispatchClick(idiomView, view, joinPoint)
            } catch (e: Exception) {
                Log.e("xiaoming", "click handling failed", e)
            }
        }

        /**
         * Runs the action for the clicked view only after ClickFilter.check() lets it through; a
         * rejected click returns before logging, so filtered repeats leave no click record. Views
         * not listed in the when are ignored.
         */
        private fun dispatchClick(idiomView: AnswerIdiomView, view: View, joinPoint: JoinPoint) {
            if (!ClickFilter.check()) {
                return
            }
            ActionLogger.logClick()
            when (view.id) {
                // The refresh icon only re-enables speech and reloads the tui ad through
                // refreshPage, then the tap is tracked.
                R.id.againAnswerIv -> {
                    idiomView.refreshPage()
                    Analytics.instance().track(ApplicationHolder.app, "classic_refresh_click")
                }

                R.id.howAnswerIv -> {
                    idiomView.showHowToPlay()
                    Analytics.instance().track(ApplicationHolder.app, "classic_howtoplay_click")
                }

                // The lucky pack toggles its tip image. A hidden tip is shown and hidden again
                // after 1500 ms unless the activity is gone by then; a tip that is already visible
                // is hidden at once.
                R.id.luckyPackFl -> {
                    if (idiomView.luckyPackTipsIv == null) return
                    if (idiomView.luckyPackTipsIv?.visibility != View.VISIBLE) {
                        idiomView.luckyPackTipsIv?.visibility = View.VISIBLE
                        ScheduleUtils.postDelayed(object : SafeRunnable() {
                            override fun run() {
                                if (idiomView.isActivityGone()) return
                                idiomView.luckyPackTipsIv?.visibility = View.GONE
                            }
                        }, 1500L)
                    } else {
                        idiomView.luckyPackTipsIv?.visibility = View.GONE
                    }
                }

                // Runs only when a listener exists. Clearing answerResult first means a later
                // onExit returns early and setAnswerVisible(false) refreshes instead of hiding;
                // then openRed is called with false and 0.
                R.id.redPackFl -> {
                    idiomView.listener?.run {
                        idiomView.answerResult = null
                        idiomView.listener?.openRed(false, 0)
                    }
                }

                // The home icon closes the hosting activity.
                R.id.topHomeIv -> {
                    idiomView.activity?.finish()
                }
            }
        }
    }

    /**
     * Inflated root handed out by getRootLayout; it is null until onCreateView runs, and every
     * view field below is looked up inside it.
     */
    private var rootLayout: FrameLayout? = null

    private var topHomeIv: ImageView? = null
    private var levelText: TextView? = null
    private var idiomGridRecycler: RecyclerView? = null
    private var luckyPackLayout: FrameLayout? = null
    private var luckyPackProgress: ProgressBar? = null
    private var redPackLayout: FrameLayout? = null
    private var redPackProgress: ProgressBar? = null
    private var redPackTipsText: TextView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var answerKeyRecycler: RecyclerView? = null
    /**
     * Key pad adapter, created on the first idiom question and reused for later ones.
     */
    private var answerKeyAdapter: CommonRecyclerAdapter<AnswerKeyBean>? = null
    /**
     * Characters of the current idiom question in shuffled order. A key's id holds the id of the
     * cell it was placed in, or -1 while it is free, and isHide keeps it off the pad while it is
     * placed.
     */
    private var answerKeys: MutableList<AnswerKeyBean>? = null
    /**
     * Last key tapped in onAnswerKeyClick; checkIdiomCompletion reads it to choose the next cell
     * to select, so it must be set before that check runs.
     */
    private var currentAnswerKey: AnswerKeyBean? = null
    /**
     * Internal so the companion's click dispatch can toggle the lucky pack tip.
     */
    internal var luckyPackTipsIv: ImageView? = null
    private var scrollView: NestedScrollView? = null
    private var moneyAnimLayout: FrameLayout? = null
    private var addMoneyAnim: LottieAnimationView? = null
    private var txMoneyText: TextView? = null
    private var addMoneyText: TextView? = null
    private var tuiAdView: TuiAAdView? = null
    private var toolBarLayout: View? = null
    private var adContainer: FrameLayout? = null
    /**
     * Question kind from the page data: 1 shows the idiom board and key pad, 2 shows the word
     * list; any other value leaves visibility as it was.
     */
    private var idType = 0
    private var answerWordRecycler: RecyclerView? = null
    private var groupWordQuestion: Group? = null
    private var wordQuestionText: TextView? = null
    private var pictureQuestionIv: ImageView? = null
    private var answerWordAdapter: AnswerWordAdapter? = null
    /**
     * Rows of the word list, rebuilt from idiomTwo.idioms for each word question; the click
     * handler sets each row's state to 0 for normal, 1 for right and 2 for wrong.
     */
    private var idiomWords: MutableList<IdiomTwoWordBean>? = null
    /**
     * Current word question. Its right field is compared with the tapped word, and its topic is
     * spoken or loaded as an image.
     */
    private var idiomTwo: IdiomTwoBean? = null
    private val TAG = "AnswerIdiomView"
    /**
     * Last page data from onPageLoaded. Many callbacks return early while it is null, and
     * updatePageBean merges into it.
     */
    private var pageBean: QuestionIdiomBean? = null
    /**
     * Idioms of the current board question; each holds its characters and the grid cells that
     * spell them.
     */
    private var idiomCharsList: MutableList<IdiomCharsBean>? = null
    /**
     * All 81 board cells, shown 9 per row. Once bindIdiomQuestion has placed a cell, its index
     * equals its id, and convert collapses any entry whose id differs from its position.
     */
    private var grids: MutableList<IdiomCharsBean.GridsBean>? = null
    private var gridAdapter: CommonRecyclerAdapter<IdiomCharsBean.GridsBean>? = null
    /**
     * Result of the last submitted answer. While it is null no answer has been given yet, which
     * onExit, setAnswerVisible and onAdSkipEvent check.
     */
    private var answerResult: AnswerResultBean? = null
    /**
     * Correct character of the first blank cell when the board was bound; highlightRightKey looks
     * for the key showing this text.
     */
    private var rightKey: String? = null

    private var correctScaleAnim: ScaleAnimation? = null
    private var wrongShakeAnim: Animation? = null
    private var luckyPackScaleAnim: ScaleAnimation? = null
    /**
     * Number of idioms solved so far on this board; checkIdiomCompletion recounts it, and it gives
     * the fractional lucky pack progress.
     */
    private var completeCount = 0

    // 动画飞行图标和延迟时间
    private var animIvOne: ImageView? = null
    private var animIvTwo: ImageView? = null
    private var animIvThree: ImageView? = null
    private var animIvFour: ImageView? = null


    /**
     * Running delay in ms for staggered fly-in animations. Each started animation adds 80, and it
     * is reset to 0 before a new round.
     */
    private var animDelay: Int = 0

    /**
     * Set once startLuckyPackAnim has scheduled its pulse, so the several cells of one solved
     * idiom pulse the pack only once; finishOneIdiom clears it for the next idiom.
     */
    private var animShown = false
    /**
     * Counts error guide attempts; the grid adapter posts showGuide only while it is 0.
     */
    private var guideCount = 0
    /**
     * True while a guide overlay is up, so a second guide is not stacked on top of it.
     */
    private var guideShowing = false
    /**
     * Set when a pass red pack arrives and consumed when the money animation ends, which then
     * schedules the pass ad.
     */
    private var passRedPending = false

    // 飞行动画播放函数集合
    private fun playAnimIv1() {
        // First of the four fly-ins, and the only one that schedules the lucky pack pulse and the
        // +1 progress, so a right word moves the bar by one whole level. Each of the four returns
        // early if the activity is gone or a target view is missing.
        if (isActivityGone() || luckyPackLayout == null || rootLayout == null) {
            return
        }
        scheduleLuckyPackAnim()
        AnimUtils.flyIn(animIvOne, luckyPackLayout, activity, rootLayout, 1)
        animDelay += 80
    }

    private fun playAnimIv2() {
        if (isActivityGone() || luckyPackLayout == null || rootLayout == null) {
            return
        }
        AnimUtils.flyIn(animIvTwo, luckyPackLayout, activity, rootLayout, 1)
        animDelay += 80
    }

    private fun playAnimIv3() {
        if (isActivityGone() || luckyPackLayout == null || rootLayout == null) {
            return
        }
        AnimUtils.flyIn(animIvThree, luckyPackLayout, activity, rootLayout, 1)
        animDelay += 80
    }

    private fun playAnimIv4() {
        if (isActivityGone() || luckyPackLayout == null || rootLayout == null) {
            return
        }
        AnimUtils.flyIn(animIvFour, luckyPackLayout, activity, rootLayout, 1)
        animDelay += 80
    }

    // 播放整组正确动画
    private fun playCorrectAnims() {
        // animDelay is zeroed first, so the four images start at 0, 80, 160 and 240 ms. The
        // increments made inside playAnimIv1..4 happen when those callbacks run, after all four
        // posts, so they do not change these delays. If wordQuestionText is null nothing is
        // posted.
        animDelay = 0
        wordQuestionText?.postDelayed({ playAnimIv1() }, 0.toLong())
        wordQuestionText?.postDelayed({ playAnimIv2() }, (animDelay + 80).toLong())
        wordQuestionText?.postDelayed({ playAnimIv3() }, (animDelay + 160).toLong())
        wordQuestionText?.postDelayed({ playAnimIv4() }, (animDelay + 240).toLong())
    }

    fun onCreateView(bundle: Bundle?) {
        // Without an activity nothing can be inflated, so the view stays empty and getRootLayout
        // returns null.
        if (activity == null) return
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // unregisterEvents removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Inflated without a parent; the caller must attach getRootLayout() to its own hierarchy.
        rootLayout =
            LayoutInflater.from(activity).inflate(R.layout.view_answer_idiom, null) as FrameLayout
        bindViews(rootLayout!!)
        refreshPage()
    }

    private fun bindViews(layout1: FrameLayout) {
        topHomeIv = layout1.findViewById(R.id.topHomeIv)
        levelText = layout1.findViewById(R.id.levelTv)
        idiomGridRecycler = layout1.findViewById(R.id.recyclerView)
        luckyPackLayout = layout1.findViewById(R.id.luckyPackFl)
        luckyPackProgress = layout1.findViewById(R.id.luckyPackPb)
        redPackLayout = layout1.findViewById(R.id.redPackFl)
        redPackProgress = layout1.findViewById(R.id.redPackPb)
        redPackTipsText = layout1.findViewById(R.id.redPackTipsText)
        val againAnswerIv: ImageView = layout1.findViewById(R.id.againAnswerIv)
        val howAnswerIv: ImageView = layout1.findViewById(R.id.howAnswerIv)
        answerKeyRecycler = layout1.findViewById(R.id.answerLLy)
        refreshLayout = layout1.findViewById(R.id.pull_refresh_layout)
        moneyAnimLayout = layout1.findViewById(R.id.moneyAnimLay)
        addMoneyAnim = layout1.findViewById(R.id.addMoneyLav)
        addMoneyText = layout1.findViewById(R.id.addMoneyTv)
        luckyPackTipsIv = layout1.findViewById(R.id.luckyPackTipsIv)
        tuiAdView = layout1.findViewById(R.id.tui_a)
        toolBarLayout = layout1.findViewById(R.id.tool_bar_lay)
        txMoneyText = layout1.findViewById(R.id.txMoneyTv)
        scrollView = layout1.findViewById(R.id.scrollView)
        adContainer = layout1.findViewById(R.id.tt_ad_container)
        answerWordRecycler = layout1.findViewById(R.id.rvAnswerWord)
        wordQuestionText = layout1.findViewById(R.id.tvWordQuestion)
        groupWordQuestion = layout1.findViewById(R.id.groupWordQuestion)
        pictureQuestionIv = layout1.findViewById(R.id.ivPictureQuestion)
        // 绑定所有动画飞行图标
        animIvOne = layout1.findViewById(R.id.animIv1)
        animIvTwo = layout1.findViewById(R.id.animIv2)
        animIvThree = layout1.findViewById(R.id.animIv3)
        animIvFour = layout1.findViewById(R.id.animIv4)
        againAnswerIv.setOnClickListener(this)
        howAnswerIv.setOnClickListener(this)
        topHomeIv?.setOnClickListener(this)
        luckyPackLayout?.setOnClickListener(this)
        redPackLayout?.setOnClickListener(this)
        // Nine columns for the 81-cell board and six for the key pad, with 2 dp spacing on the
        // board.
        idiomGridRecycler?.layoutManager = XGridLayoutManager(activity, 9)
        answerKeyRecycler?.layoutManager = XGridLayoutManager(activity, 6)
        val spacing = flat.dp(activity, 2f)
        idiomGridRecycler?.addItemDecoration(GridSpacingItemDecoration(9, spacing, spacing, true))
        setupIdiomGrid()
        setupRewardAnim()
        setupAnswerWordList()
        // The bottom feed ad is loaded only when this config flag is on.
        if (AppConfig.instance.isDati_xxl) {
            loadBottomAd(adContainer, BottomADParam(true, "答题赢红包-成语答题", ""))
        }
        // Only pull-to-refresh is used; load-more is switched off and its callback does nothing.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onRefresh(@NonNull layout: RefreshLayoutView) {
                refreshPage()
            }

            override fun onLoadMore(@NonNull layout: RefreshLayoutView) {

            }
        })
    }

    private fun loadBottomAd(layout: FrameLayout?, param: BottomADParam) {
        // VIP users get no bottom ad, and the container is collapsed.
        if (ApplicationHolder.app.isVip) {
            layout?.visibility = View.GONE
            return
        }
        //加载广告层组件广告
        val adNativeSinglePresenter = FeedAdNativeSinglePresenter.instance(activity!!)
        adNativeSinglePresenter.load(
            param.isDialog,
            param.module_type,
            param.did
        )
        adNativeSinglePresenter.show(layout, activity!!)
    }


    private fun setupIdiomGrid() {
        // The 81 entries are built once from GridsBean(-1); bindIdiomQuestion later overwrites
        // slots by cell id, and later calls keep the list.
        if (grids == null) {
            grids = ArrayList()
            for (i in 0..80) {
                grids!!.add(IdiomCharsBean.GridsBean(-1))
            }
        }
        if (correctScaleAnim == null) {
            // Pivot type 1 is relative to the view itself, so a cell that becomes correct grows 8%
            // about its center over 500 ms.
            correctScaleAnim = ScaleAnimation(1.0f, 1.08f, 1.0f, 1.08f, 1, 0.5f, 1, 0.5f)
            correctScaleAnim?.duration = 500
        }
        if (wrongShakeAnim == null) {
            // A 10 px horizontal shake cycled twice and repeated once, 300 ms per run, played on a
            // wrong cell.
            wrongShakeAnim = TranslateAnimation(0f, 10f, 0f, 0f).apply {
                interpolator = CycleInterpolator(2f)
                repeatCount = 1
                duration = 300
            }
        }
        // Reset so the fly-ins in the coming bind start at 80 ms.
        animDelay = 0
        if (gridAdapter == null) {
            gridAdapter =
                object : CommonRecyclerAdapter<IdiomCharsBean.GridsBean>(
                    activity,
                    R.layout.item_answer_idiom
                ) {
                    // 格子的图标飞向福袋
                    private fun flyGridAnim(view: ImageView) {
                        // Sends the cell's image to the lucky pack and starts the pack pulse;
                        // startLuckyPackAnim does its work only once until animShown is cleared.
                        if (!isActivityGone() && luckyPackLayout != null && rootLayout != null) {
                            AnimUtils.flyIn(view, luckyPackLayout, activity, rootLayout, 1)
                            startLuckyPackAnim()
                        }
                    }

                    // GONE alone would keep the RecyclerView slot reserved, so unused cells also
                    // get zero width and height. Visible cells get wrap-content height and full
                    // column width back.
                    fun setVisibility(isVisible: Boolean, itemView: View) {
                        val itemParams = itemView.layoutParams as RecyclerView.LayoutParams
                        if (isVisible) {
                            itemParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            itemParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            itemView.visibility = View.VISIBLE
                        } else {
                            itemView.visibility = View.GONE
                            itemParams.height = 0
                            itemParams.width = 0
                        }
                        itemView.layoutParams = itemParams
                    }

                    override fun convert(
                        holder: CommonViewHolder,
                        item: IdiomCharsBean.GridsBean,
                        position: Int
                    ) {
                        val layoutView = holder.convertView
                        // Only real cells are drawn: a cell whose id is not its position stays
                        // collapsed.
                        if (item.id == position) {
                            setVisibility(true, layoutView)
                            layoutView.visibility = View.VISIBLE
                            val itemLay = holder.getView(R.id.itemLay) as FrameLayout
                            val idiomTv = holder.getView(R.id.idiomTv) as TextView
                            val animIv = holder.getView(R.id.animIv) as ImageView
                            animIv.visibility = View.VISIBLE
                            val selectAnimal = holder.getView(R.id.selectAnimal) as LottieAnimationView
                            val errorAnimal = holder.getView(R.id.errorAnimal) as LottieAnimationView
                            idiomTv.text = item.idiom
                            // Solved cell: white text on the right background, with both Lottie
                            // markers stopped. isShowAnim limits the scale and fly-in to one play
                            // per solve. Each newly solved cell adds 80 ms, so a four-cell idiom
                            // flies at 80, 160, 240 and 320 ms.
                            if (item.isComplete) {
                                idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_right)
                                idiomTv.setTextColor(activity!!.getColor(R.color.white))
                                selectAnimal.cancelAnimation()
                                selectAnimal.visibility = View.GONE
                                errorAnimal.cancelAnimation()
                                errorAnimal.visibility = View.GONE
                                if (!item.isShowAnim) {
                                    item.isShowAnim = true
                                    idiomTv.startAnimation(correctScaleAnim)
                                    animDelay += 80
                                    animIv.postDelayed(
                                        { flyGridAnim(animIv) }, animDelay.toLong()
                                    )
                                }
                            } else if (item.isSpace && !TextUtils.isEmpty(item.idiom)) {
                                if (!TextUtils.equals(item.idiom, item.rightKey)) {
                                    idiomTv.setTextColor(activity!!.getColor(R.color.color_ff2b2b))
                                    selectAnimal.cancelAnimation()
                                    selectAnimal.visibility = View.GONE
                                    if (item.isSelect) {
                                        idiomTv.setBackgroundResource(0)
                                        errorAnimal.visibility = View.VISIBLE
                                        errorAnimal.playAnimation()
                                        itemLay.startAnimation(wrongShakeAnim)

                                        ActionLogger.logWrong()
                                        if (guideCount == 0) {
                                            itemLay.post { showGuide(layoutView) }
                                        }
                                    } else{
                                        idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed)
                                        errorAnimal.cancelAnimation()
                                        errorAnimal.visibility = View.GONE
                                    }

                                } else {
                                    // Right character in an idiom not yet solved: normal text on
                                    // the confirmed background.
                                    idiomTv.setTextColor(activity!!.getColor(R.color.color_482e0c))
                                    idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed)
                                    errorAnimal.cancelAnimation()
                                    errorAnimal.visibility = View.GONE

                                }
                            } else if (item.isSpace && item.isSelect) {
                                // Empty selected blank: the select animation marks where the next
                                // key will go.
                                idiomTv.setBackgroundResource(0)
                                errorAnimal.cancelAnimation()
                                errorAnimal.visibility = View.GONE
                                selectAnimal.visibility = View.VISIBLE
                                selectAnimal.playAnimation()
                                idiomTv.setTextColor(activity!!.getColor(R.color.color_482e0c))
                            } else {
                                // Fixed characters and unselected empty blanks share the default
                                // look.
                                idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_default)
                                idiomTv.setTextColor(activity!!.getColor(R.color.color_482e0c))
                                selectAnimal.cancelAnimation()
                                selectAnimal.visibility = View.GONE
                                errorAnimal.cancelAnimation()
                                errorAnimal.visibility = View.GONE
                            }
                        } else {
                            setVisibility(false, layoutView)
                            layoutView.visibility = View.GONE
                        }
                    }
                }
        }
        // Runs on every call, so each new question rebinds the adapter to the refreshed grids list
        // and sets the click listener again.
        idiomGridRecycler?.adapter = gridAdapter
        gridAdapter?.replaceAll(grids)
        idiomGridRecycler?.visibility = View.VISIBLE
        gridAdapter?.setOnItemClickListener { holder, view, position ->
            onGridClick(
                holder,
                view,
                position
            )
        }
    }

    private fun setupAnswerWordList() {
        // Created once, so bindWordQuestion clears and refills the same list the adapter shows.
        if (idiomWords == null) {
            idiomWords = ArrayList()
        }
        if (answerWordAdapter == null) {
            answerWordAdapter = AnswerWordAdapter()
        }
        answerWordRecycler?.layoutManager = XLinearLayoutManager(activity)
        answerWordRecycler?.adapter = answerWordAdapter
        answerWordAdapter?.setOnItemClickListener(object :
            ItemClickListener {
            override fun onItemClick(
                @NonNull adapter: BaseQuickAdapter<*, *>,
                @NonNull view: View,
                position: Int
            ) {
                // Taps filtered by ClickFilter are dropped before the answer is judged.
                if (!ClickFilter.check()) return
                ActionLogger.logClick()
                val rightKey = idiomTwo?.right
                val idiomWord = idiomWords!![position]
                val selectAnswerKey = idiomWord.answerWord
                // 先让所有都是默认状态
                for (answer in idiomWords!!) {
                    answer.state = 0
                }
                // Right word: the row turns to state 1, the four fly-ins play, and the answer is
                // submitted after 1000 ms if the activity still exists. Wrong word: the row turns
                // to state 2, and all rows go back to 0 after 1000 ms so another word can be
                // tried.
                if (TextUtils.equals(rightKey, selectAnswerKey)) {
                    //选择正确，设置为正确状态
                    idiomWord.state = 1
                    answerWordAdapter?.notifyDataSetChanged()
                    playCorrectAnims()
                    ScheduleUtils.postDelayed(object : SafeRunnable() {
                        override fun run() {
                            if (isActivityGone()) {
                                return
                            }
                            // 提交答案
                            submitAnswer(0)
                        }
                    }, 1000L)
                } else {
                    //选择错误，设置为错误状态
                    idiomWord.state = 2
                    answerWordAdapter?.notifyDataSetChanged()
                    // 刷新item为默认状态
                    ScheduleUtils.postDelayed(object : SafeRunnable() {
                        override fun run() {
                            // 先让所有都是默认状态
                            for (answer in idiomWords!!) {
                                answer.state = 0
                            }
                            answerWordAdapter?.notifyDataSetChanged()
                        }
                    }, 1000L)
                }
            }
        })
    }

    override fun onClick(view: View) {
        // Builds a join point for this click and hands it to handleClickAdvice, which runs
        // dispatchClick inside a catch.
        val joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view)
        val aspect = AspectHolder.aspect()
        handleClickAdvice(this, view, joinPoint, aspect, joinPoint as ProceedingJoinPoint)
    }

    override fun onRefresh() {
        refreshPage()
    }

    fun getRootLayout(): View? {
        return rootLayout
    }

    fun onLevelUp() {
        showChangeSuccessDialog()
        presenter?.stopSpeak()
    }

    fun refreshPage() {
        // No question data is requested here; refresh only re-enables speech on the presenter and
        // reloads the tui ad.
        presenter?.enableSpeak()
        refreshTuiAd()
    }

    fun onRequestError(errorCode: Int, msg: String?) {
        // The refresh spinner is stopped first. Code 11007 shows the message as an error and logs
        // out of AppSession; 3002 opens the live view when the page data has one; any other code
        // shows its message as a plain toast.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        refreshLayout?.finishRefresh()
        if (errorCode == 11007) {
            if (!TextUtils.isEmpty(msg)) {
                msg?.let { ToastUtil.showError(it) }
            }
            AppSession.instance().logout()
        } else if (errorCode == 3002) {
            if (pageBean == null || pageBean!!.live == null) {
                return
            }
            listener?.openLive(pageBean!!.live)
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg)
        }
    }

    fun updatePageBean(bean: AnswerPageBean?) {
        if (isActivityGone()) {
            return
        }
        // Merges only the red-removal count, the withdrawal limit and a non-null live value;
        // without a loaded page the update is dropped.
        if (bean != null && pageBean != null) {
            pageBean!!.remove_red_num = bean.remove_red_num
            pageBean!!.withdrawal_limit = bean.withdrawalLimit
            if (bean.live != null) {
                pageBean!!.live = bean.live
            }
        }
    }

    private fun slideInView(view: View?) {
        // Replays the top-in animation with linear timing; clearAnimation first stops any run
        // still in progress.
        if (view == null || activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        val anim = AnimationUtils.loadAnimation(activity, R.anim.anim_top_in)
        anim.interpolator = LinearInterpolator()
        view.clearAnimation()
        view.startAnimation(anim)
    }

    fun setAnswerVisible(isVisible: Boolean) {
        if (rootLayout == null) {
            return
        }
        // Hiding before any answer has a result refreshes the page and leaves the root visible.
        // Otherwise hiding makes the board and key pad INVISIBLE and the root GONE, and showing
        // slides the scroll view in.
        if (!isVisible && answerResult == null) {
            refreshPage()
        } else {
            if (isVisible) {
                rootLayout?.visibility = View.VISIBLE
                // 显示动画
                slideInView(scrollView)
            } else {
                if (idiomGridRecycler == null || answerKeyRecycler == null) {
                    rootLayout?.visibility = View.GONE
                    return
                }
                idiomGridRecycler?.visibility = View.INVISIBLE
                answerKeyRecycler?.visibility = View.INVISIBLE
                rootLayout?.visibility = View.GONE
            }
        }
    }

    fun unregisterEvents() {
        // Counterpart to the registration in onCreateView; it also logs leaving the page.
        EventBus.getDefault().unregister(this)
        ActionLogger.logLeave()
    }

    fun onAnswerResult(result: AnswerResultBean) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || pageBean == null) {
            return
        }
        // Stored for onExit, onAdSkipEvent and setAnswerVisible.
        answerResult = result
        result.withdraw_rate_start
        result.withdraw_rate_end
        result.level_rate_start
        result.level_rate_end
        var doLevel = false
        // Start equal to end counts as a full lucky pack. With no question red record and a
        // non-negative rate, the listener gets onLevelRate; in every other case the done state is
        // loaded through loadRedPack.
        val isLevelUp = result.level_rate_start == result.level_rate_end
        if (isLevelUp && !result.isQuestion_red_record && result.level_rate_start >= 0) {
            reportLevelRate(result.level_rate_start, false)
            doLevel = true
        }
        if (!doLevel) {
            loadRedPack(false, true)
        }
    }

    fun highlightRightKey() {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        // Without key views or question data no tip can be shown, so AnswerGuideEvent(false) tells
        // subscribers the guide is over.
        if (answerKeyRecycler == null || answerKeyRecycler!!.childCount <= 0 || pageBean == null || pageBean!!.questions == null) {
            EventBus.getDefault().post(AnswerGuideEvent(false))
            return
        }
        var childAt2: View? = null
        var tv: View? = null
        // Finds the visible key whose text is rightKey. If it is in the first slot, it is swapped
        // into slot 2, or into slot 1 when there are only two keys, and the tip targets that
        // slot's view. Example: keys A B C with A right become C B A, and the tip points at the
        // third key. If no key matches, tv stays null and showAnswerTips ends the guide.
        for (i in 0 until answerKeyRecycler!!.childCount) {
            if (i >= answerKeyRecycler!!.childCount) {
                continue
            }
            val childAt = answerKeyRecycler!!.getChildAt(i)
            val keyTv = childAt.findViewById<TextView>(R.id.idiomKeyTv)
            if (keyTv == null || !TextUtils.equals(rightKey, keyTv.text)) {
                continue
            }
            if (i == 0 && answerKeyRecycler!!.childCount > 2) {
                Collections.swap(answerKeys, 0, 2)
                answerKeyAdapter?.replaceAll(answerKeys)
                childAt2 = answerKeyRecycler!!.getChildAt(2)
                tv = childAt2.findViewById(R.id.idiomKeyTv)
                break
            }
            if (i == 0 && answerKeyRecycler!!.childCount > 1) {
                Collections.swap(answerKeys, 0, 1)
                answerKeyAdapter?.replaceAll(answerKeys)
                childAt2 = answerKeyRecycler!!.getChildAt(1)
                tv = childAt2.findViewById(R.id.idiomKeyTv)
                break
            }
            childAt2 = childAt
            tv = keyTv
        }
        showAnswerTips(tv, childAt2)
    }

    fun onRedPack(qrdBean: RedPackageBean, isPass: Boolean) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        // A pass red pack plays the money animation and leaves passRedPending set for the
        // animation's end handler; any other red pack resets the pass ad counter and opens the red
        // pack dialog.
        if (isPass) {
            passRedPending = true
            showRedPack(qrdBean)
        } else {
            SpHelper.putInt("KEY_DT_CLOSE_PASS_AD_COUNT", 0)
            listener?.showRedPackDialog(qrdBean)
        }
    }

    fun onPageLoaded(questionIdiomBean: QuestionIdiomBean?) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        refreshLayout?.finishRefresh()
        // A page without questions cannot be shown, so a toast is shown and the activity is
        // closed.
        if (questionIdiomBean == null || questionIdiomBean.questions == null) {
            ToastUtil.show("获取题目失败！")
            activity?.finish()
            return
        }
        pageBean = questionIdiomBean
        val question = questionIdiomBean.questions
        txMoneyText?.text = "" + questionIdiomBean.withdrawal_limit
        levelText?.text = "第" + question.question_num + "题"
        idType = question.id_type
        // idType 1 shows the board and key pad; idType 2 shows the word list, and bindWordQuestion
        // then picks text or picture.
        if (idType == 1) {
            idiomGridRecycler?.visibility = View.VISIBLE
            answerKeyRecycler?.visibility = View.VISIBLE
            pictureQuestionIv?.visibility = View.GONE
            groupWordQuestion?.visibility = View.GONE
            answerWordRecycler?.visibility = View.GONE
            bindIdiomQuestion(question)
            bindAnswerKeys(question)
        } else if (idType == 2) {
            idiomGridRecycler?.visibility = View.GONE
            answerKeyRecycler?.visibility = View.GONE
            answerWordRecycler?.visibility = View.VISIBLE
            bindWordQuestion(question)
        }
        // A negative rate hides its bar. The lucky bar starts in whole levels, so start 3 and end
        // 5 fill 3 of 5; progress updates after a solve switch it to a scale of 100 per level.
        if (questionIdiomBean.level_rate_start < 0 || questionIdiomBean.level_rate_end < 0) {
            luckyPackLayout?.visibility = View.GONE
        } else {
            luckyPackLayout?.visibility = View.VISIBLE
            luckyPackProgress?.max = questionIdiomBean.level_rate_end
            luckyPackProgress?.progress = questionIdiomBean.level_rate_start
        }
        if (questionIdiomBean.withdraw_rate_start < 0 || questionIdiomBean.withdraw_rate_end < 0) {
            redPackLayout?.visibility = View.GONE
            redPackTipsText?.visibility = View.GONE
        } else {
            redPackLayout?.visibility = View.VISIBLE
            redPackProgress?.max = questionIdiomBean.withdraw_rate_end
            redPackProgress?.progress = questionIdiomBean.withdraw_rate_start
            // The rule text is parsed as HTML, and empty text hides its label.
            if (TextUtils.isEmpty(questionIdiomBean.withdraw_rule_msg)) {
                redPackTipsText?.visibility = View.GONE
            } else {
                redPackTipsText?.visibility = View.VISIBLE
                redPackTipsText?.text = Html.fromHtml(questionIdiomBean.withdraw_rule_msg)
            }
        }
        // The presenter is told the question is shown 500 ms after binding.
        answerKeyRecycler?.postDelayed({
            requestQuestionData()
        }, 500)
    }

    private fun requestQuestionData() {
        presenter?.onQuestionShown()
    }

    private fun bindIdiomQuestion(question: QuestionsBean) {
        idiomCharsList = question.idiom_one.idioms
        // Nothing is rebuilt when the question has no idioms; grids is already filled by the
        // setupIdiomGrid call in bindViews.
        if (idiomCharsList == null || idiomCharsList!!.isEmpty() || grids == null || grids!!.isEmpty()) {
            return
        }
        for (gridsBean in grids!!) {
            gridsBean.resetBean()
        }

        // Each idiom's cells are copied into grids at their id, so ids must lie in 0..80. Blank
        // cells start empty and keep their character in rightKey; fixed cells show theirs. An
        // idiom whose cell and character counts differ is skipped.
        for (bean in idiomCharsList!!) {
            val chars = bean.chars
            val bean1 = bean.grids
            if (null == bean1 ||
                bean1.isEmpty() ||
                null == chars ||
                bean1.size != chars.size
            ) {
                continue
            }
            for (i in bean1.indices) {
                val grids = bean1[i]
                if (grids.isSpace) {
                    grids.idiom = ""
                } else {
                    grids.idiom = chars[i]
                }
                // 保存填空格子的正确答案
                if (grids.isSpace) {
                    grids.rightKey = chars[i]
                    bean.isHasSpace = true
                }
                this.grids!![grids.id] = grids
            }
        }
        // 查询填空格子，并选中第一个
        for (gridsBean in grids!!) {
            // The first blank by position is selected, and its answer is kept in rightKey for the
            // tip.
            if (gridsBean.isSpace) {
                gridsBean.isSelect = true
                rightKey = gridsBean.rightKey
                break
            }
        }
        // Rebinds the adapter so the new cells are drawn.
        setupIdiomGrid()
    }

    private fun bindAnswerKeys(question: QuestionsBean) {
        // Each element of answer_str becomes one key, and the list is shuffled so the key order
        // does not follow the answer.
        val answer = question.answer_str
        if (answerKeyRecycler == null || answer == null) {
            return
        }
        if (answerKeys == null) {
            answerKeys = ArrayList()
        }
        answerKeys!!.clear()
        for (ts in answer) {
            answerKeys!!.add(AnswerKeyBean(ts))
        }

        answerKeys!!.shuffle()
        if (answerKeyAdapter == null) {
            answerKeyAdapter =
                object : CommonRecyclerAdapter<AnswerKeyBean>(
                    activity,
                    R.layout.item_answer_idiom_key
                ) {
                    override fun convert(
                        holder: CommonViewHolder,
                        item: AnswerKeyBean,
                        position: Int
                    ) {
                        holder.setText(R.id.idiomKeyTv, item.answer_str)
                        // A complete key is disabled and hidden; any other key is hidden only
                        // while it sits in a cell.
                        if (item.isComplete) {
                            holder.convertView.isEnabled = false
                            holder.setVisible(R.id.idiomKeyTv, false)
                        } else {
                            holder.setVisible(R.id.idiomKeyTv, !item.isHide)
                        }
                    }
                }
        }
        answerKeyRecycler?.adapter = answerKeyAdapter
        answerKeyAdapter?.replaceAll(answerKeys)
        answerKeyRecycler?.visibility = View.VISIBLE
        answerKeyAdapter?.setOnItemClickListener { holder, view, position ->
            onAnswerKeyClick(
                holder,
                view,
                position
            )
        }
    }

    private fun updateLuckyPackProgress() {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || luckyPackProgress == null) {
            return
        }
        // Adds the solved fraction of this board to the start level on a scale of 100 per level.
        // Example: start 3, end 5, and 2 of 4 idioms solved give 3.5, so progress is 350 of 500.
        if (idiomCharsList!!.isEmpty() || pageBean == null) return
        val start =
            pageBean!!.level_rate_start + completeCount / idiomCharsList!!.size.toFloat()
        luckyPackProgress?.max = pageBean!!.level_rate_end * 100
        luckyPackProgress?.progress = (start * 100).toInt()
    }

    /**
     * Delivered on the main thread when an ad is skipped; with a stored result it reports that
     * result's start rate as a non-lucky-pack level rate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        if (presenter == null || answerResult == null) {
            return
        }
        reportLevelRate(answerResult!!.level_rate_start, false)
    }


    //领取闯关红包后展示插屏
    private fun showClosePassCpAd() {
        // Runs 300 ms later. The stored counter goes up by one per call; while it is below
        // close_pass_ad_num, or that number is 0 or less, or there is no listener, only the new
        // count is saved. Example: with 3, the first two calls save 1 and 2, and the third one
        // goes on.
        ScheduleUtils.postDelayed(object : SafeRunnable() {
            override fun run() {
                if (isActivityGone()) return
                var passAdCount = SpHelper.getInt("KEY_DT_CLOSE_PASS_AD_COUNT", 0)
                passAdCount += 1
                AnswerLog.logAnswer("Answer-", "closePassRedShowCpAd() passAdCount=$passAdCount")
                AnswerLog.logAnswer("Answer-", "pageBean.getClose_pass_ad_num()=" + pageBean?.close_pass_ad_num)
                if (listener == null || passAdCount < pageBean!!.close_pass_ad_num || pageBean!!.close_pass_ad_num <= 0) {
                    SpHelper.putInt("KEY_DT_CLOSE_PASS_AD_COUNT", passAdCount)
                    AnswerLog.logAnswer("Answer-", "closePassRedShowCpAd() 不显示插屏广告")
                    return
                }
                AnswerLog.logAnswer("Answer-", "mPresenter.isShowTxDialog=" + presenter!!.normalUpgradeFlag)
                AnswerLog.logAnswer("Answer-", "mPresenter.isShowLevelDialog=" + presenter!!.passRedFlag)
                // With normalUpgradeFlag set, only a delay flag is stored and the saved counter is
                // left as it was. With passRedFlag the ad shows now and KEY_SHOW_LEVEL_DELAY is
                // set too; otherwise the ad shows alone. Showing resets the counter and stores
                // today's string.
                if (presenter!!.normalUpgradeFlag) {
                    SpHelper.putBoolean("KEY_CP_AD_PASS_RED_DELAY", true)
                    AnswerLog.logAnswer("Answer-", "closePassRedShowCpAd() 有提现弹窗时，延迟加载插屏广告")
                } else if (presenter!!.passRedFlag) {
                    listener!!.showClosePassAd()
                    SpHelper.putBoolean("IS_SHOW_CP_AD_ANSWER", true)
                    SpHelper.putInt("KEY_DT_CLOSE_PASS_AD_COUNT", 0)
                    SpHelper.putString("KEY_CP_AD_PASS_RED", LifeHelper.todayString())
                    SpHelper.putBoolean("KEY_SHOW_LEVEL_DELAY", true)
                    AnswerLog.logAnswer("Answer-", "closePassRedShowCpAd() 有升级弹窗时，应先弹插屏，关闭插屏之后再弹升级弹窗")
                } else {
                    listener!!.showClosePassAd()
                    SpHelper.putBoolean("IS_SHOW_CP_AD_ANSWER", true)
                    SpHelper.putInt("KEY_DT_CLOSE_PASS_AD_COUNT", 0)
                    SpHelper.putString("KEY_CP_AD_PASS_RED", LifeHelper.todayString())
                    AnswerLog.logAnswer("Answer-", "closePassRedShowCpAd() 插屏广告")
                }
            }
        }, 300.toLong())
    }

    private fun showMoneyAnim(money: String) {
        // Needs all three views. The amount is shown with a "+" prefix and the Lottie plays once;
        // its end handler from setupRewardAnim does the follow-up.
        if (moneyAnimLayout == null || addMoneyAnim == null || addMoneyText == null) {
            return
        }
        addMoneyText?.text = "+$money"
        moneyAnimLayout?.visibility = View.VISIBLE
        addMoneyAnim?.playAnimation()
    }

    // 领取红包/关卡奖励动画
    private fun setupRewardAnim() {
        // Sets the money Lottie to play once from reward_tips.json, with images in reward_tips. On
        // start it shows the toolbar. On end it hides the toolbar and the overlay, calls
        // fetchUserInfo and loadRedPack, and, if a pass red pack was pending, clears the flag and
        // schedules the pass ad.
        val lottieAnim = addMoneyAnim ?: return
        lottieAnim.setRenderMode(RenderMode.AUTOMATIC)
        addMoneyAnim?.imageAssetsFolder = "reward_tips"
        addMoneyAnim?.setAnimation("reward_tips.json")
        addMoneyAnim?.repeatCount = 0
        addMoneyAnim?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (isActivityGone()) {
                    return
                }
                if (toolBarLayout != null) {
                    toolBarLayout?.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isActivityGone()) {
                    return
                }
                if (addMoneyAnim == null || moneyAnimLayout == null) {
                    return
                }
                if (toolBarLayout != null) {
                    toolBarLayout?.visibility = View.INVISIBLE
                }
                addMoneyAnim?.cancelAnimation()
                moneyAnimLayout?.visibility = View.GONE
                AnswerLog.log("AnswerPresenter", "---onAnimationEnd---getUserInfo--")
                fetchUserInfo()
                loadRedPack(passRedPending, true)
                if (passRedPending) {
                    passRedPending = false
                    showClosePassCpAd()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * True when the activity is null, finishing or destroyed; delayed callbacks check it before
     * touching views.
     */
    internal fun isActivityGone(): Boolean {
        return (activity == null || activity!!.isFinishing || activity!!.isDestroyed)
    }

    private fun fetchUserInfo() {
        presenter?.onPause()

    }

    fun onStop() {
    }

    fun onDetach() {
    }

    private fun startSpeaking() {
        // Both preferences default to true, and speech starts only when both are on.
        val speakSpeed = SpHelper.getBoolean("KEY_OPEN_ANSWER_SPEAK", true)
        val speakVoice = SpHelper.getBoolean("KEY_OPEN_ANSWER_VOICE", true)
        if (!speakVoice || !speakSpeed) return
        SpeakHelper.instance().init()
        AnswerLog.log(TAG, "---SpeakHelper init---")
        // The callbacks only log; onDone and onError both log the end of speech.
        SpeakHelper.instance().setListener(object : SpeakListener {
            override fun onStart() {
                AnswerLog.log(TAG, "---SpeakHelper onStart---")
                ActionLogger.logSpeakStart()
            }

            override fun onDone() {
                AnswerLog.log(TAG, "---SpeakHelper onDone---")
                ActionLogger.logSpeakEnd()
            }

            override fun onError() {
                AnswerLog.log(TAG, "---SpeakHelper onError---")
                ActionLogger.logSpeakEnd()
            }
        })
        AnswerLog.log(TAG, "---SpeakHelper startSpeaking---" + idiomTwo?.topic)
        // idiomTwo is set by bindWordQuestion before it schedules this call.
        SpeakHelper.instance().speak(idiomTwo!!.topic)
    }

    /**
     * Pulses the lucky pack at 750 ms and moves its bar forward a whole level at 850 ms. Unlike
     * startLuckyPackAnim it has no animShown gate, so each right word schedules both steps.
     */
    private fun scheduleLuckyPackAnim() {
        ScheduleUtils.postDelayed(object : SafeRunnable() {
            override fun run() {
                if (isActivityGone()) {
                    return
                }
                AnswerLog.log("AnswerIdiomView", "---showLuckyPackAnim---")
                playScaleAnim(luckyPackLayout)
                ActionLogger.logLuckyPackShow()
            }
        }, 750L)
        ScheduleUtils.postDelayed(object : SafeRunnable() {
            override fun run() {
                advanceLuckyPackProgress()
            }
        }, 850L)
    }

    /**
     * Same schedule as scheduleLuckyPackAnim, but gated by animShown and with fractional progress
     * from updateLuckyPackProgress.
     */
    private fun startLuckyPackAnim() {
        if (animShown) return
        animShown = true
        ScheduleUtils.postDelayed(object : SafeRunnable() {
            override fun run() {
                if (isActivityGone()) {
                    return
                }
                AnswerLog.log("AnswerIdiomView", "---showLuckyPackAnim---")
                playScaleAnim(luckyPackLayout)
                ActionLogger.logLuckyPackShow()
            }
        }, 750L)
        ScheduleUtils.postDelayed(object : SafeRunnable() {
            override fun run() {
                updateLuckyPackProgress()
            }
        }, 850L)
    }

    private fun advanceLuckyPackProgress() {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || luckyPackProgress == null) {
            return
        }
        if (pageBean == null) return
        // Example: start 3 and end 5 give progress 400 of 500.
        val start = pageBean!!.level_rate_start + 1
        luckyPackProgress?.max = pageBean!!.level_rate_end * 100
        luckyPackProgress?.progress = (start * 100).toInt()
    }

    private fun showChangeSuccessDialog() {
        // The dialog cannot be closed by back or by an outside touch, and the upgrade request is
        // sent right after it is shown.
        val builder = XPopup.Builder(activity)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        val view: BasePopupView = ChangeSuccessDialog(activity!!)
        builder.asCustom(view)
        view.show()
        presenter?.requestUserUpgrade("0", "2")
    }

    fun playScaleAnim(view: View?) {
        // One animation instance is shared across calls. CycleInterpolator(1) grows the view to
        // 1.1 and back, and repeatCount 3 gives four runs of 200 ms.
        if (luckyPackScaleAnim == null) {
            luckyPackScaleAnim = ScaleAnimation(1f, 1.1f, 1f, 1.1f, 1, 0.5f, 1, 0.5f)
        }
        luckyPackScaleAnim?.interpolator = CycleInterpolator(1f)
        luckyPackScaleAnim?.repeatCount = 3
        luckyPackScaleAnim?.duration = 200
        view?.startAnimation(luckyPackScaleAnim)
    }

    @SuppressLint("ResourceType")
    private fun showAnswerTips(targetText: View?, targetGrid: View?) {
        // A null target ends the guide through AnswerGuideEvent(false). The overlay uses alpha 180
        // and a 10 dp rounded highlight, does not close by itself, and stays until the tip
        // component is tapped.
        if (isActivityGone()) return
        if (targetText == null) {
            EventBus.getDefault().post(AnswerGuideEvent(false))
            return
        }
        if (guideShowing) return
        guideShowing = true
        val builder = GuideBuilder()
        builder.setTargetView(targetText)
        builder.setAutoDismiss(false)
        builder.setAlpha(180)
        builder.setHighTargetCorner(flat.dp(activity, 10f))
        builder.setExitAnimationId(R.anim.anim_fade_out)
        val component = ComponentAnswerTips()
        builder.addComponent(component)
        val guide = builder.createGuide()
        guide.setShouldCheckLocInWindow(false)
        guide.setShouldCheckLocInWindow(false)
        guide.show(activity)
        component.setOnTipsClick {
            onGuideFinished(guide, targetGrid)
        }
    }

    private fun onGuideFinished(guide: Guide, targetGrid: View?) {
        // Dismisses the guide, clears guideShowing and stores KEY_ANSWER_GUIDE_2. It then performs
        // a click on the highlighted key's view and tells subscribers the guide has ended.
        guide.dismiss()
        guideShowing = false
        presenter?.requestGuide("update")
        SpHelper.putBoolean("KEY_ANSWER_GUIDE_2", true)
        targetGrid?.performClick()
        EventBus.getDefault().post(AnswerGuideEvent(false))
    }

    @SuppressLint("ResourceType")
    private fun showGuide(targetGrid: View?) {
        // Skipped once KEY_ANSWER_GUIDE_3 is saved, which happens on dismiss. guideCount rises
        // before showing, so the adapter stops posting more attempts. The overlay is fully
        // transparent, and dismissing it clicks the wrong cell.
        if (isActivityGone()) return
        if (targetGrid == null) return
        if (SpHelper.getBoolean("KEY_ANSWER_GUIDE_3", false)) {
            return
        }
        if (guideShowing) return
        guideCount++
        val builder = GuideBuilder()
        builder.setTargetView(targetGrid)
        builder.setAlpha(0)
        builder.setExitAnimationId(R.anim.anim_fade_out)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {
                guideShowing = true
            }

            override fun onDismiss() {
                guideShowing = false
                SpHelper.putBoolean("KEY_ANSWER_GUIDE_3", true)
                targetGrid.performClick()
            }

        })
        val target = AnswerGuideComponent()
        builder.addComponent(target)
        val guide = builder.createGuide()
        guide.setShouldCheckLocInWindow(false)
        guide.show(activity)
    }

    private fun reportLevelRate(levelRateNum: Int, isLuckPack: Boolean) {
        listener?.onLevelRate(levelRateNum, isLuckPack)
    }

    fun onWinningProbability(qrdBean: WinningProbabilityBean) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        listener?.onWinningProbability(qrdBean)

    }

    fun onExit() {
        if (answerResult == null) return
        if (!isActivityGone()) {
            // Returns early before any answer. On a first question red with user_flow_Nums at most
            // 1, the listener gets a lucky pack level rate with this fixed value; otherwise the
            // exit state is loaded.
            if (pageBean != null && pageBean!!.isIs_first_get_question_red && pageBean!!.user_flow_Nums <= 1) {
                reportLevelRate(99999999, true)
                return
            }
        }
        loadRedPack(passRedPending, false)
    }


    fun loadRedPack(isPass: Boolean?, isExit: Boolean) {
        // Passes isExit as the second flag of showDoneState; the first flag is always true.
        if(isExit){
            presenter?.showDoneState(true, true)
        }else{
            presenter?.showDoneState(true, false)
        }

    }

    fun showRedPack(qrdBean: RedPackageBean) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        // A zero or negative amount skips the animation and loads the done state at once.
        if (qrdBean.red <= 0.0) {
            loadRedPack(false, true)
        } else {
            showMoneyAnim("" + qrdBean.red)
        }
    }

    private fun onGridClick(holder: RecyclerView.ViewHolder?, view: View?, position: Int) {
        // Out-of-range positions, solved cells and fixed cells are ignored. An empty blank is just
        // selected. A filled blank is selected, emptied and synced to its idiom, and the key
        // placed there, whose id equals the cell id, is shown again and freed with id -1.
        if (grids == null || grids!!.size <= position || position < 0) return
        val gridBean = grids!![position]

        ActionLogger.logClick()
        if (gridBean == null || gridBean.isComplete || !gridBean.isSpace) {
            return
        }
        if (TextUtils.isEmpty(gridBean.idiom)) {
            selectGridById(gridBean.id)
            gridAdapter?.notifyDataSetChanged()
        } else {
            selectGridById(gridBean.id)
            // 点击格子删除汉字，并显示按钮
            gridBean.idiom = ""
            gridAdapter?.notifyDataSetChanged()
            syncGridIdiom(gridBean)
            // 恢复对应的答案按钮
            if (answerKeys == null || answerKeys!!.isEmpty()) {
                return
            }
            for (key in answerKeys!!) {
                if (key.id == gridBean.id) {
                    key.isHide = false
                    key.id = -1
                    break
                }
            }
            answerKeyAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 选中此ID
     */
    private fun selectGridById(id: Int) {
        // Selects exactly the cell with this id. isShowAnim is set on every cell so a rebind does
        // not replay the solved animation.
        for (gridBean in grids!!) {
            gridBean.isShowAnim = true
            gridBean.isSelect = gridBean.id == id
        }
    }

    private fun onAnswerKeyClick(holder: RecyclerView.ViewHolder?, view: View?, position: Int) {
        if (!ClickFilter.check()) return
        // Stale positions are ignored, and hidden keys are already placed so they cannot be used
        // again.
        if (answerKeys == null || answerKeys!!.size <= position || position < 0) return
        currentAnswerKey = answerKeys!![position]

        ActionLogger.logClick()
        if (currentAnswerKey == null || currentAnswerKey!!.isHide) {
            return
        }
        if (grids == null || grids!!.isEmpty()) {
            return
        }

        // 查询是否有选中的格子
        var selectGridBean: IdiomCharsBean.GridsBean? = null
        // A key goes only into the selected cell; with no selected cell the tap does nothing.
        for (gridBean in grids!!) {
            if (gridBean.isSelect) {
                selectGridBean = gridBean
                break
            }
        }
        if (selectGridBean == null) {
            return
        }
        // Replacing a character first frees the key that was in this cell, so each placed key
        // matches exactly one cell.
        if (!TextUtils.isEmpty(selectGridBean.idiom)) {
            if (answerKeys != null && !answerKeys!!.isEmpty()) {
                for (key in answerKeys!!) {
                    if (key.id == selectGridBean.id) {
                        key.isHide = false
                        key.id = -1
                        break
                    }
                }
                answerKeyAdapter?.notifyDataSetChanged()
            }
        }

        selectGridBean.idiom =
            currentAnswerKey!!.answer_str
        // notifyItemChanged by cell id works because grids keeps each cell at the index of its id.
        gridAdapter?.notifyItemChanged(selectGridBean.id)
        currentAnswerKey!!.isHide = true
        // Links key and cell both ways for later removal, then copies the character into the idiom
        // data before the check.
        currentAnswerKey!!.id = selectGridBean.id
        answerKeyAdapter?.notifyItemChanged(position)
        syncGridIdiom(selectGridBean)
        checkIdiomCompletion()
    }

    /**
     * 把格子的文字同步到成语数据
     */
    private fun syncGridIdiom(gridBean: IdiomCharsBean.GridsBean?) {
        // Every grid entry with this id, in every idiom, takes the cell's new text.
        if (gridBean == null || idiomCharsList == null || idiomCharsList!!.isEmpty()) return
        for (charsBean in idiomCharsList!!) {
            val girds = charsBean.grids
            for (i in girds.indices) {
                if (girds[i].id == gridBean.id) {
                    girds[i].idiom = gridBean.idiom
                }
            }
        }
    }

    /**
     * 检查答案
     */
    private fun checkIdiomCompletion() {
        if (idiomCharsList == null || idiomCharsList!!.isEmpty()) {
            return
        }
        // completeCount is rebuilt from zero on each check.
        completeCount = 0
        for (bean in idiomCharsList!!) {
            if (bean.isComplete) {
                completeCount++
            } else {
                val grids = bean.grids
                var isOneComplete = false
                // An idiom counts as solved when every blank holds its rightKey, and the loop
                // stops at the first blank that does not. An idiom without blanks is never marked
                // solved here, but it also never blocks submission because its isHasSpace stays
                // false.
                for (gridsBean in grids) {
                    if (null == gridsBean || !gridsBean.isSpace) {
                        continue
                    }
                    isOneComplete = !TextUtils.isEmpty(gridsBean.idiom) &&
                            TextUtils.equals(gridsBean.idiom, gridsBean.rightKey)
                    if (!isOneComplete) {
                        break
                    }
                }
                bean.isComplete = isOneComplete
                if (isOneComplete) {
                    Log.e("xiaoming", "rightKey6666-isComplete:" + currentAnswerKey!!.answer_str)
                    this.completeCount++
                    finishOneIdiom(grids)//完成一个成语后
                } else {
                    // For an unsolved idiom, the selection moves on only when the cell of the last
                    // key now holds its correct character; a wrong character keeps the cell
                    // selected so it shows as an error.
                    if (!(this.grids == null || this.grids!!.isEmpty())) {
                        // 当前答案字所在的格子是否没有填错
                        var isAllDelete = true
                        for (gridsBean1 in this.grids!!) {
                            if (currentAnswerKey != null && currentAnswerKey!!.id == gridsBean1.id &&
                                !TextUtils.equals(gridsBean1.idiom, gridsBean1.rightKey)
                            ) {
                                isAllDelete = false
                                break
                            }
                        }
                        Log.e("xiaoming", "rightKey6666-isComplete-no:" + currentAnswerKey!!.answer_str)
                        if (isAllDelete) {
                            // 取消所有格子的选中
                            for (gridsBean1 in this.grids!!) {
                                gridsBean1.isSelect = false
                            }
                            // If a solved idiom contains the character, the first empty blank on
                            // the board is selected. Otherwise the last unsolved idiom containing
                            // it (index 0 if none does) is used, and its last empty blank is
                            // selected; if it has none, no cell stays selected.
                            var hasComplete = false
                            var selectIndex = 0
                            for (index in idiomCharsList!!.indices) {
                                val chars = idiomCharsList!![index].chars
                                if (chars.contains(currentAnswerKey!!.answer_str) && idiomCharsList!![index].isComplete) {
                                    hasComplete = true
                                } else if (chars.contains(currentAnswerKey!!.answer_str)) {
                                    selectIndex = index
                                }
                            }

                            Log.e("xiaoming", "hasComplete:$hasComplete")
                            if (hasComplete) {
                                for (gridsBean2 in this.grids!!) {
                                    if (gridsBean2.isSpace && TextUtils.isEmpty(gridsBean2.idiom)) {
                                        Log.e("xiaoming", "选中的bean:" + GsonUtils.toJson(gridsBean2))
                                        //选中汉字
                                        gridsBean2.isSelect = true
                                        break
                                    }
                                }
                            } else {
                                val currentBean1 = idiomCharsList!![selectIndex]
                                Log.e("xiaoming", "当前成语数据:" + GsonUtils.toJson(currentBean1))
                                var selectId: Int? = null
                                for (gridsBean5 in currentBean1.grids) {
                                    if (gridsBean5.isSpace && TextUtils.isEmpty(gridsBean5.idiom.trim())) {
                                        selectId = gridsBean5.id
                                    }
                                }

                                for (gridsBean6 in this.grids!!) {
                                    if (gridsBean6.id == selectId) {
                                        gridsBean6.isSelect = true
                                    }
                                }
                            }
                        }
                        gridAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        // 提交答案的判定
        var isNext = true
        // Submission waits until every idiom with blanks is solved; then submitAnswer runs after
        // 1500 ms if the activity still exists.
        for (bean in idiomCharsList!!) {
            if (bean.isHasSpace && !bean.isComplete) {
                isNext = false
                break
            }
        }
        if (isNext) {
            ScheduleUtils.postDelayed(object : SafeRunnable() {
                override fun run() {
                    if (isActivityGone()) {
                        return
                    }
                    // 提交答案
                    submitAnswer(0)
                }
            }, 1500L)
        }
    }

    /**
     * Marks this idiom's cells solved with isShowAnim false, so convert plays the scale and fly-in
     * once for each. It deselects solved cells and selects the first empty blank in id order.
     * Resetting animDelay and animShown makes the new round start from 80 ms and pulse the pack
     * once.
     */
    private fun finishOneIdiom(girds: List<IdiomCharsBean.GridsBean>) {
        if (this.grids == null || this.grids!!.isEmpty()) {
            return
        }
        for (rightGfs in this.grids!!) {
            for (gf in girds) {
                if (gf.id == rightGfs.id) {
                    rightGfs.isComplete = true
                    rightGfs.isShowAnim = false
                }
            }
        }

        for (bean in this.grids!!) {
            if (bean.isComplete) {
                bean.isSelect = false
            }
            if (bean.isSpace && TextUtils.isEmpty(bean.idiom)) {
                Log.e("xiaoming", "complete-选中的GRID-BENA:" + GsonUtils.toJson(bean))
                bean.isSelect = true
                break
            }
        }

        if (gridAdapter == null) return
        animDelay = 0
        animShown = false
        gridAdapter?.notifyDataSetChanged()
    }

    private fun submitAnswer(isTimeOut: Int) {
        // Stops any speech, asks the presenter to load the ad with the question number and the
        // time-out flag as strings, then reloads the tui ad; pageBean must already be set.
        SpeakHelper.instance().reset()
        val questions = pageBean!!.questions
        if (presenter != null && questions != null) {
            presenter?.loadAd(questions.question_num.toString() + "", isTimeOut.toString() + "")
        }
        refreshTuiAd()
    }

    private fun showHowToPlay() {
        listener?.onHowToPlay()
    }

    private fun bindWordQuestion(question: QuestionsBean) {
        idiomTwo = question.idiom_two
        // A picture topic is loaded as an image into pictureQuestionIv, and a text topic is shown
        // and spoken 500 ms later. The word list is then rebuilt with every row in state 0, so
        // idioms must not be null.
        if (idiomTwo == null) return
        wordQuestionText?.text = idiomTwo!!.topic
        if (idiomTwo!!.isIs_tu_pian) {
            pictureQuestionIv?.visibility = View.VISIBLE
            groupWordQuestion?.visibility = View.GONE
            ImageLoader.load(activity, idiomTwo!!.topic, pictureQuestionIv)
            Glide.with(activity!!)
                .load(idiomTwo!!.topic)
                .into(pictureQuestionIv!!)
            AnswerLog.logAnswer("AnswerIdiomView", "idiomTwoBean.getTopic() =" + idiomTwo!!.topic)
        } else {
            pictureQuestionIv?.visibility = View.GONE
            groupWordQuestion?.visibility = View.VISIBLE
            wordQuestionText?.text = idiomTwo!!.topic
            ScheduleUtils.runDelayed(object : SafeRunnable() {
                override fun run() {
                    if (isActivityGone()) {
                        return
                    }
                    startSpeaking()
                }
            }, 500L)
        }
        val list = idiomTwo!!.idioms
        idiomWords!!.clear()
        for (word in list!!) {
            idiomWords!!.add(IdiomTwoWordBean(word, 0))
        }
        answerWordAdapter?.setNewData(idiomWords)
    }

    private fun refreshTuiAd() {
        // Without the tui ad view nothing is loaded; otherwise it loads the fallback ad id with 5
        // as its second argument.
        if (tuiAdView == null) {
            return
        }
        val adId = AdCodeIdUtils.fallbackAdIdTwo
        tuiAdView?.loadAd(adId.toString() + "", 5)
    }
}
