/*
 * Tests the answer-challenge activity under Robolectric against a local BackendServer, covering
 * its grid, keyboard, timers, popups, withdrawals, lottery and guides. Each test seeds the
 * backend's questions and counters, then opens the page through open(). It waits for asynchronous
 * results with waitUntil and reads state back from the adapters behind the grid and keyboard
 * lists, and from the topmost shown popup in the window's decor view. The @Before hook clears a
 * static click record, starts the server and points ApiRequest at it through a system property.
 * The @After hook tears down every controller in opened before stopping the server, so any page a
 * test starts must be added to opened.
 */
package com.garrilix.answerqy.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.R
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.AnswerKeyBean
import com.garrilix.common.bean.IdiomCharsBean
import com.garrilix.common.network.ApiRequest
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ClickFilter
import unnamed.SpHelper
import java.time.Duration

// A phone's height: the page doesn't fit Robolectric's default small screen.
@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class AnswerQYActivityTest {
    /**
     * Reassigned when a test stops the server and starts a new one, as the failed-load test does;
     * teardown stops whichever instance is current.
     */
    private lateinit var backend: BackendServer
    /**
     * Holds every controller built here, including the lottery pages, so teardown can walk each
     * one back through pause, stop and destroy.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * The most recently opened answer page; every view helper looks up through it, so after reopen
     * they read the new instance.
     */
    private lateinit var page: Activity

    @Before
    fun startBackend() {
        // Robolectric starts each test's clock anew while ClickFilter remembers the last test's clicks.
        (ClickFilter::class.java.getDeclaredField("lastTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The base URL comes from the running server and is published as a system property, which
        // must be in place before any page is opened.
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        // The first-run key guide is seen.
        SpHelper.putBoolean("KEY_ANSWER_GUIDE_2", true)
        // Both guides are marked seen for every test; the guide test turns them back off itself.
        SpHelper.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
    }

    @After
    fun stopBackend() {
        // reopen clears the list after destroying its pages, so no controller reaches this point
        // twice.
        opened.forEach { it.pause().stop().destroy() }
        backend.stop()
        // A JVM-wide property outlives the test, so it is removed along with the server it named.
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
    }

    /**
     * Sleeps 10 ms of real time between checks so work on other threads can post to the main
     * looper, then drains it; fails with "timed out" after ten real seconds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            // idle() runs only tasks already due and leaves the clock where it is, so timer-driven
            // changes need settle instead.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Moves the main-looper clock forward, by 50 ms by default, running each task that falls due;
     * settle(1000) lets one-second ticks fire.
     */
    private fun settle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    // Started the way the answer home starts it.
    private fun open(): Activity {
        // setup() takes the activity through create, start, resume and visible, and the controller
        // is recorded for teardown.
        page = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().also { opened += it }.get()
        return page
    }

    private fun openWithQuestions() {
        // Bracketed characters become blank cells, so this question's grid reads "一||一|||龙|点|睛".
        // Its keyboard holds the bracketed characters followed by the first argument's characters,
        // "心意画天地".
        backend.addQyQuestion("天地", "一[心]一[意]", "[画]龙点睛")
        backend.addQyQuestion("山水", "[守]株待兔", "对[牛]弹琴")
        open()
        // Five keys are question 1's three answers plus two extra characters; their arrival is how
        // these tests know loading finished.
        waitUntil { keys().size == 5 }
        settle()
    }

    // The page closed and started again, on the same question.
    private fun reopen() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        // The new page loads from the same backend, so server settings changed since the last
        // load, such as the rules link, now take effect.
        open()
        waitUntil { keys().size == 5 }
        settle()
    }

    private fun text(id: Int) = page.findViewById<TextView>(id).text.toString()

    /**
     * Reads the adapter's data rather than the views, so cells can be checked whether or not they
     * are laid out.
     */
    @Suppress("UNCHECKED_CAST")
    private fun cells() = (page.findViewById<RecyclerView>(R.id.tipsList).adapter as BaseQuickAdapter<IdiomCharsBean.GridsBean, *>).data

    @Suppress("UNCHECKED_CAST")
    private fun keys() = (page.findViewById<RecyclerView>(R.id.optionsList).adapter as BaseQuickAdapter<AnswerKeyBean, *>).data

    /**
     * A blank cell gives an empty field, so "一||一" reads as one, blank, one.
     */
    private fun cellTexts() = cells().joinToString("|") { it.idiom ?: "" }

    /**
     * Keys hidden after use are left out, so the string lists only the keys still free, in
     * keyboard order.
     */
    private fun freeKeys() = keys().filter { !it.isHide }.joinToString("") { it.answer_str }

    private fun tapCell(index: Int) {
        // The cell needs a bound view holder, which exists only once it is laid out; the tall
        // screen from @Config makes room for the whole grid.
        page.findViewById<RecyclerView>(R.id.tipsList).findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        settle()
    }

    // A key is pressed only while it is shown and enabled, as a finger would.
    private fun tapKey(key: String) {
        // Takes the first visible key with that character; with none, indexOfFirst gives -1 and
        // the lookup below fails.
        val position = keys().indexOfFirst { it.answer_str == key && !it.isHide }
        val view = page.findViewById<RecyclerView>(R.id.optionsList).findViewHolderForAdapterPosition(position)!!.itemView
        // performClick fires the listener even on a disabled view, so this check is what stands in
        // for a finger.
        assertTrue("$key can't be pressed", view.isEnabled)
        view.performClick()
        settle()
    }

    private fun click(id: Int) {
        page.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Popups are added as children of the decor view; the last one that is showing is taken as the
     * top one, so a popup that replaced another is the one found.
     */
    private fun popup() = (page.window.decorView as ViewGroup).let { decor ->
        (0 until decor.childCount).map { decor.getChildAt(it) }.lastOrNull { it is BasePopupView && it.isShow }
    }

    private fun popupText(id: Int) = popup()!!.findViewById<TextView>(id).text.toString()

    private fun clickPopup(id: Int) {
        popup()!!.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Cells 1, 3 and 4 are the blanks of 一[心]一[意] and [画]龙点睛 in the eight-cell grid. Cell 1 starts
     * selected; cells 3 and 4 are tapped to select them before their keys.
     */
    private fun fillFirstQuestion() {
        tapKey("心")
        tapCell(3)
        tapKey("意")
        tapCell(4)
        tapKey("画")
    }

    @Test
    fun theQuestionLoadsItsGridKeyboardAndHeader() {
        openWithQuestions()

        assertEquals("一||一|||龙|点|睛", cellTexts())
        // Cell 1, the first blank, is selected as soon as the question loads.
        assertTrue(cells()[1].isSelect)
        assertEquals("心意画天地", freeKeys())
        assertEquals("第1关", text(R.id.questionIndicator))
        assertEquals("能量 5", text(R.id.tvLives))
        assertEquals("再闯10关可提现0.30元", text(R.id.answerTipText))
        assertEquals(View.GONE, page.findViewById<View>(R.id.errorLayout).visibility)
    }

    @Test
    fun aFailedLoadShowsTheErrorLayoutAndLoadAgainLoads() {
        // Stopping the server before the page opens makes the first load fail.
        backend.stop()
        open()
        waitUntil { page.findViewById<View>(R.id.errorLayout).visibility == View.VISIBLE }

        // The new server gets its own base URL, so the property is set again before load again
        // runs.
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        backend.addQyQuestion("天地", "一[心]一[意]")
        click(R.id.loadAgain)
        // Four cells are the single two-blank idiom added here.
        waitUntil { page.findViewById<View>(R.id.errorLayout).visibility == View.GONE && cells().size == 4 }
    }

    @Test
    fun withNoQuestionThePageSaysSoAndLeaves() {
        // No question was added to the backend, so the load returns none.
        open()
        waitUntil { page.isFinishing }
        assertEquals("获取题目失败！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCellTakesTheKeyTappedAWrongOneIsSwappedAndATappedCellGivesItsKeyBack() {
        openWithQuestions()

        // 天 is wrong for cell 1. It fills the cell but leaves it selected, so the next key
        // replaces it and 天 comes back to the keyboard.
        tapKey("天")
        assertEquals("天", cells()[1].idiom)
        assertTrue(cells()[1].isSelect)
        assertEquals("心意画地", freeKeys())
        tapKey("心")
        assertEquals("心", cells()[1].idiom)
        // The right character clears the selection, which is why the next key has nowhere to go.
        assertFalse(cells()[1].isSelect)
        assertEquals("意画天地", freeKeys())
        // With no cell chosen, a key changes nothing: the right character stays.
        tapKey("意")
        assertEquals("心", cells()[1].idiom)
        assertEquals("意画天地", freeKeys())

        // Tapping the filled cell empties and reselects it, and 心 returns, restoring all five keys
        // in their first order.
        tapCell(1)
        waitUntil { freeKeys() == "心意画天地" }
        assertEquals("", cells()[1].idiom)
        assertTrue(cells()[1].isSelect)
    }

    @Test
    fun aFilledGridPassesTheQuestionAndThePassDialogLeadsToTheNext() {
        openWithQuestions()
        fillFirstQuestion()

        // The last blank completes the question; the pass reaches the server, then the pass popup
        // shows.
        waitUntil { popup() != null }
        assertEquals(1, backend.qyPassed())
        assertEquals("已闯过第1关", popupText(R.id.tvContent))
        clickPopup(R.id.tvConfirm)
        // In question 2's grid "|株|待|兔|对||弹|琴", the blanks are cells 0 and 5.
        waitUntil { text(R.id.questionIndicator) == "第2关" }
        assertEquals("|株|待|兔|对||弹|琴", cellTexts())
        // The page shows question 2's grid and keys, not question 1's.
        waitUntil { shown(R.id.tipsList, R.id.idiomTv) == cellTexts() && shown(R.id.optionsList, R.id.idiomKeyTv) == "守|牛|山|水" }
    }

    /**
     * Joins the texts of the views a list has actually laid out, to compare what is drawn with the
     * adapter data.
     */
    private fun shown(list: Int, text: Int) = page.findViewById<RecyclerView>(list).let { rv ->
        (0 until rv.childCount).joinToString("|") { rv.getChildAt(it).findViewById<TextView>(text).text }
    }

    @Test
    fun theLastQuestionPassedFinishesTheChallenge() {
        // With a single question, passing it is passing the last one.
        backend.addQyQuestion("天地", "一[心]一[意]", "[画]龙点睛")
        open()
        waitUntil { keys().size == 5 }
        settle()
        fillFirstQuestion()

        waitUntil { page.isFinishing }
        // Passing the last question sets the shared appViewModel's cgFinished to true.
        assertEquals(true, appViewModel.cgFinished.value)
    }

    /**
     * The most recent dialog being shown is taken as the full-screen ad.
     */
    private fun fullScreenAdShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    private fun passFirstQuestionToTheOffer() {
        // With qyWithdrawLevel at 1, passing question 1 brings up the withdrawal offer instead of
        // the plain pass popup.
        backend.qyWithdrawLevel = 1
        openWithQuestions()
        fillFirstQuestion()
        waitUntil { popup() != null }
        assertEquals("恭喜获得提现特权", popupText(R.id.tvTitle))
    }

    @Test
    fun turningTheOfferDownIsRememberedForTheLevelAndShowsAnInterstitial() {
        passFirstQuestionToTheOffer()
        clickPopup(R.id.tvCancel)

        // The level whose offer was turned down, 1, is stored under this key.
        assertEquals(1, SpHelper.getInt("KEY_DT_QY_TXTQ_LEVEL_CLOSE"))
        assertTrue(fullScreenAdShowing())
    }

    @Test
    fun takingTheOfferWithdrawsItAndAFailedChannelCanBeChanged() {
        // A balance of 1.0 covers the 0.30 offer, unlike in the test below.
        backend.setBalance(1.0)
        backend.qyTxType = 2
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE")
        passFirstQuestionToTheOffer()
        clickPopup(R.id.tvConfirm)
        waitUntil { popup()?.findViewById<TextView>(R.id.tvTitle)?.text == "提现金额" }
        assertEquals("¥0.3", popupText(R.id.tvContent))

        // WeChat isn't bound: the withdrawal fails, by Alipay it goes.
        clickPopup(R.id.tvConfirm)
        waitUntil { popup()?.findViewById<TextView>(R.id.tvTitle)?.text == "提现失败" }
        assertEquals("换支付宝提现", popupText(R.id.tvCancel))
        clickPopup(R.id.tvCancel)
        waitUntil { popup()?.findViewById<TextView>(R.id.tvTitle)?.text == "提现成功" }
        assertEquals("¥0.30已提现到支付宝", popupText(R.id.tvContent))
        // 1.0 minus 0.30 leaves 0.7, compared within 1e-9 because these are doubles.
        assertEquals(0.7, backend.balance(), 1e-9)
    }

    @Test
    fun anOfferAboveTheBalanceEndsThePage() {
        // Without setBalance, the balance here doesn't cover 0.30, so confirming the amount ends
        // the page with a toast.
        passFirstQuestionToTheOffer()
        clickPopup(R.id.tvConfirm)
        waitUntil { popup()?.findViewById<TextView>(R.id.tvTitle)?.text == "提现金额" }
        clickPopup(R.id.tvConfirm)

        assertEquals("账户红包余额不足!", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }

    @Test
    fun theTickerCountsTimeEnergyDoubleSpeedAndTheVideoPassCooldown() {
        // 100 seconds left shows as 00:01:40. The next point is due in 2 seconds, and the
        // video-pass cooldown is also 2 seconds.
        backend.qyRemainingTime = 100
        backend.qyLives = 4
        backend.qyNextLiveTime = 2
        backend.qySjjsbTime = 1
        backend.qyAdPassCd = 2
        openWithQuestions()

        // The first tick came with the question.
        assertEquals("剩余 0天 00:01:40", text(R.id.progressText))
        assertEquals("00:02 双倍恢复", text(R.id.tvLiveTime))
        assertEquals("00:02", text(R.id.adPassButton))
        assertFalse(page.findViewById<View>(R.id.adPassButton).isEnabled)
        // One second on: 100 becomes 99, shown as 00:01:39. The point countdown loses 2 seconds,
        // reaching 0 and restarting at 01:00, and the cooldown goes from 2 to 1.
        settle(1000)
        assertEquals("剩余 0天 00:01:39", text(R.id.progressText))
        // Double speed took two seconds off at once: the point has come, and the server gives it.
        assertEquals("01:00", text(R.id.tvLiveTime))
        assertEquals("00:01", text(R.id.adPassButton))
        waitUntil { text(R.id.tvLives) == "能量 5" }
        // Another second takes the cooldown to 0, so the button gets its label back and is
        // enabled.
        settle(1000)
        assertEquals("看视频过关", text(R.id.adPassButton))
        assertTrue(page.findViewById<View>(R.id.adPassButton).isEnabled)
    }

    @Test
    fun aFastPassFillsTheSelectedCellWithItsKeyButNotWithoutEnergy() {
        openWithQuestions()
        // The bracketed number follows the server's qyFastNum, which drops from 3 to 2 below.
        assertEquals("快速通关(3)", text(R.id.prevButton))

        click(R.id.prevButton)
        waitUntil { cells()[1].idiom == "心" }
        assertEquals("意画天地", freeKeys())
        assertEquals(2, backend.qyFastNum)
        waitUntil { text(R.id.prevButton) == "快速通关(2)" }
    }

    @Test
    fun withoutEnergyNoFastPassAndTheSignInOpensByItselfOnce() {
        backend.qyLives = 0
        openWithQuestions()

        click(R.id.prevButton)
        assertEquals("能量值不足!", ShadowToast.getTextOfLatestToast())
        // The sign-in popup opens only after a delay, which settle covers by moving the clock 3000
        // ms; the stored flag keeps it from opening by itself again.
        settle(3000)
        waitUntil { popup() != null }
        assertEquals("每日签到", popupText(R.id.tvTitle))
        assertTrue(SpHelper.getBoolean("KEY_DT_QY_SIGN_IN_SHOW"))
    }

    @Test
    fun aVideoPassesTheQuestionWithinTheDaysPassesAndItsCooldown() {
        openWithQuestions()
        click(R.id.adPassButton)
        // The ad shows first; the pass reaches the server while it is up.
        assertTrue(fullScreenAdShowing())
        waitUntil { backend.qyPassed() == 1 }
        assertEquals(2, backend.qyAdPassDayNum)

        waitUntil { popup() != null }
        clickPopup(R.id.tvConfirm)
        waitUntil { text(R.id.questionIndicator) == "第2关" }
        settle(1000)
        // The cooldown that followed keeps the button off; its guard says so too.
        assertEquals("01:00", text(R.id.adPassButton))
        assertFalse(page.findViewById<View>(R.id.adPassButton).isEnabled)
        page.findViewById<View>(R.id.adPassButton).performClick()
        assertEquals("冷却中，请稍候", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVideoForEnergyAddsAPoint() {
        openWithQuestions()
        // Drives the reward video directly with the CONTINUE event code, the path that grants a
        // point of energy.
        val presenter = com.garrilix.ad.msdk.presenter.RewardVideoPresenter.create(page)
        presenter.setRewardInfo(com.garrilix.common.event.EventCode.CONTINUE, "", "")
        presenter.show(5000, page)

        waitUntil { ShadowToast.getTextOfLatestToast() == "增加能量值成功!" }
        // Five points plus the one from the video.
        assertEquals(6, backend.qyLives)
        settle(2000)
        waitUntil { text(R.id.tvLives) == "能量 6" }
    }

    @Test
    fun signingInGivesTheDaysEnergy() {
        openWithQuestions()
        click(R.id.answerSignIv)
        waitUntil { popup() != null }
        clickPopup(R.id.tvConfirm)

        // This toast uses a custom view, so its text is read from the view instead of
        // getTextOfLatestToast.
        waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textView)?.text == "恭喜获得能量+1" }
        waitUntil { text(R.id.tvLives) == "能量 6" }
    }

    // The lottery page as the challenge opens it, for a result.
    private fun openLottery(): Activity {
        click(R.id.lotteryButton)
        // The lottery is started for a result; its intent is replayed into a
        // BaseReplaceFragmentActivity controller, which is recorded for teardown.
        val started = shadowOf(page).nextStartedActivityForResult
        val lottery = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, started.intent).setup().also { opened += it }.get()
        // The draw count appearing is the sign that the lottery's data has loaded.
        waitUntil { lottery.findViewById<TextView>(R.id.residue_times).text.isNotEmpty() }
        return lottery
    }

    private fun spin(lottery: Activity): Float {
        val wheel = lottery.findViewById<ViewGroup>(R.id.wheelSurfView)
        // GO is found by content description; single() fails unless exactly one view matches.
        val go = ArrayList<View>().also { wheel.findViewsWithText(it, "GO", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        go.performClick()
        // Waits for the wheel to start turning, then 3100 ms for it to stop, and returns where it
        // stopped within one turn.
        waitUntil { wheel.getChildAt(0).rotation != 0f }
        settle(3100)
        return wheel.getChildAt(0).rotation % 360f
    }

    @Test
    fun theLotteryDrawsAPrizeAndTheChallengeReloadsAfterIt() {
        // Prize 1 is a point of energy, as the toast and the lives below show.
        backend.lotteryResults.add(1)
        openWithQuestions()
        val lottery = openLottery()
        assertEquals("(3次)", lottery.findViewById<TextView>(R.id.residue_times).text)

        spin(lottery)
        assertEquals("获得能量+1", ShadowToast.getTextOfLatestToast())
        assertTrue(lottery.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(lottery).resultCode)
        // Robolectric doesn't carry the lottery's result back to the page by itself, so RESULT_OK
        // is fed in directly, and the page then reloads with six points.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivity ?: android.content.Intent(), Activity.RESULT_OK, null)
        waitUntil { text(R.id.tvLives) == "能量 6" }
    }

    @Test
    fun theWheelStopsOnEachPrizesSlot() {
        // One queued result per spin, in order.
        backend.lotteryResults.addAll(listOf(1, 2, 3))
        openWithQuestions()
        // Slots 1, 2 and 8 of eight, clockwise from the pointer at the top.
        for (angle in listOf(337.5f, 292.5f, 22.5f)) {
            // Each slot is 45°, and slot n's centre sits at 360 − (n − 0.5) × 45: n = 1 gives
            // 337.5, n = 2 gives 292.5, and n = 8 gives 22.5.
            assertEquals(angle, spin(openLottery()), 0.01f)
        }
        // The toast left by the third spin, from result 3.
        assertEquals("获得现金红包0.10元", ShadowToast.getTextOfLatestToast())
        // The three spins used the three draws shown earlier as "(3次)", so this page's GO only
        // answers with a toast.
        val spent = openLottery()
        spent.findViewById<ViewGroup>(R.id.wheelSurfView).let { wheel ->
            ArrayList<View>().also { wheel.findViewsWithText(it, "GO", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()
        }
        settle()
        assertEquals("本日抽奖次数已用尽", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withNoDrawsLeftTheLotteryStaysShut() {
        // With no draws left for the day, the page refuses before starting any lottery page.
        backend.lotteryDayDraws = 0
        openWithQuestions()
        click(R.id.lotteryButton)
        assertEquals("今日抽奖次数已用完", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    @Test
    fun theRulesOpenTheirPageOrSayThereIsNone() {
        openWithQuestions()
        click(R.id.headerLabel)
        assertEquals("暂无链接", ShadowToast.getTextOfLatestToast())

        // The link is read when the page loads, hence the reopen.
        backend.qyRulesLink = "https://localhost/rules"
        reopen()
        settle(1000)
        click(R.id.headerLabel)
        val started = shadowOf(page).nextStartedActivity
        assertEquals(com.garrilix.common.web.WebActivity::class.java.name, started.component!!.className)
        assertEquals("https://localhost/rules", started.getStringExtra("web_url"))
    }

    @Test
    fun backInPartTimeModeAsksBeforeLeaving() {
        // A nonzero qyPartTime puts the page in part-time mode: the progress view shows and the
        // normal content is hidden.
        backend.qyPartTime = 10
        backend.qyPartTimeMax = 20
        openWithQuestions()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.partTimeProgress).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.contentContainer).visibility)

        // Back doesn't finish the page at once; it asks first, and cancel leaves.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        assertEquals("兼职模式进行中，离开后将结束", popupText(R.id.tvContent))
        clickPopup(R.id.tvCancel)
        assertTrue(page.isFinishing)
    }

    @Test
    fun theMarqueeShowsRecentWithdrawals() {
        // One withdrawal record gives one marquee line.
        backend.addWithdrawal("0.30", "已到账")
        openWithQuestions()
        waitUntil { page.findViewById<View>(R.id.viewFlipperLay).visibility == View.VISIBLE }
        settle()
        assertEquals("用户1刚刚提现了0.30元", (page.findViewById<ViewGroup>(R.id.viewFlipper).getChildAt(0) as TextView).text)
    }

    @Test
    fun theFirstRunGuidesPointAtTheRightKeyThenAtTheFastPass() {
        // The key guide counts as not yet seen for this load.
        SpHelper.putBoolean("KEY_ANSWER_GUIDE_2", false)
        openWithQuestions()
        waitUntil { keys().any { it.isShowGuide } }
        assertEquals("心", keys().single { it.isShowGuide }.answer_str)
        // With the guide shown, the keyboard is in a different order: 心 sits at position 2 instead
        // of 0.
        assertEquals("心", keys()[2].answer_str)

        SpHelper.putBoolean("KEY_ANSWER_GUIDE_2", true)
        SpHelper.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)
        reopen()
        // The fast-pass guide is taken as the decor view's last child.
        val guide = (page.window.decorView as ViewGroup).let { decor -> decor.getChildAt(decor.childCount - 1) }
        val hint = ArrayList<View>().also { guide.findViewsWithText(it, "能量充足时，点这里快速通关", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, hint.size)
        // Clicking the guide runs a fast pass, filling selected cell 1 with its key.
        guide.performClick()
        waitUntil { cells()[1].idiom == "心" }
    }
}
