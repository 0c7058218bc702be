// Stand-in for GuideView (com.binioter.guideview), which no registry here serves: the members this app calls.
package com.binioter.guideview

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Builds a guide: a shade over the window that leaves the target view to be seen, with the
 * components' hints next to it. A tap anywhere dismisses it, unless auto-dismiss is off.
 */
class GuideBuilder {
    interface OnVisibilityChangedListener {
        fun onShown()
        fun onDismiss()
    }

    internal var target: View? = null
    internal var alpha = 150
    internal var listener: OnVisibilityChangedListener? = null
    internal val components = mutableListOf<Component>()
    internal val padding = IntArray(4)

    fun setTargetView(view: View) = apply { target = view }

    /** The shade's opacity, 0 to 255. */
    fun setAlpha(alpha: Int) = apply { this.alpha = alpha }

    fun setHighTargetCorner(corner: Int) = this

    /** The shade here has no cut-out, so its shape, whether it covers the target and whether touches pass it change nothing. */
    fun setHighTargetGraphStyle(style: Int) = this

    fun setOverlayTarget(value: Boolean) = this

    /** The shade comes and goes without animation. */
    fun setExitAnimationId(id: Int) = this

    fun setOutsideTouchable(value: Boolean) = this

    internal var autoDismiss = true

    /** Whether a tap on the shade dismisses the guide (else only its caller does). */
    fun setAutoDismiss(value: Boolean) = apply { autoDismiss = value }

    fun setHighTargetPaddingLeft(px: Int) = apply { padding[0] = px }

    fun setHighTargetPaddingTop(px: Int) = apply { padding[1] = px }

    fun setHighTargetPaddingRight(px: Int) = apply { padding[2] = px }

    fun setHighTargetPaddingBottom(px: Int) = apply { padding[3] = px }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener) = apply { this.listener = listener }

    fun addComponent(component: Component) = apply { components += component }

    fun createGuide() = Guide(this)
}

/**
 * A hint shown beside the guide's target: above or below it.
 */
interface Component {
    companion object {
        const val ANCHOR_TOP = 48
        const val ANCHOR_BOTTOM = 80
    }

    fun getView(inflater: LayoutInflater): View
    fun getAnchor(): Int
    fun getXOffset(): Int
    fun getYOffset(): Int
}

class Guide internal constructor(private val builder: GuideBuilder) {
    private var shade: FrameLayout? = null

    fun show(activity: Activity?) {
        val target = builder.target ?: return
        val window = (activity ?: return).window.decorView as ViewGroup
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val shade = FrameLayout(activity).apply {
            setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0))
            isClickable = true
            if (builder.autoDismiss) setOnClickListener { dismiss() }
        }
        for (component in builder.components) {
            val hint = component.getView(LayoutInflater.from(activity))
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)
            params.leftMargin = at[0] - builder.padding[0] + component.getXOffset()
            params.topMargin = if (component.getAnchor() == Component.ANCHOR_TOP) at[1] - builder.padding[1] + component.getYOffset()
            else at[1] + target.height + builder.padding[3] + component.getYOffset()
            shade.addView(hint, params)
        }
        window.addView(shade, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.shade = shade
        builder.listener?.onShown()
    }

    /** The target is always found by its place in the window. */
    fun setShouldCheckLocInWindow(value: Boolean) {
    }

    fun dismiss() {
        val shade = shade ?: return
        (shade.parent as? ViewGroup)?.removeView(shade)
        this.shade = null
        builder.listener?.onDismiss()
    }
}
