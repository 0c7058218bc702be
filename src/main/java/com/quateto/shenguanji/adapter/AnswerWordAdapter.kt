package com.quateto.shenguanji.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.IdiomTwoWordBean
import com.quateto.shenguanji.R

/**
 * 选词: the words of a word question; a word turns green when it is the right one, red when wrong.
 */
class AnswerWordAdapter : BaseQuickAdapter<IdiomTwoWordBean, BaseViewHolder>(R.layout.item_answer_word) {
    override fun convert(holder: BaseViewHolder, item: IdiomTwoWordBean) {
        holder.setText(R.id.tvAnswerWord, item.answerWord)
        holder.setBackgroundResource(
            R.id.tvAnswerWord,
            when (item.state) {
                1 -> R.drawable.bg_answer_word_right
                2 -> R.drawable.bg_answer_word_wrong
                else -> R.drawable.bg_answer_word
            }
        )
    }
}
