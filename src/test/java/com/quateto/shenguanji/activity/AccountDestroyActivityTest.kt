/*
 * Tests the account deletion page against a local BackendServer, whose base url goes into a system
 * property before each test and is cleared after it. Each test opens the page with an intent that
 * carries the notice's page url. Every controller built, the page's or another activity's, goes
 * into opened, so @After can pause, stop and destroy all of them. Replies come back on other
 * threads, so waitUntil polls them in real time. settle advances Robolectric's clock for the
 * page's delayed steps, such as the two-second close.
 */
package com.quateto.shenguanji.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.alledor.ui.acnspwc74.Bcjofn13Activity
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.web.JLWebView
import com.quateto.shenguanji.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ClickFilter
import unnamed.SpHelper
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountDestroyActivityTest {
    private lateinit var backend: BackendServer
    /**
     * Holds every controller built in a test, including unrelated activities, so that none is left
     * running into the next test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        // Robolectric starts each test's clock anew while ClickFilter remembers the last test's clicks.
        (ClickFilter::class.java.getDeclaredField("lastTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend = BackendServer.start()
        // Set before any page is built; the tests rely on requests reading this property so they
        // reach this backend.
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stopBackend() {
        opened.forEach { it.pause().stop().destroy() }
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
    }

    /**
     * Polls in wall-clock time: it sleeps 10 ms, then idles the looper so callbacks posted from
     * background threads run. It fails with "timed out" after 10 s.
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
     * Advances the paused main looper by millis, 50 by default, and runs every delayed post that
     * falls due in that window.
     */
    private fun settle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * A getter, so the url is built after the base url property has been set.
     */
    private val notice get() = ApiRequest.pageUrl("h5/account_notice")

    // Started as the shenguanji home starts it, with the notice's url.
    private fun open(): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountDestroyActivity::class.java).putExtra("url", notice)
        return Robolectric.buildActivity(AccountDestroyActivity::class.java, intent).setup().also { opened += it }.get()
    }

    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun agreedTheAccountGoesTheUserIsClearedAndEveryPageClosesAfterTwoSeconds() {
        // Stores a uid so that there is a user to clear; the test later expects getUserId to be
        // empty.
        SpHelper.putString("KEY_USER_UID", "u1")
        val other = Robolectric.buildActivity(Bcjofn13Activity::class.java).setup().also { opened += it }.get()
        val page = open()
        assertEquals(notice, shadowOf(page.findViewById<JLWebView>(R.id.web_view)).lastLoadedUrl)

        page.tap(R.id.agreeIv)
        page.tap(R.id.destroy_btn)
        // The confirmation dialog is the latest one shown after the destroy tap; its confirm
        // button sends the request.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirmTv).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号注销成功" }
        assertTrue(backend.accountDestroyed)
        assertEquals("", UserManager.getInstance().getUserId())
        assertTrue(SpHelper.getBoolean("KEY_SHOW_GUIDE"))
        // Right after the success toast nothing is finishing yet. Advancing 2000 ms then finishes
        // both the page and the unrelated activity opened before it.
        assertFalse(page.isFinishing || other.isFinishing)
        settle(2000)
        assertTrue(page.isFinishing && other.isFinishing)
    }

    @Test
    fun destroyingAsksForTheAgreementFirstAndEachVisitStartsUnagreed() {
        val page = open()
        page.tap(R.id.destroy_btn)
        // Agreed, then not.
        page.tap(R.id.agreeIv)
        page.tap(R.id.agreeIv)
        page.tap(R.id.destroy_btn)
        // Agreed, then the page opens anew.
        page.tap(R.id.agreeIv)
        open().tap(R.id.destroy_btn)

        // Three toasts: the first destroy without agreement, the second after agree was toggled on
        // and off again, and the third on a fresh page, where an earlier agreement isn't carried
        // over. No dialog is ever shown.
        assertEquals(3, ShadowToast.shownToastCount())
        assertEquals("申请注销需要阅读并同意上述《重要提示》", ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
