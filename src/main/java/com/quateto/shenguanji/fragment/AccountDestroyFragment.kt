/*
 * Shows the account-deletion page. A web view loads the "url" argument, the agree image toggles a
 * stored agreement flag, and the destroy button opens a confirmation dialog only when that flag is
 * true. Confirming makes the presenter send the request. On code 200 its callback clears user
 * data, sets the guide flag and finishes every activity 2 seconds later; any other code or a
 * failure just shows the returned message. The fragment resets the flag to false each time its
 * view is created, so every visit starts unagreed.
 */
package com.quateto.shenguanji.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quateto.base.AppManager
import com.quateto.base.BaseFragment
import com.quateto.shenguanji.R
import com.quateto.shenguanji.dialog.AccountDestroyDialog
import com.quateto.shenguanji.model.AccountDestroyPresenter
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.web.JLWebView
import unnamed.ActionLogger
import unnamed.ClickFilter
import unnamed.DestroyCallback
import unnamed.DialogCallback
import unnamed.SpHelper
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.UserManager

/**
 * 账号注销
 */
class AccountDestroyFragment : BaseFragment(), View.OnClickListener {
    /**
     * Read from the "url" argument in onCreateView; it becomes "" when the key is absent and stays
     * null when there is no arguments bundle.
     */
    private var url: String? = null

    /**
     * Captured in onCreateView and used by isFragmentInvalid and by the back button.
     */
    private var activity: FragmentActivity? = null

    /**
     * Created on the first confirmation and reused, so later requests share one callback object.
     */
    private var destroyPresenter: AccountDestroyPresenter? = null
    private var destroyDialog: AccountDestroyDialog? = null
    /**
     * Both views are assigned in initViews; onClick swaps their backgrounds to match the agreement
     * flag.
     */
    private lateinit var destroyButton: TextView
    private lateinit var agreeImageView: ImageView

    /**
     * True when there is no activity, the activity is finishing or destroyed, or the fragment is
     * detached; the presenter callbacks check it before any toast or data clearing.
     */
    private fun isFragmentInvalid(): Boolean {
        return (activity == null
                || activity!!.isFinishing
                || activity!!.isDestroyed
                || !isAdded)
    }

    /**
     * 注销请求
     */
    private fun showDestroyDialog() {
        if (!ClickFilter.canClick()) {
            return
        }

        // The first call creates and shows the dialog; later calls show it again only when it is
        // not already showing, since showing the same DialogFragment instance while it is added
        // throws.
        if (null == destroyDialog) {
            destroyDialog = AccountDestroyDialog.newInstance()
            destroyDialog!!.show(childFragmentManager, "AccountDestroy")
        } else if (!destroyDialog!!.isShowing) {
            destroyDialog!!.show(childFragmentManager, "AccountDestroy")
        }
        // The callback is set after every show, so a reused dialog also has it; confirming starts
        // requestDestroyAccount.
        destroyDialog!!.setCallback(object : DialogCallback {
            override fun onConfirm() {
                requestDestroyAccount()
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Builds the presenter once, then calls destroy on every confirmation; the outcome arrives
     * asynchronously through the callback.
     */
    private fun requestDestroyAccount() {
        if (null == destroyPresenter) {
            destroyPresenter =
                AccountDestroyPresenter(object : DestroyCallback {
                    override fun onSuccess(code: Int, message: String) {
                        if (isFragmentInvalid()) {
                            return
                        }
                        // Only code 200 counts as success; for example, a code of 500 with message
                        // "x" only shows the toast "x".
                        if (code == 200) {
                            // 成功
                            ToastUtil.showToast("账号注销成功")

                            // 清数据
                            UserManager.getInstance().clear()
                            SpHelper.putBoolean("KEY_SHOW_GUIDE", true)
                            // The 2000 ms delay leaves the success toast visible before every
                            // activity is finished.
                            ThreadUtil.postDelayed({ AppManager.getInstance().finishAll() }, 2000)
                        } else {
                            ToastUtil.showToast(message)
                        }
                    }

                    // The integer is ignored; only the message is shown.
                    override fun onFail(i: Int, message: String) {
                        if (isFragmentInvalid()) {
                            return
                        }
                        ToastUtil.showToast(message)
                    }
                })
        }
        destroyPresenter!!.destroy()
    }

    /**
     * Routes all three clickable views to onClick and loads url, so url must already be read from
     * the arguments before this runs.
     */
    private fun initViews(parentView: FrameLayout) {
        destroyButton = parentView.findViewById(R.id.destroy_btn)
        agreeImageView = parentView.findViewById(R.id.agreeIv)
        val backImageView = parentView.findViewById<ImageView>(R.id.backIv)
        val logoutWebView = parentView.findViewById<JLWebView>(R.id.web_view)
        backImageView.setOnClickListener(this)
        agreeImageView.setOnClickListener(this)
        destroyButton.setOnClickListener(this)
        logoutWebView.loadUrl(url)
    }

    /**
     * The body is wrapped in try so any exception is logged instead of propagating.
     */
    override fun onClick(view: View) {
        Log.e("dev_tester", "点击了--")
        // 点击处理中的异常记录日志
        try {
            ActionLogger.record()
            val id = view.id
            if (id == R.id.backIv) {
                activity?.finish()
            } else if (id == R.id.destroy_btn) {
                // The stored flag decides, not the current images.
                val isAgreeKnown =
                    SpHelper.getBoolean("KEY_DESTROY_ACCOUNT_AGREE", false)
                if (!isAgreeKnown) {
                    ToastUtil.showTip("申请注销需要阅读并同意上述《重要提示》")
                    return
                }
                showDestroyDialog()
            } else if (id == R.id.agreeIv) {
                val isAgreeKnown =
                    SpHelper.getBoolean("KEY_DESTROY_ACCOUNT_AGREE", false)
                // Acts as a toggle: when the flag is true, the button turns grey, the icon shows
                // unagreed and the flag becomes false; otherwise all three flip the other way.
                if (isAgreeKnown) {
                    destroyButton.setBackgroundResource(R.mipmap.account_destroy_grey_btn)
                    agreeImageView.setBackgroundResource(R.mipmap.account_unagree)
                    SpHelper.putBoolean("KEY_DESTROY_ACCOUNT_AGREE", false)
                } else {
                    destroyButton.setBackgroundResource(R.mipmap.account_destroy_btn)
                    agreeImageView.setBackgroundResource(R.mipmap.account_agree)
                    SpHelper.putBoolean("KEY_DESTROY_ACCOUNT_AGREE", true)
                }
            }
        } catch (e: Exception) {
            Log.e("dev_tester", "onClick failed", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity = getActivity()
        val contentView =
            inflater.inflate(
                R.layout.view_account_destroy,
                container,
                false
            ) as FrameLayout
        val argument = arguments
        if (null != argument) {
            url = argument.getString("url", "")
        }
        // Set before initViews so the stored flag starts false, and the destroy button refuses
        // until the agree image is tapped.
        SpHelper.putBoolean("KEY_DESTROY_ACCOUNT_AGREE", false)
        initViews(contentView)
        return contentView
    }

    /**
     * White status and navigation bars, with dark status-bar text.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor("#ffffff")
            .navigationBarColor("#ffffff")
            .statusBarDarkFont(true, 0.2f)
            .init()
    }
}
