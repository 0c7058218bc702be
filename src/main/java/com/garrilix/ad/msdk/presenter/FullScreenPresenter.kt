package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import java.lang.ref.WeakReference
import unnamed.FullScreenAdListener
import unnamed.SingletonHolder

/**
 * 全屏广告: one shared instance that shows a full-screen ad over an activity. The ad network isn't
 * here, so the ad is a placeholder that reads 广告 until the user closes it (关闭 or back). The
 * listener hears it shown, then closed.
 */
class FullScreenPresenter private constructor(activity: Activity?) {
    companion object : SingletonHolder<FullScreenPresenter, Activity?>(::FullScreenPresenter)

    private val activity = WeakReference(activity)

    fun show(activity: Activity?, adType: Int, listener: FullScreenAdListener?) {
        val host = activity ?: this.activity.get()?.takeUnless { it.isFinishing } ?: return
        val dialog = Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val content = FrameLayout(host)
        content.addView(TextView(host).apply {
            text = "广告"
            textSize = 32f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        content.addView(TextView(host).apply {
            text = "关闭"
            textSize = 18f
            setTextColor(Color.WHITE)
            setPadding(40, 40, 40, 40)
            setOnClickListener { dialog.dismiss() }
        }, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
        dialog.setContentView(content)
        dialog.setOnDismissListener {
            listener?.onAdClose(adType)
            listener?.onAdResult(adType)
        }
        dialog.show()
        listener?.onAdShow(adType)
    }
}
