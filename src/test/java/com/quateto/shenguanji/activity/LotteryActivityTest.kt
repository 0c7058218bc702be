/*
 * Tests the lottery wheel against a local BackendServer, reaching it once from the answer home and
 * otherwise building it directly. Before each test, static state is reset by reflection,
 * ClickFilter's map, MiscInit.done and AppStateHelper.started, so each test starts like a fresh
 * app. After each test, AppConfig's adCqpSwitch, which one test turns off, is set back to 1. A
 * spin is judged by the wheel's first child's final rotation modulo 360, which ties each prize the
 * backend returns to one slot angle.
 */
package com.quateto.shenguanji.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity
import com.garrilix.common.network.ApiRequest
import com.quateto.shenguanji.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.ClickFilter
import unnamed.SpHelper
import java.time.Duration

// A phone's height: the home doesn't fit Robolectric's default small screen.
@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class LotteryActivityTest {
    private lateinit var backend: BackendServer
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        // Robolectric starts each test's clock anew while ClickFilter remembers the last test's clicks.
        (ClickFilter::class.java.getDeclaredField("lastTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        unnamed.MiscInit::class.java.getDeclaredField("done").apply { isAccessible = true }.setBoolean(unnamed.MiscInit, false)
        unnamed.AppStateHelper::class.java.getDeclaredField("started").apply { isAccessible = true }.setInt(unnamed.AppStateHelper, 0)
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stopBackend() {
        opened.forEach { it.pause().stop().destroy() }
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
        // Set back to 1 because the first test turns it off for the home.
        AppConfig.config.adCqpSwitch = 1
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

    /**
     * With no intent, Robolectric builds the activity with a default one; the entry test passes
     * the intent the home started.
     */
    private fun open(intent: Intent? = null): Activity {
        val lottery = Robolectric.buildActivity(LotteryActivity::class.java, intent).setup().also { opened += it }.get()
        // The draws text stays empty until the first load arrives, so waiting for it makes sure
        // the wheel's data is in.
        waitUntil { draws(lottery).isNotEmpty() }
        return lottery
    }

    private fun draws(lottery: Activity) = lottery.findViewById<TextView>(R.id.residue_times).text.toString()

    // GO, then the wheel's angle once it stopped: slots 1, 2 and 8 of eight lie at 337.5, 292.5 and 22.5 degrees.
    private fun spin(lottery: Activity): Float {
        val wheel = lottery.findViewById<ViewGroup>(R.id.wheelSurfView)
        go(wheel)
        // A rotation other than 0 means the spin has started. The next 3100 ms of clock let it
        // stop before the angle is read.
        waitUntil { wheel.getChildAt(0).rotation != 0f }
        settle(3100)
        // Keeps only the angle within one turn; for example, a final 1102.5 degrees gives 1102.5 %
        // 360 = 22.5.
        return wheel.getChildAt(0).rotation % 360f
    }

    private fun go(wheel: ViewGroup) =
        ArrayList<View>().also { wheel.findViewsWithText(it, "GO", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()

    @Test
    fun theHomesWheelEntryOpensTheWheelWhichDrawsAndReportsThePrize() {
        SpHelper.putBoolean("KEY_ANSWER_HOME_GUIDE", true)
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
        // Turned off for the home; @After restores it.
        AppConfig.config.adCqpSwitch = 0
        val home = Robolectric.buildActivity(AnswerHomeActivity::class.java).setup().also { opened += it }.get()
        waitUntil { home.findViewById<TextView>(R.id.lifeSumTv).text.isNotEmpty() }
        home.findViewById<View>(R.id.lavRotate).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LotteryActivity::class.java.name, started.component!!.className)

        // Queued before the wheel opens; result 3 is expected at slot 8's 22.5 degrees, with a
        // 0.10 cash prize.
        backend.lotteryResults.add(3)
        val lottery = open(started)
        assertEquals("(3次)", draws(lottery))
        assertEquals("每天可抽3次", lottery.findViewById<TextView>(R.id.circleRuleTv).text.toString())
        assertEquals(22.5f, spin(lottery), 0.01f)
        assertEquals("获得现金红包0.10元", ShadowToast.getTextOfLatestToast())
        assertEquals(0.10, backend.balance(), 1e-9)
        assertTrue(lottery.isFinishing)
        // Drawing finishes the wheel with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(lottery).resultCode)
    }

    @Test
    fun eachPrizeHasItsSlotAndTheDrawsLeftNeverGoBelowZero() {
        // Each open spins once and takes the next queued result, in order 1, 2, 3.
        backend.lotteryResults.addAll(listOf(1, 2, 3))
        for (angle in listOf(337.5f, 292.5f, 22.5f)) {
            assertEquals(angle, spin(open()), 0.01f)
        }
        // Three drawn of a day's one: none left, and GO says so.
        backend.lotteryDayDraws = 1
        val spent = open()
        assertEquals("(0次)", draws(spent))
        go(spent.findViewById(R.id.wheelSurfView))
        settle()
        assertEquals("本日抽奖次数已用尽", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedLoadToastsAndBackClosesWithTheResult() {
        // The server is stopped before the wheel is built, so its first load fails.
        backend.stop()
        val lottery = Robolectric.buildActivity(LotteryActivity::class.java).setup().also { opened += it }.get()
        waitUntil { ShadowToast.getTextOfLatestToast() == "获取数据失败，请再试！" }

        lottery.findViewById<View>(R.id.back).performClick()
        assertTrue(lottery.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(lottery).resultCode)
        // Restarted so that the @After stop acts on a running server.
        backend = BackendServer.start()
    }
}
