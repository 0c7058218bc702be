/*
 * Tests the sign-in dialog against a local BackendServer. Setup points ApiRequest at the server,
 * seeds two signed days, fetches the sign page over HTTP, and shows the dialog with that page in a
 * bare FragmentActivity. Every result the dialog's callback reports is recorded in results.
 * Network answers arrive off the main thread, so waitUntil alternates real sleeps with idling the
 * main looper, while settle only advances the looper's clock. The order in setup matters: the base
 * URL property is set before the first request, and the page must have arrived before
 * showWithBean.
 */
package com.quateto.shenguanji.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.common.bean.UserSignPageBean
import com.garrilix.common.bean.UserSignResultBean
import com.garrilix.common.network.ApiRequest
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.UserSignResultCallback
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserSignInDialogFragmentTest {
    private lateinit var backend: BackendServer
    private lateinit var host: ActivityController<FragmentActivity>
    private lateinit var dialog: UserSignInDialogFragment
    /**
     * Every UserSignResultBean the dialog's callback hands back, in order; a non-empty list marks
     * the end of the sign-in round trip.
     */
    private val results = mutableListOf<UserSignResultBean>()

    @Before
    fun openSignIn() {
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        // Two signed days with today unsigned puts today at day 3, because userSignPage uses
        // userSignDays + 1 as today when userSignedToday is false; the expected cell texts and
        // markers in the tests follow from this.
        backend.userSignDays = 2
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Shown as the shenguanji home shows it, with the sign page from the backend.
        var page: UserSignPageBean? = null
        // The page comes from the same request the app sends, so the dialog gets exactly what
        // userSignPage builds; a failure leaves page null and waitUntil then fails after ten
        // seconds.
        ApiRequest<UserSignPageBean>("user/sign_page", emptyMap(), UserSignPageBean::class.java).sendRequest(object : ApiRequest.Callback<UserSignPageBean> {
            override fun onSuccess(data: UserSignPageBean, code: Int, msg: String) { page = data }
            override fun onFailure(networkError: Boolean, code: Int, msg: String) = Unit
        })
        waitUntil { page != null }
        dialog = UserSignInDialogFragment.newInstance()
        dialog.showWithBean(host.get().supportFragmentManager, "SignInDialog", page)
        // The callback is registered before the looper runs again, so no click in the tests can
        // reach the dialog without it.
        dialog.setCallback(UserSignResultCallback { results += it })
        // Runs the pending fragment transaction and first layout so the RecyclerView has view
        // holders for cell().
        settle()
    }

    @After
    fun stopBackend() {
        // The activity is torn down before the server stops; the property is cleared so it does
        // not carry into other test classes.
        host.pause().stop().destroy()
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
    }

    /**
     * Polls condition every 10 ms of real time, idling the main looper each round so callbacks
     * posted from network threads run; throws IllegalStateException with "timed out" once 10
     * seconds pass.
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
     * Advances the paused main looper by millis of simulated time, running tasks due in that span,
     * without waiting in real time.
     */
    private fun settle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Day n sits at adapter position n - 1; the !! fails the test if that holder is not laid out.
     */
    private fun cell(day: Int) = dialog.requireView().findViewById<RecyclerView>(R.id.signView).findViewHolderForAdapterPosition(day - 1)!!.itemView

    private fun dayText(day: Int) = cell(day).findViewById<TextView>(R.id.item_red_day).text.toString()

    @Test
    fun todaysCellSignsInAndTheHomeHearsIt() {
        // Days 1 and 2 show the signed text, days 3 and 4 their own day labels.
        assertEquals(listOf("已签", "已签", "第3天", "第4天"), (1..4).map { dayText(it) })
        cell(3).performClick()

        // The click sends the sign request; the callback only fires after the server answers, and
        // by then userSignedToday must be set and the dialog dismissed.
        waitUntil { results.isNotEmpty() }
        assertTrue(backend.userSignedToday)
        assertFalse(dialog.isShowing())
    }

    @Test
    fun onlyTodaysUnsignedCellSigns() {
        val sign = (1..7).map { cell(it).findViewById<View>(R.id.item_red_day_sign).visibility == View.VISIBLE }
        // Only day 3, the unsigned today, shows its sign marker.
        assertEquals(listOf(false, false, true, false, false, false, false), sign)
        // Clickability matches the marker cell by cell, so signed days and later days take no
        // taps.
        assertEquals(sign, (1..7).map { cell(it).hasOnClickListeners() })
    }
}
