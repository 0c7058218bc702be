/*
 * Shows a dialog that cannot be cancelled, centred on screen, describing a LevelBean, and reports
 * the user's choice through an OpenLevelCallback. The caller creates it with newInstance,
 * registers a callback with setCallback, then calls showWithBean. showWithBean stores the bean
 * before showing, so bindView can fill the views when onCreateView runs. The showing flag is set
 * true once views are bound, cleared by dismissDialog and onDismiss, and read through isShowing.
 * Every click on the close or submit view ends in dismissDialog.
 */
package com.quateto.shenguanji.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.quateto.shenguanji.R
import com.garrilix.common.bean.LevelBean

import unnamed.OpenLevelCallback
import unnamed.SpHelper

/**
 * The level data lives only in fields; the arguments bundle from newInstance is empty and carries
 * nothing about the level.
 */
class OpenLevelDialogFragment : DialogFragment(), View.OnClickListener {
    private var dialog: Dialog? = null
    private var activity: Activity? = null
    private var closeView: ImageView? = null
    private var levelBean: LevelBean? = null
    private var callback : OpenLevelCallback? = null
    private var showing : Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Configures the dialog only when both the dialog and the host activity are present. Outside
     * touches and cancel requests are ignored, the window is centred, and its background is made
     * transparent so the layout's own shape shows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog = getDialog()
        activity = getActivity()
        if (dialog != null && activity != null) {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            val window = dialog?.window
            val lp = window?.attributes
            lp?.gravity = Gravity.CENTER
            window?.attributes = lp
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val rootView = inflater.inflate(R.layout.dialog_open_level, container, false)
        bindView(rootView)
        // Swallow the back key so the dialog stays open
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener{
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true
                }
                return false
            }

        })

        return rootView
    }

    private fun bindView(rootView: View) {
        // With no bean set by showWithBean the method returns here: the layout text stays
        // unchanged, no click listeners are attached and showing stays false.
        val levelBean = levelBean ?: return
        showing = true
        closeView = rootView.findViewById<ImageView>(R.id.closeIv)
        var titleView = rootView.findViewById<TextView>(R.id.titleTv)
         var desTv = rootView.findViewById<TextView>(R.id.desTv)
        var tvDes2 = rootView.findViewById<TextView>(R.id.des2Tv)
        var tvBtn = rootView.findViewById<TextView>(R.id.submitBtnTv)
        var levelView = rootView.findViewById<ImageView>(R.id.levelTv)
        var tvTips = rootView.findViewById<View>(R.id.tipsStv)
        var ivAd = rootView.findViewById<View>(R.id.iv_ad)
        closeView?.setOnClickListener(this)
        tvBtn.setOnClickListener(this)
        // For type 1, desTv gets the bean title, the second description and the tips view are
        // shown, and the button gets a fixed label. For any other type, the bean title goes in the
        // header, those three views and the ad view are hidden, and the button gets the
        // confirmation label. For example, type 2 with title "X" gives header "X" with only the
        // button below it.
        if (levelBean.type == 1) {
            titleView.setText("解锁新官职")
            desTv.setText(levelBean.title)
            desTv.visibility = View.VISIBLE
            tvDes2.visibility = View.VISIBLE
            tvTips.visibility = View.VISIBLE
            tvDes2.setText("升官领现金 直接打款")
            tvBtn.setText("立即升官")
            tvBtn.setBackgroundResource(R.mipmap.dialog_sign_btn_bg)

            // The ad view appears only when SpHelper.getInt for KEY_WITHDRAWAL_UPGRADE, called
            // with 1 as its second argument, yields 3; any other value hides it.
            val level = SpHelper.getInt("KEY_WITHDRAWAL_UPGRADE",1)
            if (level == 3) {
                ivAd.visibility = View.VISIBLE
            } else{
                ivAd.visibility = View.GONE
            }
        } else {
            titleView.setText(levelBean.title)
            desTv.visibility = View.GONE
            tvDes2.visibility = View.GONE
            tvTips.visibility = View.GONE
            ivAd.visibility = View.GONE
            tvBtn.setBackgroundResource(R.mipmap.dialog_sign_btn_bg)
            tvBtn.setText("确定")
        }
        // For both types, loads the bean's img_three_url into the level image through Glide, tied
        // to the activity captured in onCreateView.
        Glide.with(activity!!).load(levelBean.img_three_url).into(levelView)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes this fragment in its own transaction before showing it again. If either step
            // throws, the fragment is added through showAllowingState instead.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingState(manager, tag)
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // Close reports 0. Submit reports 1 only for type 1 beans, so for other types submit
        // closes the dialog without a callback. The dialog is dismissed after the when in every
        // case.
        when(v?.id){
            R.id.closeIv->{
                callback?.onResult(0)
            }
            R.id.submitBtnTv->{
                if (callback != null && levelBean?.type == 1){
                    callback?.onResult(1)
                }
            }
        }
        dismissDialog()
    }

    fun setCallback(callback : OpenLevelCallback){
        this.callback = callback
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    fun showWithBean(
        fragmentManager: FragmentManager,
        tag: String?,
        level: LevelBean
    ) {
        // The bean must be set before show so it is present when onCreateView calls bindView.
        levelBean = level
        show(fragmentManager, tag)
    }

    fun isShowing(): Boolean {
        return showing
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

    fun dismissDialog() {
        // Clears the flag before dismissing, so isShowing is false even if
        // dismissAllowingStateLoss throws; that exception is only printed.
        showing = false
        try{
            dismissAllowingStateLoss()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() : OpenLevelDialogFragment {
            // Supplies an empty arguments bundle; all display data arrives later through
            // showWithBean.
            val args = Bundle()
            val fragment = OpenLevelDialogFragment()
            fragment.setArguments(args)
            return fragment
        }

    }
}
