/*
 * Supplies the guide library with the wrong-fill hint layout. The hint sits under its target, 10
 * units lower, with no sideways shift.
 */
package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import com.binioter.guideview.Component
import com.garrilix.answerqy.R

/**
 * 填错引导: the hint below a wrongly filled cell.
 */
class AnswerGuideComponent : Component {
    override fun getView(inflater: LayoutInflater) = inflater.inflate(R.layout.layer_answer_wrong_guide, null)

    override fun getAnchor() = Component.ANCHOR_BOTTOM

    override fun getXOffset() = 0

    override fun getYOffset() = 10
}
