/*
 * Opens GetGoldEggDialog through its show helper over a Robolectric activity and an in-process
 * BackendServer, then taps its take button. It checks the progress, the labels, the ad dialog that
 * comes before a reward, the amount handed to the callback and the backend balance. openEgg resets
 * the shared view model, starts the backend and opens the egg, then waits until the loaded amount
 * shows, so each test starts on a ready egg. Replies from other threads are awaited with
 * waitUntil, and settle advances the paused clock between taps.
 */
package com.garrilix.answerqy.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.garrilix.answerqy.R
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.network.ApiRequest
import com.lxj.xpopup.core.BasePopupView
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
import org.robolectric.shadows.ShadowDialog
import unnamed.ClickFilter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GetGoldEggDialogTest {
    private lateinit var backend: BackendServer
    private lateinit var home: ActivityController<FragmentActivity>
    private lateinit var popup: BasePopupView
    /**
     * The amount string each take passes to the callback, in order.
     */
    private val taken = mutableListOf<String>()

    @Before
    fun openEgg() {
        // Robolectric starts each test's clock anew while ClickFilter remembers the last test's clicks.
        (ClickFilter::class.java.getDeclaredField("lastTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        // Opened the way the answer home opens it.
        home = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The dialogs share one view model, which keeps the last test's egg: cleared, so the wait below sees this one's.
        ((GetGoldEggDialog::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>)
            .value as com.garrilix.answerqy.viewmodel.CrushEggViewModel).eggInfoResult.value = null
        popup = GetGoldEggDialog.show(home.get()) { taken += it }
        // The amount label is filled from the backend's reply, so this wait marks the end of the
        // load.
        waitUntil { text(R.id.tvMaxGold) == "+0.88红包" }
        settle(50)
    }

    @After
    fun stopBackend() {
        popup.dismiss()
        home.pause().stop().destroy()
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

    private fun settle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun text(id: Int) = popup.findViewById<TextView>(id).text.toString()

    private fun progress() = popup.findViewById<ProgressBar>(R.id.progressBar).progress

    /**
     * Taps 50 ms of clock apart; each tap adds 10 to the progress, so 10 taps reach 100 and 3
     * reach 30.
     */
    private fun tap(times: Int) = repeat(times) {
        popup.findViewById<View>(R.id.btnTake).performClick()
        settle(50)
    }

    /**
     * The ad is a Robolectric dialog: its view with the text 关闭 is found in its window and
     * clicked, and close[0] throws if there is none.
     */
    private fun closeFullScreenAd() {
        val close = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT)
        close[0].performClick()
        settle(50)
    }

    @Test
    fun tenQuickTapsOpenTheEggAndItsBigRedPaperComesAfterAVideo() {
        // The smaller choice stays hidden until the egg is opened.
        assertEquals(View.GONE, popup.findViewById<View>(R.id.tvMinGold).visibility)
        tap(10)
        assertEquals(100, progress())
        assertEquals("领取0.88红包", text(R.id.tvTakeGold))
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.lavEggOpen).visibility)

        settle(200)
        tap(1)
        // The video dialog shows first; only after it ends does 0.88 reach the callback and the
        // backend, and the egg closes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitUntil { taken.isNotEmpty() }
        assertEquals(listOf("0.88"), taken)
        assertFalse(popup.isShow)
        assertEquals(0.88, backend.balance(), 1e-9)
    }

    @Test
    fun theSmallRedPaperComesAfterAnInterstitial() {
        tap(10)
        assertEquals("只领0.08", text(R.id.tvMinGold))
        popup.findViewById<View>(R.id.tvMinGold).performClick()
        settle(50)
        // Nothing is taken while the interstitial is still open.
        assertTrue(taken.isEmpty())

        closeFullScreenAd()
        waitUntil { taken.isNotEmpty() }
        assertEquals(listOf("0.08"), taken)
        assertEquals(0.08, backend.balance(), 1e-9)
    }

    @Test
    fun aClosedEggTakesNothingWhenAnotherVideoEnds() {
        popup.dismiss()
        // A video-end event posted after the egg closed; the real sleep lets any request it
        // started run, and settle runs what that posted.
        EventBus.getDefault().post(TaskEvent(24000, TaskType.SEE_VIDEO))
        Thread.sleep(300)
        settle(300)
        assertTrue(taken.isEmpty())
        assertEquals(0.0, backend.balance(), 1e-9)
    }

    @Test
    fun theProgressFallsBackWhenTheTapsPause() {
        tap(3)
        assertEquals(30, progress())
        // With no taps for 700 ms in all, the progress falls from 30 back to 0 and the prompt
        // label returns.
        settle(200)
        settle(500)
        assertEquals(0, progress())
        assertEquals("连续点击砸开金蛋", text(R.id.tvTakeGold))
    }
}
