/*
 * Shows a full-screen red-packet dialog that cannot be cancelled and forwards the user's open or
 * close choice to a RandomRedPackCallback. Its body depends on an AnswerRedPacketBean requested
 * when the fragment is created. onCreate sets the style and starts the request, onCreateView binds
 * the views and loads a bottom ad, and onStart sizes the window. The request's success handler
 * later fills the amount views and stores the key that onOpen passes back. Callers use
 * newInstance, setCallback and then showWithTitle, and both clicks end in dismissSafely, which
 * clears the showing flag.
 */
package com.quateto.shenguanji.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.quateto.shenguanji.R
import com.quateto.shenguanji.model.AnswerRedPacketRequester
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AnswerRedPacketBean

import unnamed.AdManager
import unnamed.AdParams
import unnamed.AnswerLog
import unnamed.AnswerRedPacketCallback
import unnamed.RedPackResources
import unnamed.SpHelper

class RandomRedPackDialogFragment : DialogFragment(), View.OnClickListener {
    private var tag: String = "RandomRedPackDialogFragment"
    private var timer: CountDownTimer? = null
    private var title: String? = null
    private var redKey:String? = null
    private var requester: AnswerRedPacketRequester? = null
    private var dialog: Dialog? = null
    private var activity: Activity? = null
    private var closeView: View? = null
    private var contentView: TextView? = null
    private var tipView: TextView? = null
    private var unitView: TextView? = null
    private var content2View: TextView? = null
    private var callback: RandomRedPackCallback? = null
    private var showing : Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog read here is read again in onStart, whose window setup uses that value. The
        // activity read here is what onStart checks and what loadAd passes to AdManager.
        dialog = getDialog()
        activity = getActivity()
        // setStyle runs here, before the dialog is built, so the no-title full-screen style
        // applies to it.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
        // The request starts before the views exist. If it succeeds before onCreateView,
        // bindRedPack still stores redKey, but its view updates do nothing because the view fields
        // are still null.
        requestAnswerRedPack()
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_random_red_pack, container, false)
        bindViews(rootView)
        // Swallow the back key so the dialog stays open
        getDialog()?.setOnKeyListener(object : DialogInterface.OnKeyListener{
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true
                }
                return false
            }

        })
        return rootView
    }

    private fun bindViews(rootView: View) {
        showing = true
        closeView = rootView.findViewById<View>(R.id.closeIv)
        val titleView = rootView.findViewById<TextView>(R.id.titleTv)
        contentView = rootView.findViewById<TextView>(R.id.contentTv)
        content2View = rootView.findViewById<TextView>(R.id.contentTv2)
        unitView = rootView.findViewById<TextView>(R.id.tvUnit)
        tipView = rootView.findViewById<TextView>(R.id.tvTip)
        val openLayout = rootView.findViewById<View>(R.id.openLay)
        val dialogVideoIv = rootView.findViewById<ImageView>(R.id.dialogVideoIv)
        val iconIv = rootView.findViewById<ImageView>(R.id.iconIv)
        val container = rootView.findViewById<FrameLayout>(R.id.tt_ad_container)
        iconIv.setImageDrawable(RedPackResources.iconDrawable())
        closeView?.setOnClickListener(this)
        openLayout.setOnClickListener(this)
        // A null or empty title keeps the layout's default header text.
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title)
        }
        closeView?.visibility = View.VISIBLE
        loadAd(container)
    }

    private fun loadAd(container: FrameLayout) {
        // VIP users get no ad and the container is hidden. Otherwise AdManager.show fills the
        // container using AdParams built from 1, a placement label and false.
        if (AppConfig.instance.isVip()) {
            container.visibility = View.GONE
            return
        }
        val adParams = AdParams(1, "答题红包弹窗底部", false)
        AdManager.show(activity, container, adParams)
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.closeIv->{
                // 点击了关闭按钮
                callback?.onClose()
                // Stores a true flag under click_dialog_close every time the close view is tapped.
                SpHelper.putBoolean("click_dialog_close", true)
                dismissSafely()
            }
            R.id.openLay->{
                // redKey is null until a request has succeeded, so the callback receives null if
                // the user opens before then.
                callback?.onOpen(redKey)
                dismissSafely()
            }
        }
    }

    /**
     * Cancels the timer, dismisses with state loss allowed (any exception is only printed), then
     * clears showing; both click branches use it.
     */
    private fun dismissSafely() {
        // 取消倒计时..
        cancelTimer()
        try{
            dismissAllowingStateLoss()
        }catch (e : Exception){
            e.printStackTrace()
        }
        showing = false
    }

    private fun bindRedPack(bean: AnswerRedPacketBean){
        val red = bean.red
        redKey = bean.key
        // The threshold is inclusive. Red 0.5 shows the fixed "5.00" text at 70sp with the unit
        // and tip views. Red 0.49 hides those and shows the alternate text at 45sp. The displayed
        // amount is the fixed string, not the value of red.
        if (red >= 0.5) {
            contentView?.visibility = View.VISIBLE
            content2View?.visibility = View.GONE
            contentView?.setText("5.00")
            contentView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 70f)
            unitView?.visibility = View.VISIBLE
            tipView?.visibility = View.VISIBLE
        } else {
            contentView?.visibility = View.GONE
            content2View?.visibility = View.VISIBLE
            content2View?.setText("答题赚现金")
            content2View?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45f)
            unitView?.visibility = View.GONE
            tipView?.visibility = View.GONE
        }
    }

    /**
     * Logs on every call and cancels and nulls the timer only when one is set, so a second call
     * only logs.
     */
    private fun cancelTimer() {
        AnswerLog.log(tag, "cancelTimerOut")
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    /**
     * 全屏展示
     */
    override fun onStart() {
        super.onStart()
        dialog = getDialog()
        // Runs only when both dialog and activity are present. The window is stretched to match
        // its parent in both directions, centred, dimmed behind at 0.7, and given a transparent
        // background so the layout fills the screen.
        if (dialog != null && activity != null) {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            val window = dialog!!.window!!
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.CENTER
            window.setDimAmount(0.7f)
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }



    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes this fragment before showing it again. Any exception from either step sends
            // the fragment through showAllowingState.
            manager?.beginTransaction()?.remove(this)?.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingState(manager, tag)
        }
    }

    fun showAllowingState(manager: FragmentManager, tag: String?) {
        // Fallback for a failed show(): mark the dialog as shown via reflection
        // and add it with a transaction that allows state loss
        try {
            val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    fun setCallback(callback: RandomRedPackCallback){
        this.callback = callback
    }

    fun isShowing(): Boolean {
        return showing
    }

    fun showWithTitle(fragmentManager: FragmentManager,
                      tag: String?, titleStr: String?, fullScreen : Boolean
    ) {
        // The title is stored before show so bindViews can apply it when the view is created.
        title = titleStr
        show(fragmentManager, tag)
    }

    fun requestAnswerRedPack() {
        // The requester is built once and reused, so later calls reissue request() with the same
        // callback object. On success the bean is bound. On error the status and message are only
        // logged, and the views and redKey keep their previous state.
        if (requester == null) {
            requester = AnswerRedPacketRequester(object : AnswerRedPacketCallback<AnswerRedPacketBean> {
                override fun onSuccess(bean: AnswerRedPacketBean, status: Int) {
                    AnswerLog.log(tag, "------->status==" + status + ",TzTaskBean==" + bean)
                    bindRedPack(bean)
                }

                override fun onError(msg: String?, status: Int) {
                    AnswerLog.log(tag, "------->status==" + status + ",errMsg==" + msg)
                }
            })
        }

        requester?.request()
    }


    /**
     * Implementers must supply onOpen; onClose has an empty default body and may be left out.
     */
    interface RandomRedPackCallback {
        //开红包
        fun onOpen(redKey:String?)

        //关闭弹窗
        fun onClose() {

        }
    }

    companion object {
        @JvmStatic
        fun newInstance() : RandomRedPackDialogFragment {
            // Supplies an empty arguments bundle; the title arrives later through showWithTitle.
            val args = Bundle()
            val fragment = RandomRedPackDialogFragment()
            fragment.setArguments(args)
            return fragment
        }

    }
}
