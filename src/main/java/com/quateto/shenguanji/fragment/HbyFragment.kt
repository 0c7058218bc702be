/*
 * Hosts a red-packet-rain web page in a JLWebView that is built in code. A JsInteraction bridge
 * registered as "android" passes JSON messages to onCallNative. A "SHOW_REDPACKET" message or an
 * AdSkipEvent opens the random red-pack dialog. Opening that dialog shows an ad for
 * TaskType.TASK_RED_PACK, and a TaskDoneEvent of that type triggers requestRedPack, whose success
 * shows the reward dialog. Closing either dialog or an "EXIT_GAME" message finishes the host
 * activity. EventBus registration spans onCreate to onDestroy, and the web view follows the
 * fragment's pause, resume and destroy.
 */
package com.quateto.shenguanji.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.quateto.base.BaseFragment
import com.quateto.shenguanji.R
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.quateto.shenguanji.model.RedPackPresenter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.HbyJsBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.web.JLWebView
import com.garrilix.common.web.JsInteraction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionLogger
import unnamed.Analytics
import unnamed.AnswerLog
import unnamed.ClickFilter
import unnamed.JsHbyListener
import unnamed.RedPackCallback
import unnamed.UserManager
import unnamed.WebLoadingListener

/**
 * 红包雨
 */
class HbyFragment : BaseFragment(), View.OnClickListener, JsHbyListener,
    WebLoadingListener {
    /**
     * 页面地址
     */
    private var url: String = ""
    /**
     * Built in initWebView and set to null in onDestroy after being destroyed.
     */
    private var webView: JLWebView? = null
    private var rootLayout: RelativeLayout? = null
    /**
     * Used both as the log tag and as the fragment tag for both dialogs.
     */
    private var logTag: String = "DT-HbyActivity"
    /**
     * Captured in onCreateView and passed to the ad presenter, the web view and the JS bridge.
     */
    private var activity: FragmentActivity? = null

    /**
     * The three dialog and presenter fields are each created on first use and then reused.
     */
    private var randomRedPackDialog: RandomRedPackDialogFragment? = null
    private var adPresenter: AdPresenter? = null
    private var showRedPackDialog: ShowRedPackDialogFragment? = null
    private var redPackPresenter: RedPackPresenter? = null

    init {
        // 仅创建，不保留引用
        Handler()
    }

    /**
     * Reuses one AdPresenter; the tag passed in is the task type that the matching TaskDoneEvent
     * later carries.
     */
    private fun loadAd(tag: Int) {
        if (isPageInvalid()) {
            return
        }
        if (null == adPresenter) {
            adPresenter = AdPresenter.newInstance(activity)
        }
        adPresenter!!.load(tag, "", "")
        adPresenter!!.setListener(null)
        adPresenter!!.showAd(14000, activity)
    }

    private fun showRandomRedPack() {
        if (!ClickFilter.canClick()) {
            return
        }
        if (null == randomRedPackDialog) {
            randomRedPackDialog =
                RandomRedPackDialogFragment.newInstance()
        }
        // The callback is replaced on every call. Closing finishes the host activity; opening
        // starts the ad, whose completion comes back through onTaskDoneEvent.
        randomRedPackDialog!!.setCallback(object : RandomRedPackDialogFragment.RandomRedPackCallback {
            override fun onClose() {
                if (activity != null) {
                    activity!!.finish()
                }
            }

            override fun onOpen(adNode: String?) {
                loadAd(TaskType.TASK_RED_PACK)
            }
        })
        // Shown only when not already showing, so repeated triggers do not add the dialog twice.
        if (!randomRedPackDialog!!.isShowing()) {
            randomRedPackDialog!!.showWithTitle(childFragmentManager, logTag, "点击红包雨，获得现金红包", true)
        }
    }

    /**
     * The bean, possibly null, is passed to the dialog as given.
     */
    private fun showRedPack(redPackBean: RedPackageBean?) {
        if (!ClickFilter.canClick()) {
            return
        }
        if (null == showRedPackDialog) {
            showRedPackDialog = ShowRedPackDialogFragment.newInstance()
        }
        if (!showRedPackDialog!!.isShowing()) {
            showRedPackDialog!!.showDialog(childFragmentManager, logTag, redPackBean)
        }
        // Dismissing the reward dialog finishes the host activity, which ends the flow.
        showRedPackDialog!!.setOnDismissCallback {
                if (activity != null) {
                    activity!!.finish()
                }
        }
    }

    /**
     * The presenter is built once, and each request uses the current user's uid. Success records
     * the "hone_hby_receive" event and shows the reward; failure shows nothing.
     */
    private fun requestRedPack() {
        if (null == redPackPresenter) {
            redPackPresenter =
                RedPackPresenter(object : RedPackCallback<RedPackageBean> {
                    override fun onSuccess(redPackBean: RedPackageBean, reward: Int) {
                        if (isPageInvalid()) {
                            return
                        }
                        Analytics.getInstance().onEvent(AppConfig.appContext, "hone_hby_receive")
                        showRedPack(redPackBean)
                    }

                    override fun onFail(message: String, code: Int) {
                        if (isPageInvalid()) {
                            return
                        }
                    }
                })
        }
        redPackPresenter!!.requestRedPack(UserManager.getInstance().uid)
    }

    /**
     * Any earlier web view is removed from the old root layout and destroyed before a new one is
     * built, so recreating the view does not leave a live WebView behind.
     */
    private fun initWebView(rootView: LinearLayout) {
        webView?.let {
            rootLayout?.removeView(it)
            it.destroy()
        }
        rootLayout = rootView.findViewById(R.id.root_layout)

        webView = JLWebView(activity, activity)
        val linearParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView!!.setLayoutParams(linearParams)
        val jsInteraction = JsInteraction(activity)
        jsInteraction.setJsHbyListener(this)
        // The bridge is registered before loadUrl so the page can call it from its first script.
        webView!!.addJavascriptInterface(jsInteraction, "android")
        webView!!.loadUrl(url)
        webView!!.setWebLoadingListener(this)
        AnswerLog.log(logTag, "loadUrl = $url")

        // Clears all children so the new web view becomes the only child of the root layout.
        rootLayout!!.removeAllViews()
        rootLayout!!.addView(webView)
    }

    /**
     * Delivered on the main thread; a skipped ad reopens the random red-pack dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkip(skipEvent: AdSkipEvent?) {
        if (isPageInvalid() || null == skipEvent) {
            return
        }
        showRandomRedPack();
    }

    /**
     * Any exception during click logging is caught and logged.
     */
    override fun onClick(view: View) {
        Log.e("dev_tester", "点击了--")
        // 点击处理中的异常记录日志
        try {
            ActionLogger.logClick()
            when (view.getId()) {}
        } catch (e: Exception) {
            Log.e("dev_tester", "click handling failed", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay paired with the unregister in onDestroy; onAdSkip and onTaskDoneEvent receive
        // events only while registered.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity = getActivity()
        val contentView =
            inflater.inflate(R.layout.activity_wb_hby, container, false) as LinearLayout
        val argument = arguments
        if (null != argument) {
            url = argument.getString("url", "")
        }
        initWebView(contentView)
        return contentView
    }

    /**
     * The web view is destroyed and detached first, and the field is set to null so the pause and
     * resume handlers skip it afterwards.
     */
    override fun onDestroy() {
        if (null != webView) {
            webView!!.destroy()
            rootLayout!!.removeView(webView)
            webView = null
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Forwards the fragment's pause and resume to the web view so page activity follows the
     * fragment.
     */
    override fun onPause() {
        super.onPause()
        if (null != webView) {
            webView!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (null != webView) {
            webView!!.onResume()
        }
    }

    /**
     * Other task types are ignored; only TASK_RED_PACK leads to the reward request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskDoneEvent?) {
        if (isPageInvalid() || event == null) {
            return
        }
        if (event.type == TaskType.TASK_RED_PACK) {
            requestRedPack()
        }
    }


    override fun initStatusBar() {
        ImmersionBar.with(this)
            .reset()
            .fitsSystemWindows(true)
            .statusBarColor("#ffffff")
            .navigationBarColor("#ffffff")
            .init()
    }

    /************************   WebView回调   */
    override fun onCallNative(data: String?) {
        // Logged before validation, so rejected messages are still recorded.
        AnswerLog.log(logTag, "callNative data = $data")

        if (isPageInvalid() || TextUtils.isEmpty(data)) {
            return
        }
        // Gson throws on malformed JSON. Input such as {"msgType":"EXIT_GAME"} finishes the
        // activity, and an unknown msgType does nothing.
        val msgBean = Gson().fromJson(data, HbyJsBean::class.java)
        if (null == msgBean) {
            return
        }
        if ("EXIT_GAME" == msgBean.msgType) {
            if (activity != null) {
                activity!!.finish()
            }
        } else if ("SHOW_REDPACKET" == msgBean.msgType) {
            showRandomRedPack()
        }
    }

    /**
     * These web loading callbacks are registered in initWebView but take no action.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(view: WebView?, url: String?) {
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }

}
