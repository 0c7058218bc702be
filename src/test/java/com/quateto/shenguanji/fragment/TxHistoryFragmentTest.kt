/*
 * Tests the withdrawal history list against the local BackendServer's withdraw/list, which answers
 * newest first, in pages of page_size (20 when not sent), with total_page rounded up. Each test
 * opens the fragment in BaseReplaceFragmentActivity and polls the adapter, since pages arrive off
 * the main thread. Scrolling to the last row triggers the adapter's load-more module for the next
 * page. The empty view with its no-record text is expected both for an empty history and for a
 * failed request.
 */
package com.quateto.shenguanji.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.common.network.ApiRequest
import com.quateto.shenguanji.R
import com.quateto.shenguanji.adapter.TxHistoryAdapter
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

@RunWith(RobolectricTestRunner::class)
class TxHistoryFragmentTest {
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
    }

    // Opened the way the wallet page opens it.
    private fun openPage(): ActivityController<BaseReplaceFragmentActivity> {
        // The wallet activity only records the start intent from which the real host is built.
        val wallet = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseReplaceFragmentActivity.start(TxHistoryFragment(), wallet, null)
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(wallet).nextStartedActivity).setup()
    }

    /**
     * Polls condition every 10 ms of real time, idling the main looper so network callbacks run;
     * fails with "timed out" after 10 seconds.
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
     * True once the adapter has an empty view whose first child is a TextView reading 暂无记录; the
     * cast and !! fail the test if that layout differs.
     */
    private fun showsNoData(page: Activity): Boolean {
        val adapter = page.findViewById<RecyclerView>(R.id.recyclerView).adapter as TxHistoryAdapter
        return adapter.hasEmptyView() && (adapter.emptyLayout!!.getChildAt(0) as TextView).text == "暂无记录"
    }

    @Test
    fun listsTwoPagesOfWithdrawalsLoadingThe2ndAtTheEndAndBackCloses() {
        // 25 withdrawals from 1.00 to 25.00, stored oldest first: page 1 holds 25.00 down to 6.00,
        // page 2 the last five down to 1.00, and total_page is (25 + 19) / 20 = 2.
        repeat(25) { backend.addWithdrawal("${it + 1}.00", "已到账") }
        val page = openPage().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as TxHistoryAdapter
        waitUntil { adapter.data.size == 20 }
        assertEquals("25.00", adapter.data[0].money)
        // The row shows the amount followed by the yuan suffix.
        assertEquals("25.00元", list.getChildAt(0).findViewById<TextView>(R.id.moneyTv).text)
        // A second page remains, so load more stays enabled.
        assertTrue(adapter.loadMoreModule.isEnableLoadMore)

        list.scrollToPosition(adapter.itemCount - 1)
        waitUntil { adapter.data.size == 25 }
        assertEquals("1.00", adapter.data[24].money)
        // After the last page, load more is disabled and its status is End.
        assertFalse(adapter.loadMoreModule.isEnableLoadMore)
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)

        page.findViewById<View>(R.id.backIv).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aFailedNextPageMarksLoadingMoreFailedAndKeepsTheFirst() {
        repeat(25) { backend.addWithdrawal("${it + 1}.00", "已到账") }
        val list = openPage().get().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as TxHistoryAdapter
        waitUntil { adapter.data.size == 20 }
        // Stopping the server makes the next page's request fail, since nothing listens on the
        // port any more.
        backend.stop()
        list.scrollToPosition(adapter.itemCount - 1)
        waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        // The 20 rows already loaded are kept.
        assertEquals(20, adapter.data.size)
    }

    @Test
    fun anEmptyHistoryShowsTheNoDataView() {
        val page = openPage().get()
        waitUntil { showsNoData(page) }
    }

    @Test
    fun aFailedRequestShowsTheNoDataView() {
        // With the server down before opening, the first page fails too.
        backend.stop()
        val page = openPage().get()
        waitUntil { showsNoData(page) }
    }
}
