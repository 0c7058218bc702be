/*
 * Robolectric tests that drive the app's dialogs against a local BackendServer. Each test starts
 * the backend, points ApiRequest at it through a system property, and builds a FragmentActivity
 * host; each dialog is shown in that host's fragment manager, and teardown undoes these steps in
 * reverse. Server replies arrive off the main thread, so tests poll with waitUntil, which sleeps
 * and drains the main looper. settle advances the paused looper clock a little to run posted work.
 * Ranking rows are read straight from the RecyclerView's attached children, and pull reloads the
 * list by calling the SwipeRefreshLayout's private listener.
 */
package com.quateto.shenguanji.dialog

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.QuestionsBean
import com.garrilix.common.bean.UserProfileBean
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.update.UpdateHelper
import com.garrilix.common.web.JLWebView
import com.google.gson.Gson
import com.quateto.shenguanji.R
import com.quateto.shenguanji.update.AppUpdateDialog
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
import unnamed.ResultListener
import java.time.Duration

// A phone's height: the ranking's rows don't fit Robolectric's default small screen.
@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class ShenguanjiDialogsTest {
    /**
     * Started fresh per test; a test that stops it early must start a new one, because stopBackend
     * stops it again.
     */
    private lateinit var backend: BackendServer
    private lateinit var host: ActivityController<FragmentActivity>
    /**
     * A getter rather than a stored value, so it always reads the controller created in
     * startBackend.
     */
    private val activity get() = host.get()
    private val fm get() = activity.supportFragmentManager

    @Before
    fun startBackend() {
        backend = BackendServer.start()
        // Set before the activity is built, so every request made while a dialog is shown goes to
        // this backend.
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    }

    @After
    fun stopBackend() {
        // The host is destroyed before the backend stops, so no dialog is still talking to a
        // closed server.
        host.pause().stop().destroy()
        backend.stop()
        // Cleared so the base URL does not leak into other test classes that run in the same JVM.
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
    }

    /**
     * The condition is checked before any sleep, so a condition that is already true returns at
     * once. Otherwise the loop sleeps 10 ms so background replies can post, then runs the
     * main-looper tasks they queued. After 10 s, check throws IllegalStateException("timed out").
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Advances the paused main looper's clock by millis (default 50) and runs every task due in
     * that span, such as delayed posts and click follow-ups.
     */
    private fun settle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Settling after the click makes the click's posted effects visible to the next assertion.
     */
    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    private fun rankRows(rank: RankDialog) = rank.requireView().findViewById<RecyclerView>(R.id.taskRecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun rankTexts(rank: RankDialog, id: Int) = rankRows(rank).map { it.findViewById<TextView>(id).text.toString() }

    /**
     * Invokes onRefresh directly, without a swipe gesture or spinner, by reading the private field
     * mListener through reflection.
     */
    private fun pull(rank: RankDialog) {
        val layout = rank.requireView().findViewById<SwipeRefreshLayout>(R.id.pull_refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun theRankingShowsLevelsAndMoneyWithMedalsAndReloadsOnPull() {
        // Levels 30/20/10/5 and money 1.5/3.0/0.5/0.2 give different orders, so a tab switch
        // visibly reorders the rows.
        backend.addRankUser("甲", 30, 1.5)
        backend.addRankUser("乙", 20, 3.0)
        backend.addRankUser("丙", 10, 0.5)
        backend.addRankUser("丁", 5, 0.2)
        // Shown as the shenguanji home shows it.
        val rank = RankDialog.newInstance()
        rank.show(fm, "RankDialog")
        settle()
        waitUntil { rankRows(rank).size == 4 }

        // The rank text of the top three rows is empty, and only the fourth row shows its number.
        assertEquals(listOf("", "", "", "4"), rankTexts(rank, R.id.rank))
        assertEquals(listOf("甲", "乙", "丙", "丁"), rankTexts(rank, R.id.name))
        assertEquals("闯过30关", rankTexts(rank, R.id.desc)[0])
        // In the level tab the money column is hidden and the desc column carries the level text.
        assertEquals(View.GONE, rankRows(rank)[0].findViewById<View>(R.id.money).visibility)

        rank.requireView().tap(R.id.tab_money)
        // The money tab sorts by money, so 乙 with 3.0 moves ahead of 甲 with 1.5.
        assertEquals(listOf("乙", "甲", "丙", "丁"), rankTexts(rank, R.id.name))
        assertEquals(listOf("已获得", "¥3.0"), listOf(rankTexts(rank, R.id.desc)[0], rankTexts(rank, R.id.money)[0]))

        // 戊 has both the highest level (40) and the highest money (9.0), so it must come first
        // whichever tab is active after the reload.
        backend.addRankUser("戊", 40, 9.0)
        pull(rank)
        waitUntil { rankTexts(rank, R.id.name).firstOrNull() == "戊" }
        assertEquals("¥9.0", rankTexts(rank, R.id.money)[0])
    }

    @Test
    fun aFailedRankingLoadToastsItsTip() {
        // Stopping the server before show makes the first load fail. It is restarted at the end so
        // that stopBackend has a running server to stop.
        backend.stop()
        val rank = RankDialog.newInstance()
        rank.show(fm, "RankDialog")
        waitUntil { ShadowToast.shownToastCount() == 1 }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertTrue(rankRows(rank).isEmpty())
        backend = BackendServer.start()
    }

    @Test
    fun theRulesPageLoadsItsUrlAndCloseOrBackDismissIt() {
        // Built from the base URL property set in startBackend.
        val url = ApiRequest.pageUrl("h5/rules")
        val rules = RulesH5DialogFragment.newInstance()
        rules.showWithUrl(fm, url, "RulesH5Dialog")
        settle()
        assertEquals(url, shadowOf(rules.requireView().findViewById<JLWebView>(R.id.web_view)).lastLoadedUrl)

        rules.requireView().tap(R.id.closeIv)
        // Closing must both hide the dialog and remove the fragment from the manager.
        assertFalse(rules.isShowing() || rules.isAdded)

        // The same instance is shown again to exercise the back-key path.
        rules.showWithUrl(fm, url, "RulesH5Dialog")
        settle()
        assertTrue(rules.isShowing())
        // The back key goes to the dialog's own window, not to the activity.
        rules.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        settle()
        assertFalse(rules.isShowing() || rules.isAdded)
    }

    @Test
    fun theHomesUpdateFlowShowsTheUpdateDialogWhoseButtonsReportAndClose() {
        // The version string "2.0.1" comes back in the title with a V prefix.
        UpdateHelper(activity).showUpdate("2.0.1")
        val dialog = ShadowDialog.getLatestDialog() as AppUpdateDialog
        assertEquals("发现新版本 V2.0.1", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        val heard = mutableListOf<String>()
        // The listener is attached after the dialog is already showing, and its clicks still reach
        // it.
        dialog.setUpdateListener(object : AppUpdateDialog.UpdateListener {
            override fun onUpdate() {
                heard += "update"
            }

            override fun onClose() {
                heard += "close"
            }
        })

        dialog.findViewById<View>(R.id.dialog_update).performClick()
        // Tapping update hides its button with INVISIBLE, but the dialog stays open.
        assertEquals(View.INVISIBLE, dialog.findViewById<View>(R.id.dialog_update).visibility)
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.dialog_close).performClick()
        // The callbacks arrive in click order, and only close dismisses the dialog.
        assertEquals(listOf("update", "close"), heard)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theAnswerDialogGoesHomeAndAReviveVideosRewardRevivesOnTheBackend() {
        val results = mutableListOf<Int>()
        // Each call creates a new fragment, but all of them append to the same results list.
        fun open() = AnswerGoldDialogFragment().apply {
            resultListener = object : ResultListener {
                override fun onResult(type: Int) {
                    results += type
                }
            }
            show(fm, "AnswerGoldDialog")
            settle()
        }
        val home = open()
        home.requireView().tap(R.id.toHomeIv)
        // Going home reports result 1 and removes the fragment.
        assertFalse(home.isAdded)

        val revive = open()
        // Lives are captured before the event, so the wait below detects exactly one revive.
        val lives = backend.lives
        // As the reward video reports its end (see RewardVideoPresenter).
        EventBus.getDefault().post(TaskEvent(5000, TaskType.REVIVE))
        waitUntil { backend.lives == lives + 1 }
        settle()
        // The home tap and the revive each reported type 1.
        assertEquals(listOf(1, 1), results)
        assertFalse(revive.isAdded)
    }

    @Test
    fun theAnswerDialogShowsItsAnswerAndUnlocksTheLevelThatItsCountReaches() {
        // The result is built from JSON; the question number is num + 1, and level 10 carries the
        // unlock title.
        fun open(right: Boolean, num: Int) = AnswerGoldDialogFragment().apply {
            answerResult = Gson().fromJson("""{"isRight":$right,"user_question_num":$num,"money_tree_rate_start":0,
                "money_tree_rate_end":20,"one":{"level":10,"level_title":"县令","title":"解锁县令"}}""", AnswerResultBean::class.java)
            question = Gson().fromJson("""{"question_num":${num + 1}}""", QuestionsBean::class.java)
            userProfile = UserProfileBean()
            show(fm, "AnswerGoldDialog")
            settle()
        }
        // A right answer that reaches level 10: its animations play and the level is unlocked.
        val right = open(true, 10)
        assertEquals(View.VISIBLE, right.requireView().findViewById<View>(R.id.coinLav).visibility)
        assertEquals(View.VISIBLE, right.requireView().findViewById<View>(R.id.sparkLav).visibility)
        assertEquals("解锁县令", right.requireView().findViewById<TextView>(R.id.unlockTitleTv).text.toString())
        right.dismiss()
        settle()

        // A wrong answer at 9, passed after the video: the submit makes it 10, which unlocks the level.
        val wrong = open(false, 9)
        assertEquals("", wrong.requireView().findViewById<TextView>(R.id.unlockTitleTv).text.toString())
        // Tapping next opens a dialog; dismissing it lets the flow go on to the submit that moves
        // the count from 9 to 10.
        wrong.requireView().tap(R.id.toNextIv)
        ShadowDialog.getLatestDialog().dismiss()
        // The unlock title appears only after the submit's reply arrives over the network, hence
        // the wait.
        waitUntil { wrong.requireView().findViewById<TextView>(R.id.unlockTitleTv).text.toString() == "解锁县令" }
    }
}
