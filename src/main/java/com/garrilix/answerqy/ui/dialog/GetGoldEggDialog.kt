/*
 * Shows a center popup where the user taps an egg to fill a progress bar and then claims a
 * red-packet reward. The shared view model loads the egg info, which fills the reward texts. Each
 * tap adds 10 to the bar, and if the user stops tapping, the bar drains back toward zero. At 100
 * the egg opens, and the next tap starts a reward video; a SEE_VIDEO task event then requests the
 * larger reward. The take result dismisses the dialog and passes the red value to the caller's
 * listener.
 */
package com.garrilix.answerqy.ui.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogGetGoldEggBinding
import com.garrilix.answerqy.viewmodel.CrushEggViewModel
import com.garrilix.common.bean.EggInfoBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.TakeEggResultBean
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.event.TaskType
import com.garrilix.common.network.LoadStateListener
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionLogger
import unnamed.AdHelper
import unnamed.ClickFilter
import unnamed.PopupHelper
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class GetGoldEggDialog(
    private val mActivity: Activity,
    private val takeListener: (String) -> Unit
) : CenterPopupView(mActivity), LoadStateListener {

    /**
     * Subscribed only between onCreate and onDismiss. A SEE_VIDEO event claims with "1" and the
     * max key, or an empty key when no egg info has loaded yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeeVideoEvent(event: TaskEvent?) {
        if (event?.taskType == TaskType.SEE_VIDEO) {
            if (mActivity.isDestroyed) {
                return
            }
            viewModel.takeEgg("1", data?.max_key ?: "")
        }
    }


    /**
     * Stays null until onCreate binds the layout, so every view access goes through safe calls.
     */
    private var binding: DialogGetGoldEggBinding? = null
    /**
     * Holds the last successfully loaded egg info, which supplies the gold amounts and both claim
     * keys.
     */
    private var data: EggInfoBean? = null
    private var animator: ValueAnimator? = null
    /**
     * Set to true by a tap so that a drain animation still running cancels itself on its next
     * frame.
     */
    private var prohibitAnimator: Boolean = false

    /**
     * Posted 200 ms after each tap to start the drain, and removed again by the next tap.
     */
    private val runnable = Runnable {
        viewProgress()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_gold_egg
    }

    /**
     * Observers are attached before loadEggInfo so that the load result reaches handleEggInfo.
     */
    override fun onCreate() {
        super.onCreate()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding = DataBindingUtil.bind(popupImplView)
        binding?.controller = Controller()
        binding?.dialog = this
        binding?.opened = false
        binding?.contentLayout?.root?.setBackgroundColor(
            Color.GRAY
        )
        val scaleAnim = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
        binding?.btnTake?.animation = scaleAnim

        initViewModelObservers()

        viewModel.loadEggInfo()


    }

    override fun onRefresh() {
        viewModel.loadEggInfo()
    }

    /**
     * The static reference is cleared only if it still points to this dialog, so a newer dialog
     * opened through show keeps its entry.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (popupView === this) {
            popupView = null
        }
    }

    private fun handleEggInfo(data: NetworkResult<*>?) {
        if (mActivity.isDestroyed) {
            return
        }
        data ?: return
        // Every status is passed to the layout, but only SUCCESS stores the data and fills the
        // texts.
        binding?.result = data
        when (data.status) {
            Status.SUCCESS -> {
                this.data = data.data as EggInfoBean?
                initContentView()
            }
            else -> {}
        }

    }


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initContentView() {
        binding?.apply {
            tvMaxGold.text = "+${data?.max_gold}红包"
            tvMinGold.text = "只领${data?.min_gold}"
            //重置进度，并拦截触摸使进度条不能手动拖动
            progressBar.progress = 0
            // Returning true consumes every touch, so only taps through onTakeClick change the
            // progress.
            progressBar.setOnTouchListener { _, _ ->
                true
            }
        }
    }

    /**
     * The view model lives in the companion object and is shared by every dialog instance, so old
     * observers for this owner are removed first.
     */
    private fun initViewModelObservers() {
        // 清除之前的观察者，防止重复
        viewModel.eggInfoResult.removeObservers(this)
        viewModel.takeResult.removeObservers(this)

        viewModel.eggInfoResult.observe(this) {
            handleEggInfo(it)
        }

        viewModel.takeResult.observe(this) {
            handleTakeResult(it)
        }
    }

    private fun handleTakeResult(data: TakeEggResultBean?) {
        if (mActivity.isDestroyed) {
            return
        }
        // Null values, including the reset on the last line, are ignored.
        data ?: return

        dismiss()

        takeListener.invoke(data.red.toString())
        // Clearing the shared value keeps a later dialog from receiving this old result as soon as
        // it starts observing.
        viewModel.takeResult.value = null
    }


    private fun viewProgress() {

        if (mActivity.isDestroyed) {
            return

        }

        // The drain starts from the current bar value.
        val progress: Int = binding?.progressBar?.progress ?: 0

        prohibitAnimator = false

        //先停止进度条动画
        animator?.cancel()

        //重新开始，进度条匀速回落到0
        animator = ValueAnimator.ofFloat(progress.toFloat(), 0f).apply {
            // The bar drains at 15 ms per point: from 60 the animation takes 900 ms, and from 0 it
            // takes 0 ms.
            duration = progress * 15L
            repeatCount = 0
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Negative values are clamped to 0.
                val newProgress = if (it.animatedValue as Float <= 0) 0f else it.animatedValue as Float
                binding?.progressBar?.progress =
                    newProgress.toInt()
                // The drain stops once the egg is open or a new tap has set prohibitAnimator.
                if (binding?.opened == true || prohibitAnimator) {
                    animator?.cancel()
                }
            }
        }.also {

            it.start()
        }
    }

    /**
     * Becomes true 200 ms after the egg opens, so the tap that opens it cannot also start a video.
     */
    private var canClick = false

    inner class Controller {


        fun onCloseClick() {
            dismiss()
        }

        /**
         * 领取少一点钱
         */
        fun onTakeMinMoneyClick() {
            // Repeated clicks within 800 ms are dropped. The min-key claim with "2" runs only from
            // the ad's reward callback.
            if (!ClickFilter.isAllowed("takeMinMoney", 800)) {
                return
            }
            AdHelper.showAd(mActivity, 1106, onReward = {
                viewModel.takeEgg("2", data?.min_key ?: "")
            })
        }


        /**
         * 领取钱
         */
        @SuppressLint("SetTextI18n")
        fun onTakeClick() {
            // A new tap stops any pending or running drain before the bar is raised.
            prohibitAnimator = true
            binding?.progressBar?.removeCallbacks(runnable)
            animator?.cancel()

            if (binding?.opened == false) {
                //打开动画
                binding?.apply {
                    lavFinger.invisible()
                    lavSparkle.cancelAnimation()
                    lavSparkle.playAnimation()

                    lavEgg.cancelAnimation()

                    //延迟150ms再播放砸蛋动画
                    root.postDelayed({
                        lavEgg.playAnimation()
                    }, 150)


                }

                ActionLogger.logEggTap()

                //进度条增加
                var currentTimes = binding?.progressBar?.progress ?: 0
                // Example: at 95, the tap adds 10 to make 105, the bar is set to 100, and the open
                // branch below runs. From 0, ten taps in a row reach 100.
                if (currentTimes < 100) {
                    currentTimes += 10

                    binding?.progressBar?.progress = if (currentTimes > 100) 100 else currentTimes

                    // A drain is scheduled only while the bar is still below 100.
                    binding?.progressBar?.postDelayed(runnable, 200)
                }

                if (currentTimes >= 100) {
                    ActionLogger.logEggOpen()
                    binding?.apply {
                        lavEgg.gone()
                        lavEggOpen.visible()
                        lavEggOpen.playAnimation()
                        lavEggOpen.postDelayed({
                            canClick = true
                        }, 200)
                        // Setting opened sends later taps to the video branch and stops any drain.
                        opened = true
                        tvTakeGold.text = "领取${data?.max_gold}红包"
                    }

                }


            } else {
                // Once the egg is open, a tap needs both the video click filter and the canClick
                // delay to pass.
                if (!ClickFilter.isVideoAllowed())
                    return
                if (!canClick)
                    return
                AdHelper.showRewardVideo(
                    mActivity, RewardVideoParam().apply {
                        taskId = ""
                        did = ""
                        position = TaskType.SEE_VIDEO
                        type = 24000
                        //播放激励视频
                    }
                )
            }

        }
    }

    companion object {
        private var popupView: BasePopupView? = null

        fun show(
            mActivity: Activity,
            takeListener: (String) -> Unit
        ): BasePopupView {

            // Only one dialog is kept showing: a visible earlier one is dismissed first.
            if (popupView?.isShow == true) {
                popupView?.dismiss()
            }

            val builder = PopupHelper.createBuilder(mActivity).apply {
                popupWidth(ScreenUtils.width(mActivity))
                maxWidth(ScreenUtils.height(mActivity))
            }
            // Wraps the caller's listener so that it receives the red value from handleTakeResult.
            val dialog: BasePopupView = GetGoldEggDialog(
                mActivity
            ) {
                takeListener.invoke(it)

            }
            builder.asCustom(dialog)
            dialog.show()
            popupView = dialog
            return popupView!!
        }

        //当前弹窗的 ViewModel
        private val viewModel: CrushEggViewModel by lazy {
            CrushEggViewModel()
        }
    }


}
