package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import com.binioter.guideview.Component
import com.garrilix.answerqy.R

/**
 * 答案引导: the hint above the right key; a tap on it goes on.
 */
class ComponentAnswerTips : Component {
    private var onTipsClick: (() -> Unit)? = null

    fun setOnTipsClick(listener: () -> Unit) {
        onTipsClick = listener
    }

    override fun getView(inflater: LayoutInflater) = inflater.inflate(R.layout.layer_answer_tips_guide, null).apply {
        setOnClickListener { onTipsClick?.invoke() }
    }

    override fun getAnchor() = Component.ANCHOR_TOP

    override fun getXOffset() = 0

    override fun getYOffset() = -60
}
