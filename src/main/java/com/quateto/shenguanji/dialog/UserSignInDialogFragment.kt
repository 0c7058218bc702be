/*
 * Shows the daily sign-in days of a UserSignPageBean in a RedPageSingUpRecycerView strip and signs
 * the user in when a cell is tapped. showWithBean stores the page before show so that onCreateView
 * can turn each daily_gold entry into a Sign_data. A tap posts user/sign with the current user id.
 * Success hands the result to the UserSignResultCallback and then dismisses; failure only toasts
 * and leaves the dialog open.
 */
package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.CashRedPageBean.Sign_data
import com.garrilix.common.bean.UserSignPageBean
import com.garrilix.common.bean.UserSignResultBean
import com.garrilix.common.network.ApiRequest
import com.quateto.shenguanji.R
import com.quateto.shenguanji.view.RedPageSingUpRecycerView
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.UserSignResultCallback

/**
 * 每日签到: the sign-in days of the page given as a strip. Today's unsigned cell signs in on the
 * backend; once signed, the callback hears the result and the dialog closes. A refusal toasts.
 */
class UserSignInDialogFragment : DialogFragment(), RedPageSingUpRecycerView.ItemClickListener {
    companion object {
        @JvmStatic
        fun newInstance() = UserSignInDialogFragment()
    }

    private var signPage: UserSignPageBean? = null
    private var callback: UserSignResultCallback? = null
    private var showing = false

    fun showWithBean(manager: FragmentManager, tag: String?, signPage: UserSignPageBean?) {
        this.signPage = signPage
        showing = true
        show(manager, tag)
    }

    fun setCallback(callback: UserSignResultCallback?) {
        this.callback = callback
    }

    fun isShowing() = showing

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_user_sign_in, container, false)
        view.findViewById<View>(R.id.closeIv).setOnClickListener { dismissAllowingStateLoss() }
        // A null page or list gives an empty strip. is_signed becomes a boolean by comparison with
        // 1, so 0 or any other value reads as not signed; for example, day 3 with is_signed 1 and
        // not today becomes Sign_data(3, true, false).
        val days = signPage?.daily_gold.orEmpty().map { Sign_data(it.day, it.is_signed == 1, it.isIs_today) }
        view.findViewById<RedPageSingUpRecycerView>(R.id.signView).apply {
            setIdiomAnswerLists(days)
            setOnClickItemListenerSign(this@UserSignInDialogFragment)
        }
        return view
    }

    /**
     * The position is not sent; the request carries only the user id.
     */
    override fun onItemClick(position: Int) {
        ApiRequest<UserSignResultBean>("user/sign", mapOf("user_id" to UserManager.getInstance().getUserId()), UserSignResultBean::class.java)
            .sendRequest(object : ApiRequest.Callback<UserSignResultBean> {
                override fun onSuccess(data: UserSignResultBean, code: Int, msg: String) {
                    callback?.onSignResult(data)
                    dismissAllowingStateLoss()
                }

                // Failure keeps the dialog up, so the user can tap again.
                override fun onFailure(networkError: Boolean, code: Int, msg: String) = ToastUtil.show(msg)
            })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }
}
