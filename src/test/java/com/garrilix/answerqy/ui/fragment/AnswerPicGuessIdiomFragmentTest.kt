/*
 * Opens AnswerPicGuessIdiomFragment in a BaseReplaceFragmentActivity, the way the home starts it,
 * against an in-process BackendServer seeded with picture-guess questions. Each test plays it
 * through the views: tiles in rvAnswer fill slots in rvIdiom, tips and removals are spent, red
 * papers are claimed and the finishing dialog closes the page. Popups are found among the shown
 * BasePopupViews on the page's decor view, and full-screen ads as the latest Robolectric dialog,
 * closed through their 关闭 view. Counts the backend hands out are set on it before openPage, and
 * stored counts are read back through SpHelper.
 */
package com.garrilix.answerqy.ui.fragment

import android.app.Activity
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.R
import com.garrilix.common.app.AppConfig
import com.garrilix.common.network.ApiRequest
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.IdiomItem
import unnamed.SpHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnswerPicGuessIdiomFragmentTest {
    private lateinit var backend: BackendServer
    private lateinit var page: Activity
    /**
     * Every controller built, home and page alike, so stopBackend can tear all of them down.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stopBackend() {
        // A page left open would still hear the next test's events.
        opened.forEach { it.pause().stop().destroy() }
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun settle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun text(id: Int) = page.findViewById<TextView>(id).text.toString()

    // Today's questions, then the page opened the way the answer home opens it.
    private fun openPage(vararg more: Array<String>) {
        // Arguments are the answer, the hint, then the tiles in order, so tiles 0, 2, 4 and 6
        // spell the first answer and tiles 0 to 3 the second.
        backend.addPicGuessQuestion("画龙点睛", "一条龙的画", "画", "虎", "龙", "山", "点", "水", "睛", "云", "风", "雨", "花", "月")
        backend.addPicGuessQuestion("守株待兔", "树下等兔子", "守", "株", "待", "兔", "山", "水")
        // Each extra array uses the same layout: answer, hint, then its tiles.
        more.forEach { backend.addPicGuessQuestion(it[0], it[1], *it.copyOfRange(2, it.size)) }
        open()
        waitUntil { text(R.id.tvHint) == "一条龙的画" }
        settle()
    }

    private fun open() {
        // BaseReplaceFragmentActivity.start needs a running activity to start from; its intent is
        // read back with nextStartedActivity and built into the page.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }.get()
        BaseReplaceFragmentActivity.start(AnswerPicGuessIdiomFragment(), home)
        page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity).setup()
            .also { opened += it }.get()
    }

    private fun list(id: Int) = page.findViewById<RecyclerView>(id)

    /**
     * Both lists are BaseQuickAdapters of IdiomItem; the tests read state and text from their
     * data.
     */
    @Suppress("UNCHECKED_CAST")
    private fun items(id: Int) = (list(id).adapter as com.chad.library.adapter.base.BaseQuickAdapter<IdiomItem, *>).data

    private fun tap(id: Int, position: Int) {
        // The position must already be laid out, or the !! throws.
        list(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    private fun tapTiles(vararg positions: Int) = positions.forEach { tap(R.id.rvAnswer, it) }

    private fun slotTexts() = items(R.id.rvIdiom).joinToString("") { it.text }

    /**
     * Placed tiles are hidden, so only tiles still free appear here, in list order.
     */
    private fun visibleTiles() = (0 until list(R.id.rvAnswer).childCount).map { list(R.id.rvAnswer).getChildAt(it) }
        .filter { it.visibility == View.VISIBLE }.joinToString("") { (it as TextView).text }

    private fun click(id: Int) {
        page.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Popups attach to the page's decor view; the last one still shown is the top one, or null
     * when none is.
     */
    private fun popup() = (page.window.decorView as ViewGroup).let { decor ->
        (0 until decor.childCount).map { decor.getChildAt(it) }.lastOrNull { it is BasePopupView && it.isShow }
    }

    private fun popupText(id: Int) = popup()!!.findViewById<TextView>(id).text.toString()

    private fun clickPopup(id: Int) {
        popup()!!.findViewById<View>(id).performClick()
        settle()
    }

    private fun fullScreenAdShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    private fun closeFullScreenAd() {
        val close = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT)
        close[0].performClick()
        settle()
    }

    private fun popups() = (page.window.decorView as ViewGroup).let { decor -> (0 until decor.childCount).map { decor.getChildAt(it) } }
        .filterIsInstance<BasePopupView>().filter { it.isShow }

    // Both questions answered: the red paper of the day shows, and the finishing dialog over it.
    private fun reachTheLastRedPaper(): BasePopupView {
        openPage()
        tapTiles(0, 2, 4, 6)
        settle(1000)
        clickPopup(R.id.tvConfirm)
        waitUntil { text(R.id.tvTitle) == "第2题" }
        settle(1000)
        tapTiles(0, 1, 2, 3)
        settle(1000)
        waitUntil { popupText(R.id.tvTitle) == "今日题目已全部答完" }
        return popups().single { it.findViewById<TextView>(R.id.tvContent).text == "1.25元" }
    }

    @Test
    fun theQuestionLoadsWithItsCountsHintSlotsAndTiles() {
        openPage()

        assertEquals("第1题", text(R.id.tvTitle))
        assertEquals("￥0.00", text(R.id.tvMoney))
        assertEquals("2题", text(R.id.tvCount))
        assertEquals(0, page.findViewById<android.widget.ProgressBar>(R.id.progressBar).progress)
        // As the tests read them: 1 marks the selected slot and 0 an empty one; 2 and 3 appear
        // below for right and wrong.
        assertEquals(listOf(1, 0, 0, 0), items(R.id.rvIdiom).map { it.state })
        assertEquals("", slotTexts())
        assertEquals("画虎龙山点水睛云风雨花月", visibleTiles())
        // The day's counts come from the server on the first load of a day.
        assertEquals("提示(3)", text(R.id.tvTip))
        assertEquals("去除干扰项(3)", text(R.id.tvRemove))
    }

    @Test
    fun aDayAlreadyStartedKeepsItsOwnCounts() {
        // A save time of now marks today as started, so the stored tip count of 1 is used, and the
        // remove label shows 0.
        SpHelper.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis())
        SpHelper.putInt("PIC_GUESS_IDIOM_TIPS_FREE", 1)
        openPage()

        assertEquals("提示(1)", text(R.id.tvTip))
        assertEquals("去除干扰项(0)", text(R.id.tvRemove))
    }

    @Test
    fun aRightAnswerTurnsGreenReportsItAndOpensTheNextQuestion() {
        openPage()
        tapTiles(0, 2, 4, 6)

        assertEquals("画龙点睛", slotTexts())
        assertEquals(listOf(2, 2, 2, 2), items(R.id.rvIdiom).map { it.state })
        settle(1000)
        assertEquals("再答对1题领红包", popupText(R.id.tvContent))
        waitUntil { text(R.id.tvTitle) == "第2题" }
        assertEquals("树下等兔子", text(R.id.tvHint))
        // The progress bar reads 100 once the first question is answered, and the slots are empty
        // for the second.
        assertEquals(100, page.findViewById<android.widget.ProgressBar>(R.id.progressBar).progress)
        assertEquals("", slotTexts())
    }

    @Test
    fun aWrongAnswerTurnsRedVibratesAndGivesTheTilesBack() {
        openPage()
        tapTiles(1, 2, 4, 6)

        assertEquals("虎龙点睛", slotTexts())
        assertEquals(listOf(3, 3, 3, 3), items(R.id.rvIdiom).map { it.state })
        // The vibration and the returned tiles come at once; the wrong characters leave the slots
        // only after 1 s.
        assertTrue(shadowOf(page.getSystemService(Vibrator::class.java)).isVibrating)
        assertEquals("画虎龙山点水睛云风雨花月", visibleTiles())
        settle(1000)
        assertEquals("", slotTexts())
        assertEquals("第1题", text(R.id.tvTitle))
        assertNull(popup())
    }

    @Test
    fun aTileFillsTheSelectedSlotAndATileReplacedInASlotComesBack() {
        openPage()
        tapTiles(0)
        assertEquals("画", slotTexts())
        // Filling slot 0 moves the selection on to slot 1.
        assertEquals(listOf(0, 1, 0, 0), items(R.id.rvIdiom).map { it.state })
        assertEquals("虎龙山点水睛云风雨花月", visibleTiles())

        // Tapping a filled slot selects it again, so the next tile replaces 画 and 画 goes back
        // among the tiles.
        tap(R.id.rvIdiom, 0)
        assertEquals(listOf(1, 0, 0, 0), items(R.id.rvIdiom).map { it.state })
        tapTiles(1)
        assertEquals("虎", slotTexts())
        assertEquals("画龙山点水睛云风雨花月", visibleTiles())
    }

    @Test
    fun aTipShowsTheAnswerFreeFirstChargedOncePerQuestionThenAfterAVideo() {
        backend.picGuessTipsFree = 1
        backend.picGuessTipsAd = 1
        openPage()

        click(R.id.tvTip)
        assertEquals("画龙点睛", popupText(R.id.tvContent))
        assertFalse(fullScreenAdShowing())
        // The free tip is spent, so the label now offers a video.
        assertEquals("看视频得提示", text(R.id.tvTip))
        clickPopup(R.id.tvConfirm)

        click(R.id.tvTip)
        assertTrue(fullScreenAdShowing())
        closeFullScreenAd()
        assertEquals("提示(1)", text(R.id.tvTip))
        // The stored video tip count fell from 1 to 0, and the label shows 1 tip for this
        // question.
        assertEquals(0, SpHelper.getInt("PIC_GUESS_IDIOM_TIPS_AD"))

        // A second tip on the same question shows the answer again without spending anything.
        click(R.id.tvTip)
        assertEquals("画龙点睛", popupText(R.id.tvContent))
        assertEquals("提示(1)", text(R.id.tvTip))
    }

    @Test
    fun tipsRunOut() {
        backend.picGuessTipsFree = 0
        backend.picGuessTipsAd = 0
        openPage()

        click(R.id.tvTip)
        assertEquals("提示次数已用完", ShadowToast.getTextOfLatestToast())
        assertNull(popup())
    }

    @Test
    fun removingTakesOutUpToFourDistractorsAUseAndThreeUsesAQuestion() {
        // This question has eight distractors: 虎山水云 and 风雨花月.
        backend.picGuessRemoveFree = 4
        openPage()

        click(R.id.tvRemove)
        // Up to four distractors go each use: 虎山水云 first, then 风雨花月, while the label counts 4, 3,
        // 2, 1.
        assertEquals("画龙点睛风雨花月", visibleTiles())
        assertEquals("去除干扰项(3)", text(R.id.tvRemove))
        click(R.id.tvRemove)
        assertEquals("画龙点睛", visibleTiles())
        // A third use still counts although no distractor is left.
        click(R.id.tvRemove)
        assertEquals("去除干扰项(1)", text(R.id.tvRemove))
        // A fourth use on one question is refused, and the count stays at 1.
        click(R.id.tvRemove)
        assertEquals("一题最多可使用3次", ShadowToast.getTextOfLatestToast())
        assertEquals("去除干扰项(1)", text(R.id.tvRemove))
    }

    @Test
    fun removalsGoOnAfterAVideoThenRunOut() {
        backend.picGuessRemoveFree = 0
        backend.picGuessRemoveAd = 1
        openPage()
        assertEquals("看视频去干扰", text(R.id.tvRemove))

        click(R.id.tvRemove)
        assertTrue(fullScreenAdShowing())
        closeFullScreenAd()
        // The stored video removal count fell from 1 to 0, so the next use finds none left.
        assertEquals(0, SpHelper.getInt("PIC_GUESS_IDIOM_REMOVE_AD"))
        click(R.id.tvRemove)
        assertEquals("去除干扰项次数已用完", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRedPaperAfterAVideoGoesIntoTheBalance() {
        openPage()

        click(R.id.tvRedPaper1)
        assertTrue(fullScreenAdShowing())
        // Other red papers are disabled while one is being claimed and are enabled again
        // afterwards.
        assertFalse(page.findViewById<View>(R.id.tvRedPaper4).isEnabled)
        closeFullScreenAd()
        waitUntil { text(R.id.tvMoney) == "￥0.01" }
        assertEquals("恭喜您领了0.01元", ShadowToast.getTextOfLatestToast())
        assertEquals(0.01, backend.balance(), 1e-9)
        assertTrue(page.findViewById<View>(R.id.tvRedPaper1).isEnabled)
    }

    @Test
    fun theLastRedPaperDirectlyIsTheBaseWithAnInterstitial() {
        val red = reachTheLastRedPaper()
        // tvCancel gives the base amount after an interstitial: 0.01 reaches the balance, not
        // 1.25.
        red.findViewById<View>(R.id.tvCancel).performClick()
        settle()

        assertTrue(fullScreenAdShowing())
        waitUntil { backend.balance() > 0 }
        assertEquals(0.01, backend.balance(), 1e-9)
    }

    @Test
    fun theLastRedPaperAfterAVideoIsAllOfIt() {
        val red = reachTheLastRedPaper()
        // tvConfirm goes through a video and gives the full 1.25.
        red.findViewById<View>(R.id.tvConfirm).performClick()
        settle()

        assertTrue(fullScreenAdShowing())
        waitUntil { backend.balance() > 0 }
        assertEquals(1.25, backend.balance(), 1e-9)
    }

    @Test
    fun anInterstitialFollowsEveryThresholdOfRightAnswersButNotForVip() {
        // An interstitial after every right answer; a third question keeps the second from being
        // the last.
        backend.picGuessAdThreshold = 1
        openPage(arrayOf("一石二鸟", "一块石头两只鸟", "一", "石", "二", "鸟"))
        tapTiles(0, 2, 4, 6)
        settle(1000)
        clickPopup(R.id.tvCancel)
        assertTrue(fullScreenAdShowing())
        closeFullScreenAd()

        // The player is VIP from here on, so the next right answer shows no ad.
        AppConfig.getInstance().setVip(true)
        waitUntil { text(R.id.tvTitle) == "第2题" }
        settle(1000)
        tapTiles(0, 1, 2, 3)
        settle(1000)
        clickPopup(R.id.tvCancel)
        assertFalse(fullScreenAdShowing())
    }

    @Test
    fun whenAllAreAnsweredTheFinishDialogClosesThePage() {
        // No questions are added, so the finishing dialog shows as soon as the page loads.
        open()
        waitUntil { popup() != null }

        clickPopup(R.id.tvConfirm)
        assertTrue(SpHelper.getBoolean("PIC_GUESS_IDIOM_FINISH_ALL"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun theCloseButtonClosesThePage() {
        openPage()
        click(R.id.tvClose)
        assertTrue(page.isFinishing)
    }
}
