/*
 * Drives GameTaskDialog inside a Robolectric FragmentActivity against an in-process BackendServer,
 * checking the rows it lists, the tab switch, claims, where each to-do task leads and how a failed
 * reload looks. Each test seeds tasks on the backend and calls openSheet, then clicks views. It
 * asserts on rows, toasts, the backend balance, the callbacks recorded in fired and the
 * TaskRefreshEvents caught in refreshes. Replies arrive off the main thread, so waitUntil polls
 * while draining the main looper. settle then advances the paused clock so posted UI work finishes
 * before the asserts.
 */
package com.garrilix.answerqy.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.adapter.GameTaskAdapter
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.event.TaskRefreshEvent
import com.garrilix.common.network.ApiRequest
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.ClickFilter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameTaskDialogTest {
    /**
     * Started fresh for each test and stopped in stopBackend; tests add tasks to it and read its
     * balance from it.
     */
    private lateinit var backend: BackendServer
    /**
     * Both are set only by openSheet, which every test calls; stopBackend reads both, so a test
     * that skipped openSheet would fail there on an uninitialized lateinit.
     */
    private lateinit var home: ActivityController<FragmentActivity>
    private lateinit var dialog: GameTaskDialog
    /**
     * Each dialog callback appends its name and argument here, so a test can assert the exact
     * order, e.g. goAnswer(1) before shake.
     */
    private val fired = mutableListOf<String>()
    /**
     * Counts emissions of the view model's network result, which is how the waits know a load has
     * finished.
     */
    private var results = 0
    private val refreshes = mutableListOf<TaskRefreshEvent>()

    @Subscribe
    fun onTaskRefresh(event: TaskRefreshEvent) {
        refreshes += event
    }

    @Before
    fun startBackend() {
        // Robolectric starts each test's clock anew while ClickFilter remembers the last test's clicks.
        (ClickFilter::class.java.getDeclaredField("lastTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend = BackendServer.start()
        // ApiRequest reads this property for its base URL, pointing every request the dialog makes
        // at the local backend.
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        EventBus.getDefault().register(this)
    }

    @After
    fun stopBackend() {
        // Unregistered first so events from a later test can't land in this instance's list.
        EventBus.getDefault().unregister(this)
        if (dialog.isShow) dialog.dismiss()
        home.pause().stop().destroy()
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
        // One test turns this flag on; it is turned off here so the next test starts with it off.
        AppConfig.config.setRenwu_cp(false)
    }

    /**
     * Polls in real time because replies come from other threads: each round sleeps 10 ms, then
     * runs what they posted to the main looper. After 10 seconds check throws
     * IllegalStateException with "timed out".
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
     * Advances Robolectric's paused main-looper clock by millis, running every delayed task that
     * falls due in that span.
     */
    private fun settle(millis: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    // Shown the way the answer home shows it, with the home's view model and callbacks.
    private fun openSheet() {
        home = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = home.get()
        val viewModel = ViewModelProvider(activity)[AnswerHomeViewModel::class.java]
        // observeForever counts every emission whatever the activity's lifecycle state.
        viewModel.networkResultLiveData.observeForever { results++ }
        dialog = GameTaskDialog(activity, viewModel,
            { fired += "goAnswer($it)" }, { fired += "takeSuccess($it)" }, { fired += "goSignIn" },
            { fired += "shake" }, { fired += "activity($it)" })
        XPopup.Builder(activity).asCustom(dialog).show()
        // Loaded when the sheet is made and again as it starts.
        waitUntil { results == 2 }
        settle()
    }

    // Shown again, as the home does: a sheet with tasks to do reloads them.
    private fun showAgain() {
        // Read before show, so the wait counts exactly one further load, whatever loads came
        // before it.
        val before = results
        dialog.show()
        waitUntil { results == before + 1 }
        settle()
    }

    private fun list() = dialog.findViewById<RecyclerView>(R.id.rvTask)

    /**
     * Only the rows the RecyclerView has laid out, not every item in the adapter's data.
     */
    private fun rows() = (0 until list().childCount).map { list().getChildAt(it) }

    private fun row(title: String): View {
        // Scrolls the first task with this title into view so its row is bound; single then
        // demands exactly one laid-out row with that title and throws otherwise.
        list().scrollToPosition((list().adapter as GameTaskAdapter).data.indexOfFirst { it.title == title })
        settle(50)
        return rows().single { it.findViewById<TextView>(R.id.tvTaskTitle).text == title }
    }

    private fun button(title: String) = row(title).findViewById<TextView>(R.id.stv_btn)

    private fun click(view: View) {
        view.performClick()
        settle()
    }

    @Test
    fun theNewerTabListsItsTasksAndTheGrowTabShowsItHasOneToClaim() {
        // The first argument picks the tab: tasks with 1 show at once, the one with 2 only after
        // tvGrow. The fourth sets the button: 0 gives 去完成, 2 a disabled 已领取 and 1 立即领取.
        backend.addGameTask(1, 1, 7, 0, "闯关一次", "0.10", null)
        backend.addGameTask(1, 2, 3, 2, "连续签到", "0.20", null)
        backend.addGameTask(2, 3, 3, 1, "答对10题", "0.30", null)
        openSheet()

        assertEquals(listOf("闯关一次", "连续签到"), rows().map { it.findViewById<TextView>(R.id.tvTaskTitle).text })
        assertEquals("去完成", button("闯关一次").text)
        assertEquals("已领取", button("连续签到").text)
        assertFalse(button("连续签到").isEnabled)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ivGrowRedDot).visibility)

        click(dialog.findViewById(R.id.tvGrow))
        waitUntil { rows().size == 1 && rows()[0].findViewById<TextView>(R.id.tvTaskTitle).text == "答对10题" }
        assertEquals("立即领取", button("答对10题").text)
        // Nothing in the newer tab is claimable (its tasks have 0 and 2), and its dot is hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ivNewerRedDot).visibility)
    }

    @Test
    fun aClaimTakesTheRewardAndTheSheetClosesWhenNothingIsLeftToClaim() {
        backend.addGameTask(1, 1, 3, 1, "答对10题", "0.30", null)
        backend.addGameTask(1, 2, 8, 1, "看视频", "0.50", null)
        openSheet()

        click(button("答对10题"))
        // The claim goes to the backend, so the row turns to 已领取 only once the reply has arrived.
        waitUntil { button("答对10题").text == "已领取" }
        assertEquals("恭喜您领了0.30元", ShadowToast.getTextOfLatestToast())
        // takeSuccess gets false for this plain claim and true for the video claim below.
        assertEquals(listOf("takeSuccess(false)"), fired)

        // The video task's reward is claimed once the video has been shown.
        click(button("看视频"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitUntil { !dialog.isShow }
        assertEquals(listOf("takeSuccess(false)", "takeSuccess(true)"), fired)
        // Both rewards reached the backend: 0.30 plus 0.50 is 0.80, compared within 1e-9 for
        // floating error.
        assertEquals(0.80, backend.balance(), 1e-9)
    }

    @Test
    fun eachTaskToDoLeadsWhereItsTypeSaysAndClosingWithoutOneTellsTheHome() {
        AppConfig.config.setRenwu_cp(true)
        // Each type gets its own id i and the same url, so the last type's activity callback can
        // show it.
        listOf(7, 6, 4, 2, 1, 88).forEachIndexed { i, type -> backend.addGameTask(1, i, type, 0, "任务$type", "0.10", "https://localhost/act") }
        openSheet()

        for (type in listOf(7, 6, 4, 2, 1, 88)) {
            // Every click below closes the sheet, so from the second type on it is shown again
            // first, which also reloads it.
            if (!dialog.isShow) showAgain()
            click(button("任务$type"))
            assertFalse(dialog.isShow)
        }
        // Traced in order: 7 and 6 both give goAnswer(1), 4 gives shake, 2 gives goAnswer(2), 1
        // gives goSignIn and 88 passes the url on.
        assertEquals(listOf("goAnswer(1)", "goAnswer(1)", "shake", "goAnswer(2)", "goSignIn", "activity(https://localhost/act)"), fired)
        assertTrue(refreshes.isEmpty())

        showAgain()
        // Closing with ivClose, without choosing a task, posts exactly one refresh event.
        click(dialog.findViewById(R.id.ivClose))
        assertEquals(1, refreshes.size)
    }

    @Test
    fun aFailedReloadKeepsTheTabsTasksAndATabWithNoneShowsSo() {
        backend.addGameTask(1, 1, 7, 0, "闯关一次", "0.10", null)
        openSheet()
        backend.stop()

        // Set by hand so the wait below can see onRefresh end when it is turned off again.
        dialog.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        dialog.onRefresh()
        waitUntil { !dialog.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
        assertEquals("去完成", button("闯关一次").text)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tvState).visibility)

        click(dialog.findViewById(R.id.tvGrow))
        // The grow tab has no tasks and the backend is down, so the empty state shows.
        waitUntil { dialog.findViewById<View>(R.id.tvState).visibility == View.VISIBLE }
        assertEquals("暂无任务", dialog.findViewById<TextView>(R.id.tvState).text)
    }
}
