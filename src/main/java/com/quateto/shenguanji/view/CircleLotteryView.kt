/*
 * Runs a prize-wheel screen from an inflated layout without being a View itself. The host calls
 * createView first, then feeds it server data through showPageData, startRotate, onRequestError
 * and onNoMoreDraws. The WheelSurfView reports back through RotateListener: rotateBefore sets
 * isRotating, and rotateEnd passes the stored result to LotteryResultListener by its type, then
 * clears the flag after a delay. The remaining-draws label is computed locally as dayDrawsNum
 * minus userDrawnCount, clamped at zero. onResume, onPause and onDestroy do nothing.
 */
package com.quateto.shenguanji.view

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quateto.shenguanji.R
import com.garrilix.common.bean.LotteryPageData
import com.garrilix.common.bean.LotteryResultData
import com.garrilix.common.widget.wheelsurfview.RotateListener
import com.garrilix.common.widget.wheelsurfview.WheelSurfView
import unnamed.ActionLogger
import unnamed.AnswerLog
import unnamed.DelayUtil
import unnamed.LotteryCallback
import unnamed.LotteryResultListener
import unnamed.ToastUtil

class CircleLotteryView(private val activity: Activity?,private val hideBack :Boolean,private val callback: LotteryCallback?,private val resultListener: LotteryResultListener?) : View.OnClickListener, RotateListener {
    private lateinit var rootView: View
    private lateinit var wheelView: WheelSurfView
    private lateinit var residueTimesText: TextView
    private lateinit var ruleText: TextView
    private var rootLayout :RelativeLayout?= null
    private var resultData: LotteryResultData? = null
    private var isRotating: Boolean = false
    /**
     * Changed by onHidden and onShown, and otherwise only logged.
     */
    private var isVisible: Boolean = true
    private var dayDrawsNum = 0
    private var userDrawnCount = 0

    /**
     * Without an activity this returns before inflating, so the views stay unset and getRootLayout
     * keeps returning null. The layout is inflated with no parent, so the host reaches it through
     * getRootLayout.
     */
    fun createView(savedInstanceState: Bundle?) {
        if (activity == null) return
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_circle_lottery, null)
        rootLayout = rootView.findViewById(R.id.lottery_root)
        initViews()
        // The callback's onRotateStart fires once here, during setup, not each time a spin begins.
        notifyRotateStart()
    }

    private fun isActivityInvalid(): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    private fun notifyRotateStart() {
        callback?.onRotateStart()
    }

    private fun notifyRotateEnd() {
        callback?.onRotateEnd()
    }


    private fun initViews() {
        wheelView = rootView.findViewById(R.id.wheelSurfView)
        residueTimesText = rootView.findViewById(R.id.residue_times)
        val backLayout: LinearLayout = rootView.findViewById(R.id.back)
        ruleText = rootView.findViewById(R.id.circleRuleTv)
        backLayout.setOnClickListener(this)
        if(hideBack){
            backLayout.visibility = View.GONE
        }

        wheelView.setRotateListener(this)
    }

    override fun onClick(v: View) {
        onBackClickAspect(this, v)
    }

    override fun rotateBefore(tv: ImageView) {
        // Ignores a second spin while one is running. The flag is cleared 800 ms after rotateEnd,
        // by showPageData, on a request error, or when no draws remain.
        if (isRotating) {
            return
        }
        // The flag set here blocks later rotateBefore calls. The callback's onRotateEnd hook is
        // then called at the moment a spin begins.
        isRotating = true
        notifyRotateEnd()
    }

    override fun rotating(valueAnimator: ValueAnimator?) {

    }

    override fun rotateEnd(position: Int, des: String) {
        // An early return here also skips the delayed reset, so isRotating stays true until
        // showPageData, onRequestError or onNoMoreDraws clears it.
        if (isActivityInvalid()) return
        // Types 1 and 3 pass the result to the listener, type 2 calls its method without it, and
        // any other type notifies no one. resultData is kept after dispatch and is replaced by the
        // next startRotate.
        resultData?.let { data ->
            resultListener?.let { result ->
                when (data.type) {
                    1 -> result.onTypeOne(data)
                    2 -> result.onTypeTwo()
                    3 -> result.onTypeThree(data)
                }
            }
        }
        // The 800 ms delay keeps rotateBefore from accepting a new spin until shortly after the
        // wheel stops.
        DelayUtil.postDelayed({
            isRotating = false
        }, 800)

        AnswerLog.log("CircleLotteryView", "rotateEnd  position = $position")

    }

    fun getRootLayout():RelativeLayout?{
        return rootLayout;
    }

    fun showPageData(pageData: LotteryPageData?) {
        if (isActivityInvalid()) return
        if (pageData != null) {
            isRotating = false
            dayDrawsNum = pageData.day_draws_num
            userDrawnCount = pageData.user_draws_num
            // For example, 3 daily draws with 5 used gives -2, which is shown as 0.
            var residueCount = dayDrawsNum - userDrawnCount
            if (residueCount < 0) {
                residueCount = 0
            }
            val des = pageData.rotary_table_tips
            // Tips are rendered as HTML. An empty tip leaves the earlier rule text in place.
            if(!TextUtils.isEmpty(des)){
                ruleText.text = Html.fromHtml(des)
            }
            residueTimesText.text = "($residueCount" + "次)"
        }

    }

    fun onHidden() {
        // Only the variant without a back button records being hidden. When the back button is
        // shown, isVisible stays true.
        if(hideBack) {
            isVisible = false
        }
        AnswerLog.log("CircleLotteryView", "isVisible = $isVisible")
    }

    fun onShown() {
        isVisible = true
        AnswerLog.log("CircleLotteryView", "isVisible = $isVisible")

    }

    fun onResume() {

    }

    fun onPause() {

    }

    fun onDestroy() {

    }

    fun onRequestError(error: String) {
        AnswerLog.error("CircleLotteryView", error)
        isRotating = false
        if (isActivityInvalid()) return
        // An error containing any of these three phrases ends quietly with no toast. Every other
        // error, including an empty one, shows the generic retry toast.
        if (!TextUtils.isEmpty(error) && (error.contains("用尽") || error.contains("全部完成") || error.contains("明日再来"))){
            return
        }
        ToastUtil.show("获取数据失败，请再试！")
    }

    fun onNoMoreDraws() {
        isRotating = false
        if (isActivityInvalid()) return
        ToastUtil.show("本日抽奖次数已用尽")
    }

    fun startRotate(resultData: LotteryResultData?) {
        if (isActivityInvalid()) return
        // A null result does nothing: the draw count is not raised and the wheel does not spin.
        resultData?.let { result ->
            userDrawnCount++
            this.resultData = result
            val type = result.type
            // The wheel segment comes from the type: 1 maps to 1, 2 to 2, 3 to 8, and any other
            // type to 1.
            val position = calcPosition(type)
            AnswerLog.log("CircleLotteryView", "rotateBefore position = $position type $type")
            wheelView.startRotate(position)
            var residueCount = dayDrawsNum - userDrawnCount
            if (residueCount < 0) {
                residueCount = 0
            }
            // On the last draw, for example 3 allowed and 3 now drawn, the flag is cleared right
            // as the spin starts instead of waiting for rotateEnd.
            if (residueCount <= 0) {
                isRotating = false
            }
            residueTimesText.text = "($residueCount" + "次)"
        }

    }

    private fun calcPosition(type: Int): Int {
        return when (type) {
            1 -> 1
            2 -> 2
            3 -> 8
            else -> {
                1
            }
        }
    }
    companion object{

        private fun onBackClickAction(onClickView: CircleLotteryView, v: View) {
            // Finishes the host activity only for the back view's id. Any other id is ignored.
            if (v.id == R.id.back) {
                onClickView.activity?.finish()
            }
        }

        // Logs the click and runs the handler, swallowing any exception it throws
        private fun onBackClickAspect(onClickView: CircleLotteryView, v: View) {
            Log.e("zhangsan", "点击了--")
            try {
                ActionLogger.action()
                onBackClickAction(onClickView, v)
            } catch (e: Exception) {
                Log.e("zhangsan", "click handling failed", e)
            }

        }

    }
}
