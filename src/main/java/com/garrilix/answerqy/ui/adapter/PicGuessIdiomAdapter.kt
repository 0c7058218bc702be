package com.garrilix.answerqy.ui.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import unnamed.IdiomItem

/**
 * 答案格: the four answer slots of the picture-guess page, coloured by state: idle white,
 * selected amber, right green, wrong red.
 */
class PicGuessIdiomAdapter : BaseQuickAdapter<IdiomItem, BaseViewHolder>(R.layout.item_pic_guess_idiom) {
    private val stateColors = intArrayOf(Color.WHITE, Color.parseColor("#FFE082"), Color.parseColor("#81C784"), Color.parseColor("#E57373"))

    override fun convert(holder: BaseViewHolder, item: IdiomItem) {
        holder.setText(R.id.tvWord, item.text)
        holder.getView<View>(R.id.tvWord).setBackgroundColor(stateColors[item.state])
    }
}
