package com.garrilix.answerqy.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import unnamed.IdiomItem

/**
 * 选字: the word tiles of the picture-guess page; a tile that is placed in a slot or removed as a
 * distractor leaves its place empty.
 */
class PicGuessIdiomAnswerAdapter : BaseQuickAdapter<IdiomItem, BaseViewHolder>(R.layout.item_pic_guess_idiom_word) {
    override fun convert(holder: BaseViewHolder, item: IdiomItem) {
        holder.setText(R.id.tvWord, item.text)
        holder.setVisible(R.id.tvWord, item.isClickable && !item.isRemoved)
    }
}
