/*
 * Shows a full-screen popup with a dimmed background that plays a lottie animation and acts when
 * the animation ends. ᲇ dims the window, writes a preference flag, binds the layout into binding,
 * adds an end listener to the lottie view and calls ੜ. When the animation ends, the listener calls
 * য on the dialog, clears a switch, and opens NineLotteryFragment only for a logged-in user. ཋ
 * reaches the lottie view through the same binding field.
 */
package com.ralrolio.common_business.ninelottery.dialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineLotteryAnimBinding
import com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.ScreenUtils
import unnamed.SpUtils
import unnamed.SwitchConfig
import unnamed.UserUtils

/**
 * describe: 九宫格抽奖动画弹窗.
 */
@SuppressLint("ViewConstructor")
class NineLotteryAnimDialog(private val activity: Activity) : FullScreenPopupView(activity) {

    /**
     * Stays null until ᲇ binds the layout. ཋ reads it through safe calls.
     */
    var binding: DialogNineLotteryAnimBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_lottery_anim
    }

    override fun getMaxWidth(): Int {
        // Caps the popup's width with the shared AppConfig ratio.
        return ScreenUtils.ratioWidth(AppConfig.widthRatio)
    }

    override fun ཋ() {
        super.ཋ()
        // If ᲇ has not yet set binding, this call is skipped.
        binding?.lottieView?.ᖿ()
    }

    @SuppressLint("SetTextI18n")
    override fun ᲇ() {
        super.ᲇ()
        Ⱊ?.let {
            // The window must not be null here; the !! throws otherwise.
            val atr: WindowManager.LayoutParams = it.window!!.attributes
            // 0 leaves the content behind the popup undimmed and 1 makes it black, so 0.7 darkens
            // it strongly. FLAG_DIM_BEHIND, added below, makes the amount take effect.
            atr.dimAmount = 0.7f
            it.window?.attributes = atr
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // Written as true every time ᲇ runs, before the animation and before any login check, so
        // it is set for logged-out users too.
        SpUtils.put("is_start_app_show_nine_lottery", true)

        // Saved in the field so that ཋ can reach the lottie view later.
        binding = DataBindingUtil.bind(ᜊ)
        binding?.apply {
            lottieView.য(false)
            // The listener is attached before ੜ is called on the next steps.
            lottieView.addAnimatorListener(object: Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                // Steps run in order. For example, a logged-out user sees য called and
                // zfbcxjdj_switch set to false, and then the method returns without opening the
                // fragment. A logged-in user also gets NineLotteryFragment placed in the activity
                // passed to the constructor.
                override fun onAnimationEnd(animation: Animator) {
                    Log.e("tavrin","动画结束")
                    this@NineLotteryAnimDialog.য()
                    SwitchConfig.zfbcxjdj_switch = false
                    if (!UserUtils.isLogin()) return
                    BaseReplaceFragmentActivity.replaceFragment(NineLotteryFragment(), activity)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            lottieView.ੜ()
        }
    }
}
