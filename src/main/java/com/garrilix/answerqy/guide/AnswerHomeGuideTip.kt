package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import com.binioter.guideview.Component
import com.garrilix.answerqy.R

/**
 * 首页答题引导: the hint above the home's start-answering button.
 */
class AnswerHomeGuideTip : Component {
    override fun getView(inflater: LayoutInflater) = inflater.inflate(R.layout.layer_home_answer_guide, null)

    override fun getAnchor() = Component.ANCHOR_TOP

    override fun getXOffset() = 0

    /** Some 60 px above the button. */
    override fun getYOffset() = -60
}
