package com.garrilix.answerqy.ui.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.AnswerKeyBean

/**
 * 键盘: the challenge's keys; a placed key leaves its place empty, a disabled one can't be
 * pressed, the guided one is highlighted, and a key marked by a fast pass presses itself.
 */
class AnswerIdiomKeyAdapter : BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.item_answer_idiom_key) {
    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        holder.setText(R.id.idiomKeyTv, item.answer_str)
        holder.itemView.visibility = if (item.isHide) View.INVISIBLE else View.VISIBLE
        holder.itemView.isEnabled = item.isKeyEnable
        holder.itemView.alpha = if (item.isKeyEnable) 1f else 0.4f
        holder.itemView.setBackgroundColor(if (item.isShowGuide) Color.parseColor("#FFE082") else Color.WHITE)
        if (item.isAutoClick && !item.isHide) {
            item.isAutoClick = false
            holder.itemView.post { holder.itemView.performClick() }
        }
    }
}
