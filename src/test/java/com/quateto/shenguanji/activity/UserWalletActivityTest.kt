/*
 * Tests the wallet page against a local BackendServer seeded with a 1.2 balance. Each test fills
 * the backend's normal and level (speed) rules, opens the page through its router path, then
 * drives amounts, pay channels, speed rules and the dialogs or popups they open. The test instance
 * subscribes to the EventBus from @Before to @After, to count WithdrawSuccessEvent posts. Lists
 * are measured and laid out before their children are read, since a RecyclerView has no children
 * until it is laid out. Dialogs are found by any text they contain, and buttons inside them by
 * exact text.
 */
package com.quateto.shenguanji.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.UserVerifyEvent
import com.garrilix.common.event.WithdrawSuccessEvent
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.web.WebViewActivity
import com.juhe.alledor.wxapi.WeChat
import com.lxj.xpopup.core.BasePopupView
import com.quateto.shenguanji.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ClickFilter
import unnamed.RouterHelper
import java.time.Duration

@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class UserWalletActivityTest {
    private lateinit var backend: BackendServer
    /**
     * Every wallet page opened in a test; several tests open more than one.
     */
    private val pages = mutableListOf<ActivityController<UserWalletActivity>>()
    /**
     * Counted by the subscriber below. JUnit 4 makes a new instance for each test, so the count
     * starts at 0 each time.
     */
    private var successes = 0

    @Subscribe
    fun onWithdrawSuccess(event: WithdrawSuccessEvent) {
        successes++
    }

    @Before
    fun startBackend() {
        (ClickFilter::class.java.getDeclaredField("lastTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        backend.setBalance(1.2)
        // Registered after the backend is set up; @After unregisters first, so posts after the
        // test don't reach this instance.
        EventBus.getDefault().register(this)
    }

    @After
    fun stopBackend() {
        EventBus.getDefault().unregister(this)
        // Pages already destroyed are skipped, so their lifecycle isn't driven a second time.
        pages.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
    }

    private fun settle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            settle(10)
        }
    }

    /**
     * Builds a WalletRule for the given id and amount, with level 0 unless given.
     */
    private fun rule(id: Int, money: Double, level: Int = 0) = BackendServer.WalletRule(id, money).also { it.level = level }

    /** Opened as the home opens it: by its route. */
    private fun open(): UserWalletActivity {
        RouterHelper.navigate("/app/UserWalletActivity")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(UserWalletActivity::class.java, intent).setup().also { pages += it }.get()
        // The balance text is empty until the wallet data loads.
        waitUntil { page.findViewById<TextView>(R.id.goldTv).text.isNotEmpty() }
        return page
    }

    private fun UserWalletActivity.list(id: Int) = findViewById<RecyclerView>(id).also {
        // 1000 px wide and up to 3000 px tall, enough for the few rows these tests add; the list
        // is laid out at once so getChildAt finds its rows.
        it.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1000, 3000)
    }

    /** Picks a normal amount, then the pay channel (0 Alipay, 1 WeChat), as the lists show them again. */
    private fun UserWalletActivity.choose(amount: Int, channel: Int = 0) {
        // amount and channel are row indexes in the laid-out lists; each click is followed by a
        // fresh layout before the next read.
        list(R.id.gridView).getChildAt(amount).findViewById<View>(R.id.goldTv).performClick()
        list(R.id.gridView)
        list(R.id.txChannelRv).getChildAt(channel).performClick()
        list(R.id.txChannelRv)
    }

    private fun UserWalletActivity.tapSpeedRule(index: Int) {
        // index counts rows of the speed rule list, in the order the backend's level rules were
        // added.
        list(R.id.recyclerView).getChildAt(index).findViewById<View>(R.id.txTargetIv).performClick()
        settle()
    }

    private fun UserWalletActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * True if any shown dialog is still showing and has text containing word.
     */
    private fun dialogShowing(word: String) =
        ShadowDialog.getShownDialogs().any { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains(word) } }

    /**
     * last throws NoSuchElementException if no showing dialog contains word.
     */
    private fun dialogTexts(word: String) =
        texts(ShadowDialog.getShownDialogs().last { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains(word) } }.window!!.decorView)

    private fun click(root: View, button: String) {
        fun find(v: View): View? = when {
            // Only a TextView whose whole text equals button is clicked; the first one found depth
            // first wins.
            v is TextView && v.text.toString() == button -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
        settle()
    }

    private fun clickIn(word: String, button: String) =
        click(ShadowDialog.getShownDialogs().last { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains(word) } }.window!!.decorView, button)

    /**
     * The last BasePopupView directly under the decor view that is showing; throws if there is
     * none.
     */
    private fun UserWalletActivity.popup() = (window.decorView as ViewGroup).let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.last { it is BasePopupView && it.isShow }
    }

    @Test
    fun opensWithTheBalanceRulesMarqueeAndChannels() {
        backend.zfbBound = true
        backend.userLevel = 3
        backend.addWithdrawal("0.30", "审核中")
        // The duihuanquan type marks rule 2 with the change_cash_tv tag.
        backend.normalRules += listOf(rule(1, 0.3), rule(2, 5.0).also { it.type = "duihuanquan" })
        // Level rule 3 matches the user's level 3, so it is ready and has its dot; status 4 shows
        // as a failed withdrawal.
        backend.levelRules += listOf(rule(3, 0.5, level = 3), rule(4, 1.0, level = 5).also { it.status = 4 })
        val page = open()
        assertEquals("1.2", page.findViewById<TextView>(R.id.goldTv).text.toString())
        // The first amount is preselected; the voucher is marked.
        val grid = page.list(R.id.gridView)
        assertEquals("0.3元", grid.getChildAt(0).findViewById<TextView>(R.id.goldTv).text.toString())
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById<View>(R.id.change_cash_tv).visibility)
        assertTrue(grid.getChildAt(0).isSelected)
        assertFalse(grid.getChildAt(1).isSelected)
        // The speed rules with progress and status: ready with its red dot, and a failed one.
        val speed = page.list(R.id.recyclerView)
        assertEquals("0.50元", speed.getChildAt(0).findViewById<TextView>(R.id.taskTargetTipsTv).text.toString())
        assertEquals(View.VISIBLE, speed.getChildAt(0).findViewById<View>(R.id.dotIv).visibility)
        assertEquals("提现失败", speed.getChildAt(1).findViewById<TextView>(R.id.taskTargetTipsTv).text.toString())
        assertEquals("极速提现", page.findViewById<TextView>(R.id.des3Tv).text.toString())
        // The marquee of withdrawals, and Alipay chosen and bound.
        assertEquals(listOf("用户1成功提现0.30元"), texts(page.findViewById(R.id.viewFlipper)))
        page.list(R.id.txChannelRv)
        assertEquals("支付宝账号:答题达人", page.findViewById<TextView>(R.id.txTypeBindTv).text.toString())
        assertEquals("立即提现", page.findViewById<TextView>(R.id.normalTxTv).text.toString())
    }

    @Test
    fun theButtonWithdrawsTheChosenAmountToTheChosenAccount() {
        backend.zfbBound = true
        backend.normalRules += listOf(rule(1, 0.3), rule(2, 1.0))
        val page = open()
        // Picks the second amount, 1.0, with the default channel 0.
        page.choose(1)
        page.tap(R.id.normalTxTv)
        waitUntil { dialogShowing("提现已到账") }
        assertTrue(dialogShowing("+1.00"))
        // 1.2 - 1.0 leaves 0.2, and exactly one WithdrawSuccessEvent was posted.
        assertEquals(0.2, backend.balance(), 1e-9)
        assertEquals(1, successes)
    }

    @Test
    fun theLinksBackAndTheDaysSecondVisitShowsTheAd() {
        val page = open()
        assertFalse(dialogShowing("广告"))
        // The subtitle opens BaseReplaceFragmentActivity; the rule link opens the web page at base
        // url + h5/withdraw_rule.
        page.tap(R.id.subtitleTv)
        assertEquals(BaseReplaceFragmentActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        page.tap(R.id.txRuleTv)
        val rules = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, rules.component!!.className)
        assertEquals(backend.baseUrl() + "h5/withdraw_rule", rules.getStringExtra("Url"))
        page.tap(R.id.backIv)
        assertTrue(page.isFinishing)
        // A second visit in the same test counts as the day's second, which shows the dialog
        // containing 广告.
        open()
        assertTrue(dialogShowing("广告"))
    }

    @Test
    fun theChannelGoesByAmountBindingAndVoucher() {
        backend.levelRules += listOf(rule(1, 0.2), rule(2, 0.5))
        backend.normalRules += listOf(rule(3, 0.5), rule(4, 0.2).also { it.type = "duihuanquan" })
        val page = open()
        // A voucher under 0.3 can't go to WeChat.
        page.choose(1, channel = 1)
        assertEquals("提现券不足，微信官方要求满0.3元才能打款", ShadowToast.getTextOfLatestToast())
        // Below 0.3 with Alipay unbound: bind it or withdraw to it without binding.
        page.tapSpeedRule(0)
        click(page.popup(), "直接提现到支付宝")
        // The 0.2 withdrawal, 1.2 - 0.2 = 1.0, goes through while Alipay stays unbound.
        waitUntil { backend.balance() < 1.1 }
        assertFalse(backend.zfbBound)
        // 0.3 or more, no WeChat here and Alipay unbound: Alipay is bound, then withdrawn to.
        page.tapSpeedRule(1)
        waitUntil { dialogShowing("提现已到账") }
        assertTrue(backend.zfbBound)
        // The 0.5 rule binds Alipay first, then withdraws: 1.0 - 0.5 = 0.5.
        assertEquals(0.5, backend.balance(), 1e-9)
        // WeChat installed, chosen and unbound: the button asks WeChat, whose code binds it at the backend.
        WeChat.install()
        page.choose(0, channel = 1)
        // With WeChat installed, chosen and unbound, the main button's text changes to the bind
        // prompt.
        assertEquals("立即绑定微信", page.findViewById<TextView>(R.id.normalTxTv).text.toString())
        page.tap(R.id.normalTxTv)
        WeChat.answer("code")
        waitUntil { ShadowToast.getTextOfLatestToast() == "绑定成功！" }
        assertTrue(backend.wechatBound)
    }

    @Test
    fun eachResultCodeHasItsBranch() {
        backend.zfbBound = true
        // The checks want a normal rule too.
        backend.normalRules += rule(9, 5.0)
        // Prepay after an ad was skipped: the video offer, whose video withdraws it.
        backend.levelRules += rule(1, 0.3).also { it.prepay = true }
        // page is reopened for each case, so the new rule appears in the list. Balances chain: 1.2
        // - 0.3 = 0.9 here, then 0.6, below 0.7, after the retried prepay.
        var page = open()
        page.tapSpeedRule(0)
        EventBus.getDefault().post(AdSkipEvent())
        waitUntil { dialogShowing("看视频极速提现") }
        clickIn("看视频极速提现", "看视频极速提现")
        waitUntil { dialogShowing("提现已到账") }

        // Prepay without a skipped ad: retried once by itself.
        backend.levelRules += rule(2, 0.3).also { it.prepay = true }
        page = open()
        page.tapSpeedRule(1)
        waitUntil { backend.balance() < 0.7 }

        // The account at risk: the prompt that only exits the app.
        backend.walletRisk = true
        // Rule 3 is row 2 of the speed list and is tapped again in the next case.
        backend.levelRules += rule(3, 0.3)
        page = open()
        page.tapSpeedRule(2)
        waitUntil { dialogShowing("暂停提现") }
        assertTrue(dialogTexts("暂停提现").contains("退出App"))

        // 11004: the day's limit, in its dialog with the backend's text.
        backend.walletRisk = false
        // Two withdrawals have gone through in this test, so with a limit of 2 the third try meets
        // 11004.
        backend.dailyWithdrawLimit = 2
        page = open()
        page.tapSpeedRule(2)
        waitUntil { dialogShowing("今日提现次数超过限制！请明日再来") }

        // 11007: a stopped account, which the captcha rule's direct first try meets at the backend.
        backend.walletStatus = 2
        backend.dailyWithdrawLimit = 9
        // Rule 4 is row 3; the limit is raised to 9 so that only the stopped account stands in the
        // way.
        backend.levelRules += rule(4, 0.3).also { it.captcha = true }
        page = open()
        page.tapSpeedRule(3)
        waitUntil { dialogShowing("账号已停用，无法提现") }
        assertTrue(dialogTexts("账号已停用").contains("退出App"))
    }

    @Test
    fun captchaAndPhoneChecksComeBeforeTheWithdrawal() {
        backend.zfbBound = true
        backend.normalRules += rule(9, 5.0)
        // A captcha rule: a direct first try, then the captcha (unless locked out), then the withdrawal.
        backend.levelRules += rule(1, 0.3).also { it.captcha = true }
        backend.levelRules += rule(2, 0.3).also { it.verifyPhone = true; it.big = true }
        // With no captcha fails allowed, the first captcha rule ends in the lock-out toast; 3
        // allowed fails let the next try pass.
        backend.captchaMaxFails = 0
        open().tapSpeedRule(0)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证失败次数过多，请明日再试" }
        backend.captchaMaxFails = 3
        val page = open()
        page.tapSpeedRule(0)
        waitUntil { dialogShowing("提现已到账") }
        // 1.2 - 0.3 = 0.9 after the captcha withdrawal.
        assertEquals(0.9, backend.balance(), 1e-9)

        // A big rule with a phone to verify: the notice, then (no one-tap check here) the SMS page.
        page.tapSpeedRule(1)
        assertTrue(dialogShowing("大额提现需先完成安全验证"))
        clickIn("大额提现需先完成安全验证", "去验证")
        val sms = shadowOf(page).nextStartedActivity
        assertEquals(MessageAuthActivity::class.java.name, sms.component!!.className)
        // Posts the verification result with the position the SMS intent carried (0 if absent), as
        // that page would post it.
        EventBus.getDefault().post(UserVerifyEvent(sms.getIntExtra("position", 0)))
        // A big withdrawal goes to manual review: its only way on is customer service.
        waitUntil { dialogShowing("我已阅读并确认") }
        clickIn("我已阅读并确认", "我已阅读并确认")
        assertEquals(backend.baseUrl() + "h5/service", shadowOf(page).nextStartedActivity.getStringExtra("Url"))
        // The customer service page opens at base url + h5/service, and the backend records one
        // contact.
        waitUntil { backend.walletContacts() == 1 }
    }

    @Test
    fun aSpeedRuleGoesByItsStatus() {
        backend.zfbBound = true
        backend.normalRules += rule(9, 5.0)
        // Rule 1 has failed with the backend's error text; rule 2 needs level 9, above the user's,
        // so it shows a task.
        backend.levelRules += listOf(rule(1, 0.3).also { it.status = 4; it.errorMsg = "账号不存在" }, rule(2, 1.0, level = 9))
        val page = open()
        page.tapSpeedRule(0)
        waitUntil { dialogShowing("转账失败") }
        assertTrue(dialogShowing("账号不存在"))
        clickIn("转账失败", "重新提现")
        waitUntil { dialogShowing("提现已到账") }
        // A task still to do: its dialog leads to the answer page and leaves the wallet.
        page.tapSpeedRule(1)
        clickIn("请先完成任务", "做任务")
        assertEquals("com.quateto.shenguanji.activity.AnswerActivity", shadowOf(page).nextStartedActivity.component!!.className)
        // Doing the task starts AnswerActivity and finishes the wallet.
        assertTrue(page.isFinishing)
    }
}
