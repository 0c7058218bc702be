/*
 * Robolectric tests of the withdraw-task dialog against a local BackendServer, whose wallet state
 * (balance, rules, bindings, risk and limit flags) each test sets before calling open. Before each
 * test the class registers itself on EventBus to count WalletRefreshEvents, and it clears
 * ClickFilter's static click-time map so taps from earlier tests are not filtered out. open builds
 * a fresh activity host and returns only once the balance text is filled, meaning the first load
 * finished. Tests with several phases destroy the host between opens while backend state carries
 * over. Follow-up dialogs are located by their visible text through ShadowDialog, and XPopup
 * popups as children of the activity's decor view.
 */
package com.quateto.shenguanji.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.common.event.TaskType
import com.garrilix.common.event.UserVerifyEvent
import com.garrilix.common.event.WalletRefreshEvent
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.network.ApiRequest
import com.quateto.shenguanji.R
import com.quateto.shenguanji.view.WithdrawalProgressBar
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ClickFilter
import unnamed.DismissCallback
import java.time.Duration

@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class TxTaskDialogFragmentTest {
    private lateinit var backend: BackendServer
    private lateinit var host: ActivityController<FragmentActivity>
    /**
     * Reassigned by every open; the helpers below always act on the latest instance.
     */
    private lateinit var dialog: TxTaskDialogFragment
    /**
     * Collects the type passed to the dismiss callback on each close.
     */
    private val closes = mutableListOf<Int>()
    /**
     * Incremented by onWalletRefresh once this object is registered on EventBus.
     */
    private var refreshed = 0

    @Subscribe
    fun onWalletRefresh(event: WalletRefreshEvent) {
        refreshed++
    }

    @Before
    fun startBackend() {
        (ClickFilter::class.java.getDeclaredField("lastTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        // Withdrawals are checked against this: taking a 0.3 rule leaves 0.9, and a 0.2 rule
        // leaves 1.0.
        backend.setBalance(1.2)
        // The target of the bottom bar, which the withdraw checks ask for.
        backend.normalRules += rule(9, 5.0)
        // EventBus accepts this object because onWalletRefresh carries @Subscribe.
        EventBus.getDefault().register(this)
    }

    @After
    fun stopBackend() {
        EventBus.getDefault().unregister(this)
        // The host is built only by open, so tests that never call it, like the progress-bar test,
        // skip this step.
        if (::host.isInitialized) host.pause().stop().destroy()
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
    }

    private fun settle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            // Each round advances the looper by only 10 ms, matching the sleep.
            settle(10)
        }
    }

    /**
     * level defaults to 0, so a rule built without a level is within reach.
     */
    private fun rule(id: Int, money: Double, level: Int = 0) = BackendServer.WalletRule(id, money).also { it.level = level }

    /** Opened as the classic answer page opens it, with its dismiss callback. */
    private fun open(): View {
        // A new host per open, which lets a test destroy the previous one and open again.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        dialog = TxTaskDialogFragment.newInstance()
        dialog.setDismissCallback(object : DismissCallback {
            override fun onDismiss(type: Int) {
                closes += type
            }
        })
        dialog.showFragment(host.get().supportFragmentManager, "TxTaskDialog", true)
        // Safe calls because the view and the text may not exist until the fragment is created and
        // the wallet reply has been applied.
        waitUntil { dialog.view?.findViewById<TextView>(R.id.userGoldTv)?.text?.isNotEmpty() == true }
        return dialog.requireView()
    }

    /**
     * Measures and lays out the list at 1000x3000 px on every call, so all rows are attached even
     * though no real layout pass has run.
     */
    private fun rows() = dialog.requireView().findViewById<RecyclerView>(R.id.taskRecyclerView).also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1000, 3000)
    }

    private fun tapRule(index: Int) {
        rows().getChildAt(index).findViewById<View>(R.id.txTargetIv).performClick()
        settle()
    }

    /**
     * Depth-first collection of every TextView's text under the view, in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches a substring in any dialog that is currently showing.
     */
    private fun dialogShowing(word: String) =
        ShadowDialog.getShownDialogs().any { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains(word) } }

    /**
     * Takes the last showing dialog containing word, then clicks the first TextView whose text
     * equals button exactly; !! throws if no such button exists.
     */
    private fun clickIn(word: String, button: String) {
        val d = ShadowDialog.getShownDialogs().last { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains(word) } }
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == button -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(d.window!!.decorView)!!.performClick()
        settle()
    }

    @Test
    fun opensWithTheWalletsBalanceRulesAndTarget() {
        // At level 3, rule 1 (level 3) is ready and rule 2 (level 5) is out of reach.
        backend.userLevel = 3
        backend.levelRules += listOf(rule(1, 0.3, level = 3), rule(2, 1.0, level = 5))
        val view = open()
        assertEquals("1.2元", view.findViewById<TextView>(R.id.userGoldTv).text.toString())
        // Only levelRules become rows; the normalRules entry feeds the bottom bar instead.
        assertEquals(2, rows().childCount)
        // The first ready rule has the finger guide, the one out of reach is a task to do.
        assertEquals(View.VISIBLE, rows().getChildAt(0).findViewById<View>(R.id.lav_finger_guide).visibility)
        assertEquals(View.GONE, rows().getChildAt(1).findViewById<View>(R.id.lav_finger_guide).visibility)
        assertEquals("余额满5元可直接提现", view.findViewById<TextView>(R.id.txTargetTextTv).text.toString())
        assertEquals("提5元", view.findViewById<TextView>(R.id.txTargetTv).text.toString())
    }

    @Test
    fun aReadyRuleIsWithdrawnToTheBoundAlipayAndTheWalletsAreTold() {
        backend.zfbBound = true
        // Rule level 0 with Alipay bound: the tap withdraws at once, 1.2 − 0.3 = 0.9.
        backend.levelRules += rule(1, 0.3)
        open()
        tapRule(0)
        waitUntil { dialogShowing("提现已到账") }
        assertTrue(dialogShowing("+0.30"))
        assertEquals(0.9, backend.balance(), 1e-9)
        // Exactly one WalletRefreshEvent is posted for the one payout.
        assertEquals(1, refreshed)
    }

    @Test
    fun theChannelGoesByAmountAndBinding() {
        // Below 0.3 and no Alipay bound: bind it or withdraw without binding.
        backend.levelRules += listOf(rule(1, 0.2), rule(2, 0.5))
        open()
        tapRule(0)
        // XPopup popups attach to the activity's decor view rather than showing as Dialogs, so
        // either kind counts as an answer to the tap.
        waitUntil { dialog.activity!!.window.decorView.let { texts(it) }.isNotEmpty() && ShadowDialog.getShownDialogs().isEmpty().not() || popupsShowing() }
        assertTrue(popupsShowing())
        // 0.3 or more, no WeChat here and no Alipay bound: Alipay is bound by its authorization, then withdrawn.
        (dialog.activity!!.window.decorView as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
            .filterIsInstance<com.lxj.xpopup.core.BasePopupView>().forEach { it.dismiss() }
        tapRule(1)
        waitUntil { dialogShowing("提现已到账") }
        // The authorization step leaves Alipay bound on the backend.
        assertTrue(backend.zfbBound)
        assertTrue(dialogShowing("支付宝"))
    }

    /**
     * True while any XPopup view under the activity root is showing.
     */
    private fun popupsShowing() = (dialog.activity!!.window.decorView as ViewGroup).let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.any { it is com.lxj.xpopup.core.BasePopupView && it.isShow }
    }

    @Test
    fun eachWithdrawResultHasItsAnswer() {
        backend.zfbBound = true
        // Prepay with an ad offered: the ad dialog, then the reward video, then the payout.
        backend.levelRules += rule(1, 0.3).also { it.prepay = true; it.adCount = 1 }
        open()
        tapRule(0)
        waitUntil { dialogShowing("看视频极速提现") }
        clickIn("看视频极速提现", "看视频极速提现")
        waitUntil { dialogShowing("提现已到账") }
        // Backend state persists across phases, so the next rule is appended at index 1 and tapped
        // there.
        host.pause().stop().destroy()

        // The account stopped: a prompt that only exits the app.
        backend.walletRisk = true
        backend.levelRules += rule(2, 0.3)
        open()
        tapRule(1)
        waitUntil { dialogShowing("退出App") }
        host.pause().stop().destroy()

        // The day's limit reached: its refusal.
        backend.walletRisk = false
        backend.dailyWithdrawLimit = 1
        open()
        tapRule(1)
        // The refusal is matched by its exact toast text.
        waitUntil { ShadowToast.getTextOfLatestToast() == "今日提现次数超过限制！请明日再来" }
    }

    @Test
    fun aCaptchaRuleTriesDirectlyFirstThenPassesTheCaptchaUnlessLockedOut() {
        backend.zfbBound = true
        backend.levelRules += rule(1, 0.3).also { it.captcha = true }
        // Locked out of the captcha for the day: its text, and no withdraw.
        backend.captchaMaxFails = 0
        open()
        tapRule(0)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证失败次数过多，请明日再试" }
        assertEquals(1.2, backend.balance(), 1e-9)
        host.pause().stop().destroy()

        // The same rule, now allowed three failures, pays out 0.3.
        backend.captchaMaxFails = 3
        open()
        tapRule(0)
        waitUntil { dialogShowing("提现已到账") }
        assertEquals(0.9, backend.balance(), 1e-9)
    }

    @Test
    fun aPhoneToVerifyGoesToTheSmsPageAndTheWithdrawFollows() {
        backend.zfbBound = true
        backend.levelRules += rule(1, 0.3).also { it.verifyPhone = true }
        open()
        tapRule(0)
        // The intent the dialog started from the host activity, checked by its target class.
        val sms = shadowOf(host.get()).nextStartedActivity
        assertEquals(MessageAuthActivity::class.java.name, sms.component!!.className)
        // The SMS page binds the phone and tells the dialog, as MessageAuthActivity does.
        backend.phoneBound = true
        // The position extra from the intent is echoed back, with 0 used if it is absent.
        EventBus.getDefault().post(UserVerifyEvent(sms.getIntExtra("position", 0)))
        waitUntil { dialogShowing("提现已到账") }
    }

    @Test
    fun aFailedTransferIsRetriedAndCloseReportsItsType() {
        backend.zfbBound = true
        // Rule 1 fails its transfer with status 4 and the given message; rule 2 at level 9 is used
        // to produce the "complete the task first" prompt.
        backend.levelRules += listOf(rule(1, 0.3).also { it.status = 4; it.errorMsg = "账号不存在" }, rule(2, 1.0, level = 9))
        open()
        tapRule(0)
        waitUntil { dialogShowing("转账失败") }
        assertTrue(dialogShowing("账号不存在"))
        clickIn("转账失败", "重新提现")
        waitUntil { dialogShowing("提现已到账") }

        tapRule(1)
        waitUntil { dialogShowing("请先完成任务") }
        dialog.requireView().findViewById<View>(R.id.closeIv).performClick()
        settle()
        // Only the close button counted, reporting type 0; the earlier dialogs added no entries.
        assertEquals(listOf(0), closes)
    }

    @Test
    fun aTapOutsideClosesAsTheCloseButtonDoesAndRepliesAfterTheCloseShowNothing() {
        backend.zfbBound = true
        backend.walletStatus = 2
        backend.levelRules += rule(1, 0.3).also { it.captcha = true }
        open()
        // An ACTION_OUTSIDE touch on the dialog window reports the same type 0, and closing
        // unregisters the dialog from EventBus.
        dialog.dialog!!.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        settle()
        assertEquals(listOf(0), closes)
        assertFalse(EventBus.getDefault().isRegistered(dialog))
        host.pause().stop().destroy()

        // The stopped account's refusal (11007) of a withdrawal reaches the dialog after it was closed.
        fun closeAndLetTheReplyArrive() {
            dialog.requireView().findViewById<View>(R.id.closeIv).performClick()
            host.get().supportFragmentManager.executePendingTransactions()
            repeat(50) {
                Thread.sleep(20)
                settle(20)
            }
        }
        open()
        // No settle after the click, so the request is still in flight when the dialog closes.
        rows().getChildAt(0).findViewById<View>(R.id.txTargetIv).performClick()
        closeAndLetTheReplyArrive()
        assertFalse(dialogShowing("退出App"))
        host.pause().stop().destroy()

        // Below 0.3 to an unbound Alipay, withdrawn without binding; its payout reaches the closed dialog.
        backend.walletStatus = 0
        backend.zfbBound = false
        // Replaces the first rule so index 0 is now the 0.2 rule.
        backend.levelRules[0] = rule(1, 0.2)
        open()
        tapRule(0)
        fun find(v: View, text: String): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
            else -> null
        }
        // The popup's button lives in the activity window, not in a Dialog.
        find(host.get().window.decorView, "直接提现到支付宝")!!.performClick()
        closeAndLetTheReplyArrive()
        // The payout still happens after close: 1.2 − 0.2 = 1.0.
        assertEquals(1.0, backend.balance(), 1e-9)
    }

    @Test
    fun theProgressBarFillsItsTrackToTheProgressAndTellsWhatIsLeft() {
        // A separate activity, so host stays uninitialized and stopBackend skips it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bar = WithdrawalProgressBar(activity, null)
        bar.setTipText("1.2")
        // Sets the progress, lays the bar out at 1000x300 px and draws it into a bitmap canvas,
        // whose shadow records each draw call for inspection.
        fun drawn(progress: Float): org.robolectric.shadows.ShadowCanvas {
            bar.setProgressNum(progress)
            bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            bar.layout(0, 0, 1000, 300)
            return shadowOf(Canvas(Bitmap.createBitmap(1000, 300, Bitmap.Config.ARGB_8888)).also { bar.draw(it) })
        }
        // The track, then the progress over it, which ends at the progress less the margin.
        val half = drawn(0.5f)
        // The track ends at 1000 − 40 = 960, and half progress ends at 500 − 40 = 460, so the
        // margin is 40 px.
        assertEquals(960f, half.getDrawnRoundRect(0).rect.right, 1f)
        assertEquals(460f, half.getDrawnRoundRect(1).rect.right, 1f)
        // The tip text is wrapped as 仅差…元.
        assertEquals("仅差1.2元", half.getDrawnTextEvent(0).text)
        // At 0.8 the progress ends at 800 − 40 = 760.
        assertEquals(760f, drawn(0.8f).getDrawnRoundRect(1).rect.right, 1f)
    }

}
