/*
 * Exercises the answer page end to end against a local BackendServer. Each test sets the backend's
 * questions, lives, packets or levels, opens the page through its router path, then taps grid
 * cells, keys and dialog buttons while it advances the main looper. The content root holds two
 * children, the result panel at index 0 and the question page at index 1, and most assertions read
 * one of them or the shown dialogs. The grid and the keys are RecyclerViews, so the page is
 * measured and laid out after opening and after each cell or key tap, so their view holders exist.
 * @Before marks both guides as seen; only the guide test clears the backend's flag again.
 */
package com.quateto.shenguanji.activity

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.network.ApiRequest
import com.quateto.shenguanji.R
import com.quateto.shenguanji.adapter.AnswerWordAdapter
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ClickFilter
import unnamed.RouterHelper
import unnamed.SpHelper
import java.time.Duration

@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class AnswerActivityTest {
    private lateinit var backend: BackendServer
    /**
     * Lateinit because it is assigned in open; stopBackend checks isInitialized so that a test
     * failing before open still stops the backend.
     */
    private lateinit var host: ActivityController<AnswerActivity>

    @Before
    fun startBackend() {
        (ClickFilter::class.java.getDeclaredField("lastTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        backend.answerGuideSeen = true
        SpHelper.putBoolean("KEY_ANSWER_GUIDE_3", true)
    }

    @After
    fun stopBackend() {
        if (::host.isInitialized) host.pause().stop().destroy()
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
    }

    private fun settle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            // Unlike idle, each round also moves the clock 10 ms, so delayed posts fall due while
            // the test waits for network replies.
            settle(10)
        }
    }

    /** Opened as the home's route opens it; the question on screen. */
    private fun open(question: Int = 1) {
        RouterHelper.navigate("/app/AnswerActivity")
        // The route records the started intent on the application; the activity is built from that
        // same intent.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        host = Robolectric.buildActivity(AnswerActivity::class.java, intent).setup()
        // Waits until the level text names the requested question, which is question 1 by default.
        waitUntil { text(page(), R.id.levelTv) == "第${question}题" }
        laidOut()
    }

    /**
     * The single child of android.R.id.content, whose children are the panel and the page.
     */
    private fun root() = (host.get().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup

    /** The page of the question and the result panel under it. */
    private fun page() = root().getChildAt(1)

    private fun panel() = root().getChildAt(0)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun laidOut() {
        val content = host.get().findViewById<View>(android.R.id.content)
        // An exact 1080 by 4000 px layout lets every grid and key position get a holder.
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, and
        // the !! in cell would then throw.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 4000)
    }

    private fun grid() = page().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * id is an adapter position counted across the whole grid. With twoIdioms, position 0 is the
     * given 一, 1 is the first blank and 18 holds 画.
     */
    private fun cell(id: Int) = grid().findViewHolderForAdapterPosition(id)!!.itemView.findViewById<TextView>(R.id.idiomTv)

    private fun tapCell(id: Int) {
        grid().findViewHolderForAdapterPosition(id)!!.itemView.performClick()
        // The 600 ms lets the cell's handling finish before the grid is laid out again.
        settle(600)
        laidOut()
    }

    private fun keys() = page().findViewById<RecyclerView>(R.id.answerLLy).let { keys ->
        (0 until keys.childCount).map { keys.getChildAt(it) }
    }

    /**
     * Finds a key by its shown text and throws NoSuchElementException if no key shows the word.
     */
    private fun key(word: String) = keys().first { it.findViewById<TextView>(R.id.idiomKeyTv).text == word }

    private fun tapKey(word: String) {
        key(word).performClick()
        settle(600)
        laidOut()
    }

    private fun tap(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        settle(600)
    }

    /**
     * Collects the texts of all TextViews depth first; views that are neither TextView nor
     * ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the last shown dialog that is still showing and has any text containing word, or
     * null, so waitUntil can poll for it.
     */
    private fun dialog(word: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains(word) } }

    private fun clickIn(word: String, button: String) {
        // Finds the first TextView, depth first, whose whole text equals button; a partial match
        // doesn't count.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == button -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Both !! make a missing dialog or button fail at once, rather than letting the test click
        // nothing.
        find(dialog(word)!!.window!!.decorView)!!.performClick()
        settle(600)
    }

    /** Fills the two idioms of the first question right; the answer goes in 1.5 s later. */
    private fun answerIdioms() {
        tapKey("心")
        tapKey("睛")
        // Waits 1600 ms, past the 1.5 s delay before the answer is sent.
        settle(1600)
    }

    /**
     * Judging by the keys asserted below, the first argument adds extra keys: 天 and 地 appear
     * beside the bracketed 心 and 睛, and the brackets mark the blanks.
     */
    private fun twoIdioms() = backend.addAnswerIdioms("天地", "一[心]一意", "画龙点[睛]")

    @Test
    fun opensTheQuestionWithMoneyLivesProgressAndRule() {
        backend.answerWithdrawEvery = 5
        twoIdioms()
        open()
        assertEquals("0.30", text(page(), R.id.txMoneyTv))
        assertEquals(3, page().findViewById<ProgressBar>(R.id.luckyPackPb).max)
        assertEquals("再答对5题可提现", text(page(), R.id.redPackTipsText))
        // The grid: the given characters, the blanks empty, the first blank selected; the keys.
        assertEquals("一", cell(0).text.toString())
        assertEquals("", cell(1).text.toString())
        assertEquals("画", cell(18).text.toString())
        assertEquals(setOf("天", "地", "心", "睛"), keys().map { it.findViewById<TextView>(R.id.idiomKeyTv).text.toString() }.toSet())
        assertEquals("5", text(panel(), R.id.lifeSumTv))
        assertEquals("已满", text(panel(), R.id.lifeTimeTv))
    }

    @Test
    fun theGridTakesKeysShowsWrongOnesAndSubmitsWhenAllAreRight() {
        twoIdioms()
        // A second question with one blank, so that next has a question to open.
        backend.addAnswerIdioms("", "守株待[兔]")
        open()
        tapKey("天")
        assertEquals("天", cell(1).text.toString())
        // The wrong key is drawn in color_ff2b2b, and its key is hidden below.
        assertEquals(host.get().getColor(R.color.color_ff2b2b), cell(1).currentTextColor)
        assertEquals(View.GONE, key("天").findViewById<View>(R.id.idiomKeyTv).visibility)
        // Tapping the wrong cell gives its key back.
        tapCell(1)
        assertEquals("", cell(1).text.toString())
        assertEquals(View.VISIBLE, key("天").findViewById<View>(R.id.idiomKeyTv).visibility)
        answerIdioms()
        waitUntil { panel().visibility == View.VISIBLE }
        // One answer has reached the backend, and the panel has replaced the page.
        assertEquals(1, backend.answerNum())
        assertEquals(View.GONE, page().visibility)
        assertEquals("第1题", text(panel(), R.id.levelTv))
        // One life spent: the 5 shown on opening drop to 4.
        assertEquals("4", text(panel(), R.id.lifeSumTv))
        // The analysis opens and closes, next goes on to the next question.
        tap(panel(), R.id.toExplainIv)
        assertEquals(View.VISIBLE, panel().findViewById<View>(R.id.questionAnalyzeLay).visibility)
        tap(panel(), R.id.toNextIv)
        waitUntil { page().visibility == View.VISIBLE && text(page(), R.id.levelTv) == "第2题" }
        tap(panel(), R.id.toHomeIv)
        // The panel's home button finishes the answer activity.
        assertTrue(host.get().isFinishing)
    }

    @Test
    fun aWordQuestionMarksTheWrongWordAndSubmitsTheRightOne() {
        // The passed state numbers read 2 for a wrong choice and 1 for the right one; all go back
        // to 0 after 1100 ms.
        backend.addAnswerWords("比喻死守狭隘经验", false, "守株待兔", "画龙点睛", "一心一意")
        open()
        assertEquals("比喻死守狭隘经验", text(page(), R.id.tvWordQuestion))
        val words = page().findViewById<RecyclerView>(R.id.rvAnswerWord)
        val adapter = words.adapter as AnswerWordAdapter
        fun tapWord(word: String) {
            words.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.answerWord == word })!!.itemView.performClick()
            settle(100)
        }
        tapWord("画龙点睛")
        // 画龙点睛 is not the answer to this question, so it is marked 2.
        assertEquals(2, adapter.data.first { it.answerWord == "画龙点睛" }.state)
        settle(1100)
        assertTrue(adapter.data.all { it.state == 0 })
        settle(600)
        tapWord("守株待兔")
        assertEquals(1, adapter.data.first { it.answerWord == "守株待兔" }.state)
        settle(1100)
        // Only the right word sends an answer, and the panel then shows.
        waitUntil { backend.answerNum() == 1 && panel().visibility == View.VISIBLE }
    }

    @Test
    fun withoutLivesNextOffersALifeAndTheFreeOneIsAdded() {
        // With a single life, the one answer spends it, and the panel then shows 0.
        backend.lives = 1
        twoIdioms()
        backend.addAnswerIdioms("", "守株待[兔]")
        open()
        answerIdioms()
        waitUntil { panel().visibility == View.VISIBLE }
        assertEquals("0", text(panel(), R.id.lifeSumTv))
        tap(panel(), R.id.toNextIv)
        waitUntil { dialog("体力不足") != null }
        clickIn("体力不足", "免费领取体力")
        waitUntil { ShadowToast.getTextOfLatestToast() == "增加体力成功！" }
        // The free life goes through the backend (1) and the panel's count (1).
        assertEquals(1, backend.lives)
        assertEquals("1", text(panel(), R.id.lifeSumTv))
        // A video's life: the reward video's event adds one more.
        EventBus.getDefault().post(ContinueEvent(5000, TaskType.LIVE))
        waitUntil { backend.lives == 2 }
    }

    @Test
    fun livesRunOutToTheirLastWay() {
        // Only the wheel is left: the dialog offers it; nothing at all: the toast.
        backend.answerFreeLives = 0
        backend.answerAdLives = 0
        twoIdioms()
        open()
        // Lives are zeroed after opening, so the page loads normally and only the retry meets the
        // empty count.
        backend.lives = 0
        tap(page(), R.id.againAnswerIv)
        waitUntil { dialog("体力不足") != null }
        clickIn("体力不足", "去抽奖领体力")
        // The wheel option starts LotteryActivity from the answer activity itself.
        assertEquals(LotteryActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)
        backend.lotteryDayDraws = 0
        settle(1100)
        tap(page(), R.id.againAnswerIv)
        // The toast is matched through its view's texts rather than getTextOfLatestToast, because
        // the assertion reads the toast's view.
        waitUntil { ShadowToast.shownToastCount() > 0 && texts(ShadowToast.getLatestToast().view!!).contains("体力值不足") }
    }

    @Test
    fun aFullLuckyPackOffersTheRedPacketOpenedByVideoOrClosed() {
        // A lucky pack of 1 fills after the first right question, so the packet dialog follows the
        // first answer.
        backend.answerLuckyPack = 1
        // Under 0.5 the packet's dialog says 答题赚现金 once its key is in.
        backend.answerRed = 0.3
        twoIdioms()
        backend.addAnswerIdioms("", "守株待[兔]")
        open()
        answerIdioms()
        waitUntil { dialog("恭喜获得答题红包") != null }
        // Opened: the video, then the packet into the balance and its dialog.
        waitUntil { dialog("恭喜获得答题红包")!!.findViewById<View>(R.id.contentTv2).visibility == View.VISIBLE }
        dialog("恭喜获得答题红包")!!.findViewById<View>(R.id.openLay).performClick()
        settle(600)
        waitUntil { dialog("恭喜获得现金红包") != null }
        // The opened packet's 0.3 is now the whole balance.
        assertEquals(0.3, backend.balance(), 1e-9)
        clickIn("恭喜获得现金红包", "开心收下")
        waitUntil { panel().visibility == View.VISIBLE }
        // The next question's packet closed: the smaller packet, counted up on the page.
        tap(panel(), R.id.toNextIv)
        waitUntil { text(page(), R.id.levelTv) == "第2题" }
        laidOut()
        tapKey("兔")
        settle(1600)
        waitUntil { dialog("恭喜获得答题红包")?.findViewById<View>(R.id.contentTv2)?.visibility == View.VISIBLE }
        dialog("恭喜获得答题红包")!!.findViewById<View>(R.id.closeIv).performClick()
        // Closing still credits the smaller packet: 0.3 + 0.1 brings the balance above 0.39, and
        // the page counts the +0.1 up.
        waitUntil { backend.balance() > 0.39 }
        waitUntil { text(page(), R.id.addMoneyTv) == "+0.1" }
    }

    @Test
    fun aLevelReachedOpensTheLevelDialogWhoseButtonUpgrades() {
        backend.answerLevels.add(0, arrayOf(1, "县丞", 1))
        twoIdioms()
        open()
        answerIdioms()
        waitUntil { dialog("解锁新官职") != null }
        assertTrue(texts(dialog("解锁新官职")!!.window!!.decorView).contains("县丞"))
        clickIn("解锁新官职", "立即升官")
        // The upgrade's reward: offered to withdraw.
        waitUntil { backend.userLevel == 2 }
        // The reward offer is an XPopup view attached to the decor view, not a Dialog, so it is
        // read with popupTexts rather than dialog.
        waitUntil { popupTexts().any { it.contains("0.3") } }
    }

    /**
     * Collects the texts of every BasePopupView that is a direct child of the window's decor view.
     */
    private fun popupTexts() = (host.get().window.decorView as ViewGroup).let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<com.lxj.xpopup.core.BasePopupView>().flatMap { texts(it) }
    }

    @Test
    fun eachUpgradeModeTakesItsWay() {
        // The level dialog's answer by the upgrade modes the last answer stored: closed with normal mode 2, the
        // interstitial; the button with withdrawal mode 1, the upgrade at once; with mode 3, after a video.
        twoIdioms()
        open()
        // Takes the first fragment of the activity; the cast throws if it isn't the
        // AnswerIdiomFragment.
        val fragment = host.get().supportFragmentManager.fragments.first() as com.quateto.shenguanji.fragment.AnswerIdiomFragment
        fun level(button: String, withdrawal: Int, normal: Int) {
            SpHelper.putInt("KEY_WITHDRAWAL_UPGRADE", withdrawal)
            SpHelper.putInt("KEY_NORMAL_UPGRADE", normal)
            // Stores both modes, then waits 1100 ms before showLevelDialog is called directly with
            // a LevelBean parsed from JSON.
            settle(1100)
            fragment.showLevelDialog(com.google.gson.Gson().fromJson("{\"type\":1,\"title\":\"县丞\"}", com.garrilix.common.bean.LevelBean::class.java))
            waitUntil { dialog("解锁新官职") != null }
            if (button == "close") dialog("解锁新官职")!!.findViewById<View>(R.id.closeIv).performClick() else clickIn("解锁新官职", button)
            settle(600)
        }
        level("close", 1, 2)
        // Closing with normal mode 2 brings the dialog that contains 广告, which is then dismissed.
        waitUntil { dialog("广告") != null }
        clickIn("广告", "关闭")
        // upLevel is set again before each upgrade by button; each upgrade raises userLevel by
        // one, to 2 and then 3.
        backend.upLevel = 1
        level("立即升官", 1, 1)
        waitUntil { backend.userLevel == 2 }
        backend.upLevel = 1
        level("立即升官", 3, 1)
        waitUntil { backend.userLevel == 3 }
    }

    @Test
    fun theGuidePointsAtTheRightKeyAndItsTipFillsTheBlank() {
        backend.answerGuideSeen = false
        twoIdioms()
        open()
        settle(600)
        // With the backend's guide flag cleared, the guide tip appears over the window after
        // opening.
        waitUntil { texts(host.get().window.decorView).contains("点这个字填入格子") }
        // The tip is the key: tapping it fills the blank and marks the guide seen.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == "点这个字填入格子" -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(host.get().window.decorView)!!.performClick()
        settle(600)
        waitUntil { backend.answerGuideSeen }
        laidOut()
        // The tip filled the first blank with 心, and the guide's text is gone.
        assertEquals("心", cell(1).text.toString())
        assertFalse(texts(host.get().window.decorView).contains("点这个字填入格子"))
    }

    @Test
    fun theAdsShowAndAStoppedAccountOrASkippedAdHaveTheirAnswers() {
        twoIdioms()
        open()
        // The bottom ads: the feed ad and the 推啊 placeholder.
        waitUntil { texts(page().findViewById(R.id.tt_ad_container)).contains("广告") }
        // The second ad view's text starts with 推啊广告.
        assertTrue(text(page(), R.id.tui_a).startsWith("推啊广告"))
        // A stopped account: the answer is refused with 11007, its message shown and the user logged out.
        SpHelper.putString("KEY_USER_UID", "42")
        // walletStatus 2 makes the backend refuse the answer; the uid stored above is expected to
        // be cleared.
        backend.walletStatus = 2
        answerIdioms()
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号已停用" }
        assertEquals("", unnamed.UserManager.getInstance().uid)
        // A skipped ad once a result is in: the answer red packet.
        backend.walletStatus = 0
        // The retry button empties the grid again, so the same two idioms can be answered once
        // more.
        tap(page(), R.id.againAnswerIv)
        waitUntil { cell(1).text.isEmpty() }
        laidOut()
        answerIdioms()
        waitUntil { panel().visibility == View.VISIBLE }
        // The AdSkipEvent is posted only once the result panel shows; the packet dialog is
        // expected to follow.
        EventBus.getDefault().post(com.garrilix.common.event.AdSkipEvent())
        waitUntil { dialog("恭喜获得答题红包") != null }
    }
}
