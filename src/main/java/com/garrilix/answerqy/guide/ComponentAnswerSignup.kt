package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.garrilix.answerqy.R

/**
 * 报名引导: the hint below the challenge's sign-up block [root]; its "我知道了" runs the callback.
 */
class ComponentAnswerSignup(private val root: View) : Component {
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun getView(inflater: LayoutInflater): View = inflater.inflate(R.layout.layer_answer_signup_guide, null).apply {
        findViewById<TextView>(R.id.tvGuideKnow).setOnClickListener { callback?.invoke() }
    }

    override fun getAnchor() = Component.ANCHOR_BOTTOM

    override fun getXOffset() = 0

    /** Just below the block, whatever its height. */
    override fun getYOffset() = root.paddingBottom
}
