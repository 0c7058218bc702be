/*
 * Builds the home page's body from view_home_page and keeps the last HomePageBean and LiveBean it
 * was shown, so taps can open dialogs with current data. The presenter pushes data in through the
 * show methods. Taps on the entries are forwarded to the page, which is the reward callback when
 * it is an unnamed.HomePageView. The status line doubles as a retry button while it shows the
 * load-failed text. For WeChat binding, the view registers on EventBus when the bind entry is
 * tapped and unregisters on the matching BindWxEvent or in destroy. It hands the code from that
 * event to the presenter.
 */
package com.quateto.shenguanji.view

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.RoleUpBean
import com.garrilix.common.bean.UserSignPageBean
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.TaskType
import com.quateto.shenguanji.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.HomePagePresenter
import unnamed.RewardCallback
import unnamed.ToastUtil

/**
 * 首页 body of the shenguanji home: the user, balance and lives the presenter hands over, a status line
 * (loading, errors, a failed load to retry) and the page's entries, each handing over to the fragment
 * (the [unnamed.HomePageView] that came as the reward callback).
 */
class HomePageView(activity: Activity, private val presenter: HomePagePresenter, rewardCallback: RewardCallback?) {
    /**
     * A safe cast: if the reward callback is null or of another type, page is null and every entry
     * tap silently does nothing.
     */
    private val page = rewardCallback as? unnamed.HomePageView
    /**
     * Inflated with no parent, so the layout root's own layout_ attributes are not applied until a
     * container adds it.
     */
    private val contentView: View = LayoutInflater.from(activity).inflate(R.layout.view_home_page, null)
    private val userText: TextView = contentView.findViewById(R.id.tvUser)
    private val moneyText: TextView = contentView.findViewById(R.id.tvMoney)
    private val livesText: TextView = contentView.findViewById(R.id.tvLives)
    private val statusText: TextView = contentView.findViewById(R.id.tvStatus)
    private val guideText: TextView = contentView.findViewById(R.id.tvGuide)
    private val bindWxText: TextView = contentView.findViewById(R.id.tvBindWx)
    /**
     * Cached from showHomePage and showLive; both stay null until the first load, so early taps
     * pass nulls to the dialogs.
     */
    private var homePage: HomePageBean? = null
    private var live: LiveBean? = null

    init {
        // The uname and URL are read at tap time, so the dialog always gets the latest loaded
        // values.
        entry(R.id.tvUser) { showUserInfoDialog(homePage?.uname, homePage?.zhuxiao_url) }
        entry(R.id.tvLives) { showLifeDialog(live) }
        entry(R.id.tvGameTask) { showGameTaskDialog() }
        entry(R.id.tvTxTask) { showTxTaskDialog() }
        entry(R.id.tvRandomRed) { showRandomRedPack() }
        // The task type is turned into a string by concatenating it onto an empty string.
        entry(R.id.tvAdRed) { requestAdForType("" + TaskType.RED_PACK) }
        entry(R.id.tvRank) { showRankDialog() }
        entry(R.id.tvRedRain) { showRedEnvelopRain("" + TaskType.TASK_RED_PACK) }
        entry(R.id.tvCashRed) { showCashRedEnvelope() }
        entry(R.id.tvRules) { showRulesDialog(homePage?.rule_url) }
        entry(R.id.tvSet) { showAppSetDialog(homePage?.set_url) }
        entry(R.id.tvBindWx) {
            // WeChat's answer comes back as a BindWxEvent; it is heard from the bind request on.
            if (!EventBus.getDefault().isRegistered(this@HomePageView)) EventBus.getDefault().register(this@HomePageView)
            showBindWxDialog()
        }
        // Sign-in goes to the presenter, not the page; its result comes back through showSignPage.
        contentView.findViewById<View>(R.id.tvSignIn).setOnClickListener { presenter.loadSignPage(false) }
        statusText.setOnClickListener {
            // A tap retries only while the status shows the load-failed text; other messages shown
            // there are not retried.
            if (statusText.text == LOAD_FAILED) presenter.startTaskTimer()
        }
        guideText.setOnClickListener {
            // Hidden before the presenter is told, so a second tap cannot send "update" twice.
            guideText.visibility = View.GONE
            presenter.loadGuide("update")
        }
    }

    /**
     * Wires one view id to an action run on the page; a null page makes the click a no-op.
     */
    private fun entry(id: Int, action: unnamed.HomePageView.() -> Unit) =
        contentView.findViewById<View>(id).setOnClickListener { page?.action() }

    fun getContentView() = contentView

    fun restoreState(savedInstanceState: Bundle?) {
        // Nothing of the page is saved: it reloads its data when it starts.
    }

    /**
     * The status argument is not used; a null bean leaves the previous content on screen.
     */
    fun showHomePage(bean: HomePageBean?, status: Int) {
        bean ?: return
        homePage = bean
        statusText.visibility = View.GONE
        // For example, uname "张三" at level 5 shows "张三  Lv.5"; a null uname shows "  Lv.5".
        userText.text = "${bean.uname ?: ""}  Lv.${bean.level}"
        // Rounds to two decimals, so a money of 3.456 shows "余额 3.46元".
        moneyText.text = String.format("余额 %.2f元", bean.money)
        // Lives are refreshed only when the bean carries them; otherwise the last count stays.
        bean.live?.let { showLive(it) }
        // The label is only ever set to bound here; a later bean that is not bound does not change
        // it back.
        if (bean.isWx_bound) bindWxText.text = WX_BOUND
    }

    /**
     * A null or empty message falls back to the load-failed text, which also makes the status line
     * tappable to retry.
     */
    fun showError(msg: String?, status: Int) = showStatus(if (TextUtils.isEmpty(msg)) LOAD_FAILED else msg)

    fun showLoadFailed() = showStatus(LOAD_FAILED)

    /**
     * This text differs from the load-failed text, so tapping it does not retry.
     */
    fun showFailure() = showStatus("微信绑定失败")

    fun hideLoading() {
        statusText.visibility = View.GONE
    }

    private fun showStatus(text: String?) {
        statusText.text = text
        statusText.visibility = View.VISIBLE
    }

    fun showLive(bean: LiveBean?) {
        bean ?: return
        live = bean
        livesText.text = "体力 ${bean.lives}"
    }

    /**
     * The level shown is taken from the RoleUpBean, while the cached homePage keeps its old level;
     * the next showHomePage call shows the level from its own bean.
     */
    fun showRoleUp(bean: RoleUpBean?) {
        bean ?: return
        userText.text = "${homePage?.uname ?: ""}  Lv.${bean.level}"
        ToastUtil.show("升官成功：${bean.title ?: ""}")
    }

    fun showSignPage(bean: UserSignPageBean?) {
        // Opening the dialog is left to the page; with a null page nothing is shown.
        page?.showSignInDialog(bean)
    }

    fun showAnswerGuide() {
        guideText.visibility = View.VISIBLE
    }

    fun showWechat(bean: WechatBean?) {
        // The bean's content is ignored; any call marks the account as bound.
        bindWxText.text = WX_BOUND
    }

    /** WeChat answered the bind request this page sent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWxEvent) {
        // Events with another tag or an empty code are ignored, and the view stays registered for
        // the right one.
        if (event.tag != "wechat_sdk_bind_" + TaskType.WECHAT_BIND || TextUtils.isEmpty(event.code)) return
        // Unregistered after the first match, so a later bind tap registers again before opening
        // the dialog.
        EventBus.getDefault().unregister(this)
        presenter.handleWechatBean(WechatBean(event.code))
    }

    fun destroy() {
        // Needed when a bind was started but no matching event came, or the registration would
        // outlive the view.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    private companion object {
        /**
         * Both showStatus and the click check use this same constant, so the retry test depends on
         * the two texts matching.
         */
        const val LOAD_FAILED = "加载失败，点击重试"
        const val WX_BOUND = "微信已绑定"
    }
}
