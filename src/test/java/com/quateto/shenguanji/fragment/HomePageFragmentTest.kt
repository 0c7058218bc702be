/*
 * Drives HomePageFragment inside the activity the app uses for fragments, against a local
 * BackendServer whose fields each test seeds before open(). open() starts
 * BaseReplaceFragmentActivity from a throwaway caller and builds it from the captured intent, so
 * the fragment is created from the same arguments as in the app. Dialogs are found by any text
 * they contain through ShadowDialog, and their buttons by exact text. tap and clickIn advance the
 * looper 600 ms after each click so posted and delayed work runs. Static state survives between
 * tests, so ClickFilter's timestamps are cleared before and the shared AppConfig fields reset
 * after.
 */
package com.quateto.shenguanji.fragment

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.network.ApiRequest
import com.quateto.market.activity.CashRedEnvelopeActivity
import com.quateto.shenguanji.R
import com.quateto.shenguanji.activity.AccountDestroyActivity
import com.quateto.shenguanji.activity.LotteryActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import unnamed.AppConfig
import unnamed.ClickFilter
import unnamed.SpHelper
import java.time.Duration

@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {
    private lateinit var backend: BackendServer
    private lateinit var caller: FragmentActivity
    private lateinit var host: ActivityController<BaseReplaceFragmentActivity>

    /**
     * Clears ClickFilter's static lastTimes map by reflection so no timestamp left by an earlier
     * test affects clicks in this one.
     */
    @Before
    fun startBackend() {
        (ClickFilter::class.java.getDeclaredField("lastTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stopBackend() {
        // host is only set once open() ran; a test that fails before that still stops the server.
        if (::host.isInitialized) host.pause().stop().destroy()
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
        // The app's config outlives the test.
        AppConfig.config.userData.isNew = null
        AppConfig.config.userData.money = null
        AppConfig.config.is_guide = null
    }

    private fun settle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Unlike settle alone, each round also advances simulated time by 10 ms, so delayed runnables
     * come due while the test waits for network answers.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            settle(10)
        }
    }

    /** Shown the way the program shows its fragments: newInstance() in BaseReplaceFragmentActivity. */
    private fun open(): HomePageFragment {
        // start() only records an intent on the caller's shadow; nextStartedActivity then hands
        // that intent to buildActivity, so the host receives the same extras as in the app.
        caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BaseReplaceFragmentActivity.start(HomePageFragment.newInstance(), caller, null)
        host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        settle()
        // The home fragment is the first fragment in the host's manager.
        return host.get().supportFragmentManager.fragments.first() as HomePageFragment
    }

    private fun text(id: Int) = host.get().findViewById<TextView>(id).text.toString()

    private fun tap(id: Int) {
        host.get().findViewById<View>(id).performClick()
        settle(600)
    }

    /**
     * Collects every TextView's text depth first; other leaf views contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The most recently shown dialog that is still showing and whose window contains word in any
     * text; null when there is none, which the tests use to assert that a dialog is absent.
     */
    private fun dialog(word: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains(word) } }

    /**
     * Matches the button by exact text equality, unlike dialog's substring match; the !! calls
     * fail the test if the dialog or the button is missing.
     */
    private fun clickIn(word: String, button: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text == button -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(dialog(word)!!.window!!.decorView)!!.performClick()
        settle(600)
    }

    /**
     * Each call consumes one recorded intent from the host's shadow, so calls must follow the
     * order in which activities were started.
     */
    private fun nextStarted() = shadowOf(host.get()).nextStartedActivity

    @Test
    fun opensAndShowsTheHomeDataTheTaskTimerLoads() {
        // The home reads balance as money; 1.2 is expected back as the two-decimal text below.
        backend.setBalance(1.2)
        val page = open()
        // Right after open the status view still shows its loading text; only once reloadPage's
        // data has arrived is it GONE.
        assertEquals("加载中…", text(R.id.tvStatus))
        page.reloadPage()
        waitUntil { text(R.id.tvMoney) == "余额 1.20元" }
        // The server's default userName and userLevel make the user line, and its default lives of
        // 5 the lives line.
        assertEquals("答题达人  Lv.1", text(R.id.tvUser))
        assertEquals("体力 5", text(R.id.tvLives))
        assertEquals(View.GONE, host.get().findViewById<View>(R.id.tvStatus).visibility)
        // With isNew unset, no newcomer red-packet dialog is shown.
        assertNull(dialog("新人红包"))
    }

    @Test
    fun theEntriesOpenTheirDialogsAndPages() {
        val page = open()
        page.reloadPage()
        // A non-empty money text means the home data has arrived and the entries are ready.
        waitUntil { text(R.id.tvMoney).isNotEmpty() }
        tap(R.id.tvUser)
        // The user-info dialog's account button must start AccountDestroyActivity with the
        // server's account notice page as url.
        clickIn("用户信息", "注销账号")
        nextStarted().let {
            assertEquals(AccountDestroyActivity::class.java.name, it.component!!.className)
            assertEquals(backend.baseUrl() + "h5/account_notice", it.getStringExtra("url"))
        }
        tap(R.id.tvGameTask)
        dialog("幸运大转盘")!!.findViewById<View>(R.id.tvLotteryTask).performClick()
        assertEquals(LotteryActivity::class.java.name, nextStarted().component!!.className)
        dialog("幸运大转盘")!!.findViewById<View>(R.id.closeIv).performClick()
        settle(600)
        tap(R.id.tvTxTask)
        // The withdrawal-task entry adds a TxTaskDialogFragment under this tag, and its dialog
        // must be showing.
        assertTrue((page.childFragmentManager.findFragmentByTag("TxTaskDialog") as com.quateto.shenguanji.dialog.TxTaskDialogFragment).isDialogShowing())
        tap(R.id.tvRules)
        assertTrue(page.childFragmentManager.findFragmentByTag("RulesH5Dialog")!!.isAdded)
        tap(R.id.tvRank)
        assertTrue(page.childFragmentManager.findFragmentByTag("RankDialog")!!.isAdded)
        tap(R.id.tvSet)
        assertTrue(page.childFragmentManager.findFragmentByTag("AppSetDialog")!!.isAdded)
        tap(R.id.tvRandomRed)
        // The random red-packet entry adds a child fragment under the tag HomePageFragment.
        assertTrue(page.childFragmentManager.findFragmentByTag("HomePageFragment")!!.isAdded)
        tap(R.id.tvRedRain)
        nextStarted().let {
            assertEquals(BaseReplaceFragmentActivity::class.java.name, it.component!!.className)
            // The red-rain entry opens another BaseReplaceFragmentActivity whose arguments bundle
            // carries the h5/hby url.
            assertEquals(backend.baseUrl() + "h5/hby", it.getBundleExtra("arguments")!!.getString("url"))
        }
        tap(R.id.tvCashRed)
        assertEquals(CashRedEnvelopeActivity::class.java.name, nextStarted().component!!.className)
        tap(R.id.tvAdRed)
        // The ad entry's dialog appears only after a delay, so it is polled for.
        waitUntil { dialog("广告") != null }
    }

    @Test
    fun bindingWeChatSubmitsItsCodeAndShowsItBound() {
        open()
        tap(R.id.tvBindWx)
        clickIn("绑定微信", "去绑定")
        assertEquals("正在请求微信登录，请稍等！", ShadowToast.getTextOfLatestToast())
        // The user comes back to the page before WeChat answers: it still hears the answer.
        host.pause().resume()
        // The event carries a code and a tag built from TaskType.WECHAT_BIND; the server marks
        // WeChat bound once it gets a non-empty code, and the page then shows it bound.
        EventBus.getDefault().post(BindWxEvent("wx-code", "wechat_sdk_bind_" + TaskType.WECHAT_BIND))
        waitUntil { text(R.id.tvBindWx) == "微信已绑定" }
        assertTrue(backend.wechatBound)
    }

    @Test
    fun aRedPacketByCodeShowsAndItsCloseReloadsTheHome() {
        // A8 is worth 0.5 and usable once, because homeRedCode removes a code when it pays it.
        backend.addRedCode("A8", 0.5)
        val page = open()
        page.notifyPresenterText("A8")
        waitUntil { dialog("0.5元，已存入余额") != null }
        clickIn("恭喜获得现金红包", "开心收下")
        waitUntil { text(R.id.tvMoney) == "余额 0.50元" }
        // The server now refuses A8 as unknown, so after a second of looper time no reward dialog
        // may be showing.
        page.notifyPresenterText("A8")
        settle(1000)
        assertNull(dialog("恭喜获得现金红包"))
    }

    @Test
    fun theAnswerPagesInterstitialShowsOnceOnResumeAfterTheFirstAnswerPageOfTheDay() {
        // With the counter preset to 1, opening the home shows the interstitial and moves the
        // counter to 2.
        SpHelper.putInt("KEY_CP_AD_OPEN_ANSWER2", 1)
        open()
        waitUntil { dialog("广告") != null }
        assertEquals(2, SpHelper.getInt("KEY_CP_AD_OPEN_ANSWER2"))
    }

    // The rules.

    @Test
    fun aNewUserGetsTheRedPacketThenTheGuideAnOldUserTheGuideAtOnce() {
        AppConfig.config.is_guide = "1"
        // Guide on and isNew 0: the guide appears with no newcomer packet before it.
        AppConfig.config.userData.isNew = 0
        open()
        waitUntil { host.get().findViewById<View>(R.id.tvGuide).visibility == View.VISIBLE }
        assertNull(dialog("新人红包"))
        host.pause().stop().destroy()

        AppConfig.config.userData.isNew = 1
        // For a new user the packet comes first; taking it must raise the server balance from 0 to
        // 0.88, and only then does the guide show.
        AppConfig.config.userData.money = "0.88"
        open()
        clickIn("新人红包", "开心收下")
        waitUntil { backend.balance() == 0.88 }
        waitUntil { host.get().findViewById<View>(R.id.tvGuide).visibility == View.VISIBLE }
        tap(R.id.tvGuide)
        // Tapping the guide must report it seen, which the server only records on a guide request
        // with type update.
        waitUntil { backend.answerGuideSeen }
    }

    @Test
    fun aLifeIsFreeWhileFreeLivesAreLeftAndAllowedElseAVideoOrTheWheel() {
        val page = open()
        page.reloadPage()
        waitUntil { text(R.id.tvLives) == "体力 5" }
        tap(R.id.tvLives)
        // With one free life left and freePowerAdmin "1", the claim is free: lives go from 5 to 6
        // and no ad is shown.
        clickIn("体力不足", "领取体力")
        waitUntil { text(R.id.tvLives) == "体力 6" }
        assertNull(dialog("广告"))

        // A free life is left again, but freePowerAdmin "0" disallows it, so the claim goes
        // through an ad dialog instead.
        backend.answerFreeLives = 1
        backend.freePowerAdmin = "0"
        page.reloadPage()
        settle(600)
        tap(R.id.tvLives)
        clickIn("体力不足", "领取体力")
        waitUntil { dialog("广告") != null }
        clickIn("广告", "关闭")

        tap(R.id.tvLives)
        // The dialog's lottery button must open LotteryActivity.
        clickIn("体力不足", "去抽奖领体力")
        assertEquals(LotteryActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun theSignPageShowsWhenVisibleOnlyWhileTodayIsUnsigned() {
        // Signed today: resuming with the guide reset must not add SignInDialog; the real-time
        // sleep gives any sign-page request time to return before the check.
        backend.userSignedToday = true
        backend.userSignDays = 1
        val signed = open()
        signed.resetGuide()
        host.pause().resume()
        settle(700)
        Thread.sleep(500)
        settle()
        assertNull(signed.childFragmentManager.findFragmentByTag("SignInDialog"))
        host.pause().stop().destroy()

        // Unsigned today: the same resume must add SignInDialog.
        backend.userSignedToday = false
        val unsigned = open()
        unsigned.resetGuide()
        host.pause().resume()
        settle(700)
        waitUntil { unsigned.childFragmentManager.findFragmentByTag("SignInDialog") != null }
    }
}
