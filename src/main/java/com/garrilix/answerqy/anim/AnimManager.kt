/*
 * Flies coin views across an activity's window. Each reset (or pause) adds an amber oval to the
 * decor view, moves it by translation from the target's window position to the anchor's over the
 * duration, then removes it, and the listener hears each coin start and end. Animators in flight
 * are kept in a shared list so that cancel, finish and stopAnim can stop them. Builder gathers the
 * views, listener, tag and duration, and build needs an Activity and both views.
 */
package com.garrilix.answerqy.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 金币动画: each run sends one coin from the target view to the anchor (the light) over the
 * duration, in the activity's window; several runs may fly at once. Built through [Builder], in
 * either of the app's two vocabularies.
 */
class AnimManager private constructor(
    private val activity: Activity,
    private val module: AnimModule,
    private val target: View,
    private val anchor: View,
    private val listener: AnimListener?,
    private val tag: String?,
    private val duration: Long
) {
    /**
     * Coin size in dp: SMALL is 24 dp, which gives a coin 72 px square at density 3.0.
     */
    enum class AnimModule(val coinDp: Int) { SMALL(24) }

    /**
     * Called from each coin's animator with this manager, so the non-null adapter that Builder
     * makes for Listener holds.
     */
    interface AnimListener {
        fun onStart(manager: AnimManager?)
        fun onEnd(manager: AnimManager?)
    }

    interface Listener {
        fun onAnimStart(manager: AnimManager)
        fun onAnimEnd(manager: AnimManager)
    }

    /**
     * Holds the animators that have started and not yet ended, since onAnimationEnd takes each one
     * out. cancel walks a copy because each cancel removes from this list as it goes.
     */
    private val running = mutableListOf<ValueAnimator>()

    /** Sends one more coin; the picture-guess page calls it pause(). */
    fun reset() {
        val window = activity.window.decorView as ViewGroup
        // Converts dp to px and truncates: 24 dp at density 2.75 is 66 px.
        val size = (module.coinDp * activity.resources.displayMetrics.density).toInt()
        val coin = View(activity).apply {
            tag = this@AnimManager.tag
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#FFC107"))
            }
        }
        // The coin starts at the parent's top-left, and its translation alone places it.
        window.addView(coin, FrameLayout.LayoutParams(size, size))
        // Both positions are read once, as the coin is added, so a view that moves mid-flight
        // doesn't change where the coin lands.
        val from = IntArray(2).also { target.getLocationInWindow(it) }
        val to = IntArray(2).also { anchor.getLocationInWindow(it) }
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration)
        animator.addUpdateListener {
            // Moves the coin linearly in the fraction: going from (100, 800) to (500, 100), a
            // fraction of 0.5 puts it at (300, 450).
            val f = it.animatedFraction
            coin.translationX = from[0] + (to[0] - from[0]) * f
            coin.translationY = from[1] + (to[1] - from[1]) * f
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                listener?.onStart(this@AnimManager)
            }

            // This also runs after cancel, so a cancelled coin is removed too and the listener
            // still hears an end.
            override fun onAnimationEnd(animation: Animator) {
                window.removeView(coin)
                running.remove(animator)
                listener?.onEnd(this@AnimManager)
            }
        })
        running += animator
        animator.start()
    }

    fun pause() = reset()

    /** Stops every coin in flight. */
    fun cancel() = running.toList().forEach { it.cancel() }

    fun finish() = cancel()

    fun stopAnim() = cancel()

    class Builder {
        private var context: Context? = null
        private var module = AnimModule.SMALL
        private var target: View? = null
        private var anchor: View? = null
        private var listener: AnimListener? = null
        private var tag: String? = null
        private var duration = 1000L

        // setActivity and setContext fill the same field, and build casts it to Activity.
        fun setActivity(activity: Activity) = apply { context = activity }
        fun setContext(context: Context) = apply { this.context = context }
        fun setModule(module: AnimModule) = apply { this.module = module }
        fun setTarget(view: View) = apply { target = view }
        fun setTargetView(view: View) = setTarget(view)
        fun setLightView(view: View) = apply { anchor = view }
        fun setAnchorView(view: View) = setLightView(view)
        fun setListener(listener: AnimListener) = apply { this.listener = listener }
        fun setListener(listener: Listener) = setListener(object : AnimListener {
            override fun onStart(manager: AnimManager?) = listener.onAnimStart(manager!!)
            override fun onEnd(manager: AnimManager?) = listener.onAnimEnd(manager!!)
        })
        fun setTag(tag: String) = apply { this.tag = tag }
        fun setDuration(duration: Long) = apply { this.duration = duration }
        // Throws if no context was set, if the context isn't an Activity, or if the target or
        // anchor is missing.
        fun build() = AnimManager(context as Activity, module, target!!, anchor!!, listener, tag, duration)
    }
}
