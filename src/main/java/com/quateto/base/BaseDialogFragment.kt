package com.quateto.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import org.greenrobot.eventbus.EventBus

/**
 * 弹窗基类 of the classic-answer dialogs: the dialog's view comes from [getLayoutId] and is set up
 * in [initView]; [isActive] says whether the dialog still acts on late callbacks, and
 * [isStateInvalid] whether it is gone from its activity.
 */
abstract class BaseDialogFragment : DialogFragment() {
    val TAG: String = javaClass.simpleName
    var isActive = false

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false).also { initView(it) }

    fun isStateInvalid(): Boolean {
        val host = activity
        return !isAdded || host == null || host.isFinishing
    }

    /** Readies a feed ad: the shared feed-ad presenter loads one as it is built. */
    fun prepareAd() {
        activity?.let { FeedAdNativeSinglePresenter.getInstance(it) }
    }

    /** Closes the dialog; [allowStateLoss] also after the activity saved its state. */
    fun dismissDialog(allowStateLoss: Boolean) {
        isActive = false
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs that listen for ad events (see their onCreate) stop listening with the dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
