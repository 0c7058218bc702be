/*
 * Runs the answer home against a local BackendServer on a phone-sized screen, with a fresh
 * activity for each open. Each test sets the backend's data and switches, then opens the home
 * through open, which waits until the lives count shows. It drives the home by clicks and asserts
 * on its views, XPopup popups, platform dialogs, started intents, toasts and the backend's state.
 * Robolectric's main looper is paused, so every wait drains it in small steps. Opened activities
 * are destroyed after each test, and the config switches the tests touch are reset.
 */
package com.garrilix.answerqy.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.garrilix.answerqy.R
import com.garrilix.common.network.ApiRequest
import com.juhe.alledor.wxapi.WeChat
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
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

// A phone's height: the home doesn't fit Robolectric's default small screen.
@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class AnswerHomeActivityTest {
    private lateinit var backend: BackendServer
    /**
     * Every controller opened in a test, destroyed in stopBackend. A test that opens the home
     * again removes and destroys the earlier one itself first.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    private lateinit var home: AnswerHomeActivity

    @Before
    fun startBackend() {
        // Robolectric starts each test's clock anew while ClickFilter remembers the last test's clicks.
        (ClickFilter::class.java.getDeclaredField("lastTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Each test has an application of its own, which MiscInit hasn't registered AppStateHelper with.
        unnamed.MiscInit::class.java.getDeclaredField("done").apply { isAccessible = true }.setBoolean(unnamed.MiscInit, false)
        // AppStateHelper's started field goes back to 0 along with MiscInit's done flag, so
        // registration starts anew in this application.
        unnamed.AppStateHelper::class.java.getDeclaredField("started").apply { isAccessible = true }.setInt(unnamed.AppStateHelper, 0)
        backend = BackendServer.start()
        // Set before any activity opens, so all of the home's requests reach this backend.
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        // Both guides are marked as seen, so no guide overlay covers the home.
        // theAnswerHomeGuideShowsOnceForANewUser sets one of them back.
        SpHelper.putBoolean("KEY_ANSWER_HOME_GUIDE", true)
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
    }

    @After
    fun stopBackend() {
        // Each controller goes through pause, stop and destroy, so no home carries over into the
        // next test.
        opened.forEach { it.pause().stop().destroy() }
        backend.stop()
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY)
        // The switches a quiet open and the RTA test change live in a shared config object, so
        // they are put back to 1 and false here.
        AppConfig.config.adCqpSwitch = 1
        AppConfig.config.isZfb_rta_switch = false
    }

    /**
     * Advances the paused main looper's clock by millis and runs whatever becomes due. The default
     * of 50 ms lets clicks and posts settle.
     */
    private fun settle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Backend answers arrive on other threads, so this alternates a real sleep with 10 ms of
     * looper time until the condition holds. It fails after ten seconds of wall time.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            settle(10)
        }
    }

    /** The home as the launcher opens it, with its data in; [quiet]: no interstitials on the way. */
    private fun open(quiet: Boolean = true, intent: Intent? = null): AnswerHomeActivity {
        // Set before the activity is built, so the switch is already off when the home starts.
        if (quiet) AppConfig.config.adCqpSwitch = 0
        val controller = if (intent == null) Robolectric.buildActivity(AnswerHomeActivity::class.java)
        else Robolectric.buildActivity(AnswerHomeActivity::class.java, intent)
        home = controller.setup().also { opened += it }.get()
        // The lives count is filled in from the home's data, so a non-empty lifeSumTv is taken to
        // mean the home has loaded.
        waitUntil { text(R.id.lifeSumTv).isNotEmpty() }
        return home
    }

    private fun view(id: Int): View = home.findViewById(id)

    private fun text(id: Int) = (home.findViewById<TextView>(id)).text.toString()

    /**
     * XPopup popups sit as children of the decor view, so the ones on screen are the BasePopupView
     * children whose isShow is true.
     */
    private fun popups() = (home.window.decorView as ViewGroup).let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<BasePopupView>().filter { it.isShow }
    }

    /**
     * Collects every text under a view, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun popupShowing(word: String) = popups().any { p -> texts(p).any { it.contains(word) } }

    /**
     * Platform dialogs, unlike XPopup popups, are tracked by ShadowDialog, and the last one still
     * showing is taken.
     */
    private fun openDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /**
     * Clicks the first TextView, depth first, whose text equals word exactly, then lets the click
     * settle. A missing word fails the test with a NullPointerException.
     */
    private fun click(root: View, word: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == word -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
        settle()
    }

    /** The lines of the home's visible entries, by the switches of the backend. */
    private fun laidOut() {
        // An exact pass at 1080 by 2280 pixels measures and lays out the whole window, as a phone
        // screen would, before visibilities are read.
        home.window.decorView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY)
        )
        home.window.decorView.layout(0, 0, 1080, 2280)
    }

    @Test
    fun loadsTheHomeAndReloadsItOnPull() {
        open()
        assertEquals("5", text(R.id.lifeSumTv))
        assertEquals("已满", text(R.id.lifeTimeTv))
        assertEquals("¥0.30", text(R.id.txMoneyTv))
        assertEquals("剩余3次", text(R.id.tvShakeNum))
        assertEquals("剩余3次", text(R.id.tvRedRainNum))
        assertEquals("¥0.05", text(R.id.tvTreeMoney))
        assertEquals(View.VISIBLE, view(R.id.gpNoSignup).visibility)

        backend.lives = 7
        val srl = view(R.id.srl) as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { text(R.id.lifeSumTv) == "7" }
        settle(3100)
        assertTrue(!srl.isRefreshing)
    }

    @Test
    fun livesAboveNinetyNineShowAsACapAndTheNextLifeAsACountdown() {
        backend.lives = 120
        backend.nextLiveTime = 65
        open()
        // 120 lives show as the cap 99+. The next life, 65 seconds away, shows as 01:05, since 65
        // = 1 × 60 + 5.
        assertEquals("99+", text(R.id.lifeSumTv))
        assertEquals("01:05", text(R.id.lifeTimeTv))
    }

    @Test
    fun theEntriesFollowTheirSwitches() {
        // A switched-off entry is made INVISIBLE, so it keeps its space. An entry whose switch is
        // untouched stays visible.
        backend.entrySwitches["yyy_switch"] = false
        backend.entrySwitches["set_switch"] = false
        open()
        laidOut()
        assertEquals(View.INVISIBLE, view(R.id.lavShake).visibility)
        assertEquals(View.INVISIBLE, view(R.id.ivSetup).visibility)
        assertEquals(View.VISIBLE, view(R.id.lavRedRain).visibility)
    }

    @Test
    fun theChallengeBlockFollowsItsStatus() {
        open()
        laidOut()
        assertEquals(View.VISIBLE, view(R.id.clNoSignup).visibility)
        assertEquals(View.GONE, view(R.id.stvSignup).visibility)
        // Each challenge status is given to a freshly opened home, with the old home destroyed
        // first.
        opened.removeAt(0).pause().stop().destroy()

        backend.bmCgStatus = 2
        backend.cgNum = 10
        open()
        laidOut()
        assertEquals("继续挑战", text(R.id.stvSignup))
        // Status 2 with 10 questions answered gives a tip starting 再答990题, that is, 1000 − 10
        // questions left.
        assertTrue(text(R.id.tvChallengeTip).startsWith("再答990题"))
        assertEquals(View.GONE, view(R.id.clNoSignup).visibility)
        opened.removeAt(0).pause().stop().destroy()

        backend.bmCgStatus = 4
        backend.cgAdopt = 60
        open()
        assertEquals("立即提现", text(R.id.stvSignup))
        // Status 4 shows a countdown of 00:00 and two digits. The regex lets the seconds have
        // ticked since the home opened.
        assertTrue(Regex("00:00:\\d\\d").matches(text(R.id.tvChallengeCountDown)))
        opened.removeAt(0).pause().stop().destroy()

        // Status 3 hides both the challenge button and the not-signed-up block.
        backend.bmCgStatus = 3
        open()
        laidOut()
        assertEquals(View.GONE, view(R.id.stvSignup).visibility)
        assertEquals(View.GONE, view(R.id.clNoSignup).visibility)
    }

    @Test
    fun thePopupsComeOneAfterTheOther() {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("newer_red_pocket_money", "0.88")
        // quiet = false keeps interstitials on, and the extra puts a newer red pocket of 0.88 in
        // the launch intent.
        open(quiet = false, intent = intent)
        // The newer red pocket taken on the way in, then the interstitial, then the day's sign-in.
        waitUntil { popupShowing("+0.88元") }
        waitUntil { openDialog() != null }
        // The sign-in popup must not be up while the interstitial dialog is, and closing the
        // interstitial is what brings it.
        assertTrue(!popupShowing("签到"))
        click(openDialog()!!.window!!.decorView, "关闭")
        waitUntil { popupShowing("签到") }
    }

    @Test
    fun backTwiceLeavesALoggedOutHome() {
        open()
        home.onBackPressed()
        // The first back only warns with a toast. A second back, 600 ms of looper time later,
        // finishes the home.
        assertEquals("再按一次退出app", ShadowToast.getTextOfLatestToast())
        assertTrue(!home.isFinishing)
        settle(600)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    private fun popup(word: String) = popups().last { p -> texts(p).any { it.contains(word) } }

    /**
     * The daily withdraw icon opens the sign-in withdraw popup, and the popup containing 每天签到 is
     * returned so the test can click inside it.
     */
    private fun signInPopup(): BasePopupView {
        view(R.id.ivDailyWithdraw).performClick()
        waitUntil { popupShowing("签到提现") }
        return popup("每天签到")
    }

    @Test
    fun theSignInWithdrawPassesTheCaptchaFirst() {
        // Alipay is already bound and the backend asks for a captcha. The withdraw is still
        // expected to succeed and to close the sign-in popup.
        backend.zfbBound = true
        backend.signInCaptcha = true
        open()
        click(signInPopup(), "立即提现")
        // Checked, then the captcha stand-in passes, then the withdraw is made.
        waitUntil { popupShowing("提现成功") }
        assertTrue(texts(popup("提现成功")).any { it.contains("¥0.30") })
        assertTrue(!popupShowing("每天签到"))
    }

    @Test
    fun aPhoneToVerifyIsBoundBySmsCode() {
        backend.zfbBound = true
        backend.signInVerifyPhone = true
        open()
        click(signInPopup(), "立即提现")
        // The phone check comes as a popup holding an etPhone field. The code is read back from
        // the backend by phone number, so the SMS step needs no real message.
        waitUntil { popups().any { it.findViewById<View>(R.id.etPhone) != null } }
        val verify = popups().last { it.findViewById<View>(R.id.etPhone) != null }
        verify.findViewById<TextView>(R.id.etPhone).text = "13800000000"
        verify.findViewById<View>(R.id.tvGetCode).performClick()
        waitUntil { backend.smsCodeFor("13800000000") != null }
        verify.findViewById<TextView>(R.id.etCode).text = backend.smsCodeFor("13800000000")
        verify.findViewById<View>(R.id.tvConfirm).performClick()
        waitUntil { popupShowing("选择提现方式") }
        assertTrue(backend.phoneBound)
        // Binding the phone leads on to the choice of withdraw method, and a success toast is
        // shown.
        assertTrue(ShadowToast.shownToastCount() > 0 && ShadowToast.showedToast("手机号认证成功"))
    }

    @Test
    fun anUnboundAlipayIsBoundBeforeTheWithdraw() {
        open()
        click(signInPopup(), "立即提现")
        // With Alipay unbound, the withdraw opens a platform AlertDialog. Its custom view holds
        // two EditTexts, the account first and then the name.
        val form = openDialog() as android.app.AlertDialog
        val fields = (form.findViewById<View>(android.R.id.custom) as ViewGroup).let { texts(it); it }
        fun edits(v: View): List<android.widget.EditText> = when (v) {
            is android.widget.EditText -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { edits(v.getChildAt(it)) }
            else -> emptyList()
        }
        val (account, name) = edits(fields)
        account.setText("user@example.com")
        name.setText("张三")
        // The positive button submits the bind, and both the backend's flag and the toast confirm
        // it.
        form.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { backend.zfbBound }
        waitUntil { ShadowToast.showedToast("绑定支付宝成功") }
    }

    @Test
    fun anRtaTargetIsOfferedItsWithdrawFirst() {
        // The RTA switch and the backend's target flag are both set, with a balance of 1.0, so the
        // offer shows on the way in. The switch is reset in stopBackend.
        AppConfig.config.isZfb_rta_switch = true
        backend.rtaTarget = true
        backend.zfbBound = true
        backend.setBalance(1.0)
        open()
        waitUntil { popupShowing("恭喜获得提现机会") }
        click(popup("恭喜获得提现机会"), "立即提现")
        waitUntil { popupShowing("选择提现方式") }
        click(popup("选择提现方式"), "提现到支付宝")
        waitUntil { popupShowing("兑换成功") }
    }

    @Test
    fun theChallengeIsSignedUpForAndItsResultOpensTheNext() {
        backend.bmCount = 2
        open()
        // Signing up starts AnswerQYActivity and moves the backend's status to 2.
        view(R.id.stvNoSignup).performClick()
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals(2, backend.bmCgStatus)
        opened.removeAt(0).pause().stop().destroy()

        // A result to take: the chain asks for it after the day's sign-in, and a new challenge
        // starts from its dialog.
        backend.bmCgStatus = 3
        open()
        waitUntil { popupShowing("每天签到") }
        // Closing the sign-in popup is what brings the ended-challenge dialog.
        click(popup("每天签到"), "关闭")
        waitUntil { popupShowing("本轮挑战已结束") }
        click(popup("本轮挑战已结束"), "开启新挑战")
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun energyIsTakenFromTheNoLivesDialogFreeThenAfterAVideo() {
        // With no lives, the classic answer entry shows the no-lives popup instead of starting.
        // The first take of energy is free and adds one life.
        backend.lives = 0
        open()
        view(R.id.lavClassicAnswer).performClick()
        waitUntil { popupShowing("体力不足") }
        assertEquals(0, backend.lives)
        click(popup("体力不足"), "领取体力")
        waitUntil { text(R.id.lifeSumTv) == "1" }
        view(R.id.iv_add_life).performClick()
        settle()
        assertTrue(texts(popup("我的体力")).contains("当前体力：1"))
        opened.removeAt(0).pause().stop().destroy()

        // The day's free energy is taken: the next comes after a video.
        backend.lives = 0
        open()
        // The 600 ms pauses before clicks, here and below, keep clicks apart in time for
        // ClickFilter, which remembers the last click times.
        settle(600)
        view(R.id.lavClassicAnswer).performClick()
        waitUntil { popupShowing("体力不足") }
        click(popup("体力不足"), "领取体力")
        // The second take shows a dialog with 广告 in it, and the life comes after that.
        waitUntil { dialogShowing("广告") }
        waitUntil { text(R.id.lifeSumTv) == "1" }
    }

    @Test
    fun aChallengeUnderWayLoadsTheHomeOnce() {
        backend.bmCgStatus = 2
        open()
        // With a challenge under way, 20 rounds of 50 ms, one second in all, must add no home
        // loads beyond those made while opening.
        val loads = backend.homeLoads
        repeat(20) {
            Thread.sleep(50)
            settle(50)
        }
        assertEquals(loads, backend.homeLoads)
    }

    private fun dialogShowing(word: String) = ShadowDialog.getShownDialogs().any { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains(word) } }

    /**
     * Waits for the next started intent and takes it off the queue, so successive calls return
     * successive starts.
     */
    private fun started(): Intent {
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun theMoneyTreePaysItsRedPacketAfterTheVideo() {
        open()
        view(R.id.ivTakeMoney).performClick()
        // The tree's packet adds 0.05 to the balance, and the backend's tree count moves to 2.
        waitUntil { dialogShowing("0.05元") }
        assertEquals(0.05, backend.balance(), 1e-9)
        waitUntil { backend.treeNum == 2 }
    }

    @Test
    fun aShakeOpensTheRandomRedPacketAndPaysAfterTheVideo() {
        open()
        view(R.id.lavShake).performClick()
        waitUntil { dialogShowing("摇一摇，获得现金红包") }
        val packet = ShadowDialog.getShownDialogs().last { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains("摇一摇") } }
        // openLay opens the packet, which pays 0.1, and the backend's shake count moves to 2.
        packet.findViewById<View>(R.id.openLay).performClick()
        waitUntil { dialogShowing("0.1元") }
        assertEquals(2, backend.shakeNum)
    }

    @Test
    fun theGameEntriesOpenTheirPages() {
        open()
        view(R.id.lavRedRain).performClick()
        val rain = started()
        // Game entries start a fragment host with the fragment's class name under "fragment". The
        // red rain also passes its page URL inside the arguments bundle.
        assertEquals("com.quateto.shenguanji.fragment.HbyFragment", rain.getStringExtra("fragment"))
        assertEquals(ApiRequest.pageUrl("h5/hby"), rain.getBundleExtra("arguments")!!.getString("url"))

        view(R.id.lavLookPictureGuess).performClick()
        assertEquals("com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment", started().getStringExtra("fragment"))

        settle(600)
        view(R.id.lavTask).performClick()
        waitUntil { popups().any { it is com.garrilix.answerqy.ui.dialog.GameTaskDialog } }
        // Each popup is dismissed before the next entry is clicked, so the next check sees only
        // the new popup.
        popups().forEach { it.dismiss() }

        settle(600)
        view(R.id.lavCruchEgg).performClick()
        waitUntil { popups().any { it is com.garrilix.answerqy.ui.dialog.GetGoldEggDialog } }
    }

    @Test
    fun identifyWordsPaysARightReading() {
        open()
        view(R.id.lavGetMoneyIdentifyWords).performClick()
        // The started intent is turned into a real fragment-host activity, tracked in opened so it
        // is destroyed with the home.
        val page = Robolectric.buildActivity(com.example.library_mvvm.ui.BaseReplaceFragmentActivity::class.java, started())
            .setup().also { opened += it }.get()
        waitUntil { page.findViewById<TextView>(R.id.tvWord)?.text?.toString() == "鑫" }
        val options = listOf(R.id.tvOption1, R.id.tvOption2, R.id.tvOption3, R.id.tvOption4).map { page.findViewById<TextView>(it) }
        // A wrong reading shows the retry text and pays nothing. The right reading pays 0.05, and
        // the next word follows.
        options.first { it.text.toString() == "jīn" }.performClick()
        waitUntil { page.findViewById<TextView>(R.id.tvResult).text.toString() == "答错了，再想想" }
        options.first { it.text.toString() == "xīn" }.performClick()
        waitUntil { page.findViewById<TextView>(R.id.tvResult).text.toString() == "答对了，获得0.05元红包" }
        waitUntil { page.findViewById<TextView>(R.id.tvWord).text.toString() == "淼" }
        assertEquals(0.05, backend.balance(), 1e-9)
    }

    @Test
    fun customerServiceSettingsAndLoginOpenTheirPages() {
        backend.entrySwitches["login_switch"] = true
        open()
        // With login_switch on, the feedback icon is visible, as is the login icon checked further
        // down.
        assertEquals(View.VISIBLE, view(R.id.ivFeedback).visibility)
        view(R.id.ivFeedback).performClick()
        val service = started()
        assertEquals(com.garrilix.common.web.WebViewActivity::class.java.name, service.component!!.className)
        assertEquals("客服反馈", service.getStringExtra("Title"))
        assertEquals(ApiRequest.pageUrl("h5/service"), service.getStringExtra("Url"))

        settle(600)
        view(R.id.ivSetup).performClick()
        waitUntil { popupShowing("V1.0") }
        popups().forEach { it.dismiss() }

        // No account bound: the login icon, which asks the user to log in.
        assertEquals(View.VISIBLE, view(R.id.ivLogin).visibility)
        settle(600)
        view(R.id.ivLogin).performClick()
        waitUntil { popups().any { it is com.garrilix.answerqy.ui.dialog.LoginDialog } }
    }

    /**
     * Sets upLevel to 1 and the given mode, opens the home, taps the upgrade button, then taps the
     * popup's own 提现升级 button.
     */
    private fun upgradeBy(mode: Int) {
        backend.upLevel = 1
        backend.withdrawalUpgrade = mode
        open()
        view(R.id.tvBtnUpgrade).performClick()
        click(popup("提现升级"), "提现升级")
    }

    @Test
    fun theWithdrawalUpgradeGoesByItsMode() {
        // 1: no ad; 2: a full-screen ad, closed; 3: a reward video.
        upgradeBy(1)
        waitUntil { popupShowing("获得0.3元") }
        opened.removeAt(0).pause().stop().destroy()

        upgradeBy(2)
        waitUntil { openDialog() != null && dialogShowing("广告") }
        // While the full-screen ad is open the level is still 1, since the upgrade waits for the
        // close.
        assertEquals(1, backend.upLevel)
        click(openDialog()!!.window!!.decorView, "关闭")
        waitUntil { popupShowing("获得0.3元") }
        opened.removeAt(0).pause().stop().destroy()

        upgradeBy(3)
        waitUntil { popupShowing("获得0.3元") }
        // The backend keeps its user level across the three homes opened in this test.
        assertEquals(4, backend.userLevel)
    }

    @Test
    fun aLevelUpIsWithdrawnToWeChatWithItsCode() {
        // The phone-state permission is granted and the phone bound up front, with a zero balance,
        // so the withdraw of the reward goes on to WeChat.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        backend.phoneBound = true
        backend.setBalance(0.0)
        upgradeBy(1)
        waitUntil { popupShowing("获得0.3元") }
        click(popup("获得0.3元"), "立即提现")
        settle(500)
        // WeChat answers the helper's request with a code, as its entry activity posts it.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.garrilix.common.event.BindWxEvent("wx-code", "TxUpgradeHelper"))
        waitUntil { popupShowing("提现成功") }
        assertTrue(backend.wechatBound)
    }

    @Test
    fun aWeChatLoginLogsInAndBackThenOffersToStay() {
        // WeChat.install puts a WeChat in place that the test answers itself: null cancels the
        // login, and a code logs in.
        WeChat.install()
        backend.entrySwitches["login_switch"] = true
        open()
        view(R.id.ivLogin).performClick()
        waitUntil { popupShowing("微信登录") }
        click(popup("微信登录"), "微信登录")
        // Cancelled in WeChat: still logged out, the dialog stays.
        WeChat.answer(null)
        settle(500)
        // A cancelled login leaves the stored uid empty, which is what UserManager holds when no
        // one is logged in.
        assertEquals("", unnamed.UserManager.instance().uid)
        assertTrue(popupShowing("微信登录"))
        click(popup("微信登录"), "微信登录")
        WeChat.answer("wx-login-code")
        waitUntil { !popupShowing("微信登录") }
        assertEquals(backend.uid, unnamed.UserManager.instance().uid)

        // Once the user is logged in, back asks for confirmation before leaving, unlike the
        // two-press toast of a logged-out home.
        home.onBackPressed()
        waitUntil { popupShowing("确定要退出吗？") }
        click(popup("确定要退出吗？"), "退出")
        assertTrue(home.isFinishing)
    }

    @Test
    fun theAnswerHomeGuideShowsOnceForANewUser() {
        SpHelper.putBoolean("KEY_ANSWER_HOME_GUIDE", false)
        // isNew 1 marks a new user. It goes back to null in the finally block because the config
        // is shared across tests.
        AppConfig.config.userData.isNew = 1
        try {
            open()
            waitUntil { texts(home.window.decorView).contains("点这里开始答题，答对赚现金") }
            (home.window.decorView as ViewGroup).let { root -> root.getChildAt(root.childCount - 1) }.performClick()
            settle()
            assertTrue(SpHelper.getBoolean("KEY_ANSWER_HOME_GUIDE", false))
        } finally {
            AppConfig.config.userData.isNew = null
        }
    }
}
