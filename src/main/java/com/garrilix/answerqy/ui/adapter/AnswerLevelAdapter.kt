package com.garrilix.answerqy.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.QuestionIdiomBean

/**
 * 关卡: the challenge's levels, the passed ones (status 2) marked, with a level's withdrawal message
 * while it is on offer.
 */
class AnswerLevelAdapter : BaseQuickAdapter<QuestionIdiomBean.Level, BaseViewHolder>(R.layout.item_answer_level) {
    override fun convert(holder: BaseViewHolder, item: QuestionIdiomBean.Level) {
        holder.setText(R.id.tvLevel, "第${item.gkNum}关")
            .setText(R.id.tvLevelMsg, item.withdraMsg)
            .setGone(R.id.tvLevelMsg, item.withdraMsg.isNullOrEmpty())
        holder.getView<View>(R.id.tvLevel).isSelected = item.gkStatus == 2
    }
}
