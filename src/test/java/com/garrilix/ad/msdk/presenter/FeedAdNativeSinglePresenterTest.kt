/*
 * Drives the single feed-ad presenter against a local BackendServer whose base URL is passed in
 * through a system property. Each test opens a plain activity with a FrameLayout as its content.
 * It loads an ad for the answer result page and shows it into that container. It then checks the
 * container's views and the show and click reports the backend received.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import backend.BackendServer
import com.garrilix.ad.msdk.R
import com.garrilix.common.app.AppConfig
import com.garrilix.common.network.ApiRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FeedAdNativeSinglePresenterTest {
    private lateinit var backend: BackendServer
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout

    @Before
    fun openPage() {
        backend = BackendServer.start()
        // Set before any request is made, so the presenter's reports reach this backend. It is
        // cleared in stopBackend so later tests don't inherit it.
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
    }

    /**
     * Reports arrive off the main thread, so this sleeps and drains the main looper in turns until
     * count reports are in, failing after ten seconds. For example, waitForReports(2) returns once
     * both the show and the click are in, with the click at index 1.
     */
    private fun waitForReports(count: Int): List<Map<String, String>> {
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.adReports().size < count) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return backend.adReports()
    }

    // As the answer result page shows its feed ad.
    private fun showFeedAd(container: FrameLayout?, beforeShow: () -> Unit = {}) {
        val presenter = FeedAdNativeSinglePresenter.instance.getPresenter(activity)
        presenter.loadAd(false, "经典答题结果页面", "")
        // beforeShow runs between load and show, so a test can clear whatever the load wrote to
        // the log.
        beforeShow()
        presenter.show(container, activity)
    }

    @Test
    fun theFeedAdFillsTheContainerAndItsShowAndClickAreReported() {
        showFeedAd(container)

        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)
        assertEquals("广告", container.findViewById<TextView>(R.id.tv_listitem_ad_title).text)
        assertEquals("占位广告", container.findViewById<TextView>(R.id.tv_listitem_ad_desc).text)
        assertEquals("查看详情", container.findViewById<Button>(R.id.btn_listitem_creative).text)
        val shown = waitForReports(1)[0]
        assertEquals("1", shown["event_type"])
        assertEquals("穿山甲", shown["big_type"])
        assertEquals("自渲染信息流", shown["small_type"])
        assertEquals("经典答题结果页面", shown["module_type"])

        container.findViewById<Button>(R.id.btn_listitem_creative).performClick()
        val clicked = waitForReports(2)[1]
        assertEquals("2", clicked["event_type"])
        // The click report carries the show report's request_id, which ties both reports to one
        // loaded ad.
        assertEquals(shown["request_id"], clicked["request_id"])
    }

    @Test
    fun aVipUserGetsTheContainerHidden() {
        AppConfig.getInstance().setVip(true)
        showFeedAd(container)

        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
    }

    @Test
    fun anAdThatCanNotBeShownIsReloadedThreeTimesThenGivenUp() {
        // A null container can't take the ad. With the load's log lines cleared, the test counts
        // three reload lines and then the give-up message.
        showFeedAd(null) { ShadowLog.clear() }

        val logs = ShadowLog.getLogsForTag("FeedAdNativeSinglePresenter").map { it.msg }
        assertEquals(3, logs.count { it.startsWith("load ad ") })
        assertTrue(logs.contains("---广告加载失败重试次数大于2次---"))
    }
}
