package com.garrilix.answerqy.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.IdiomCharsBean

/**
 * 成语格: the cells of the question's idioms: given ones beige, blanks white, the selected one
 * amber; a wrong character in a blank shows red.
 */
class AnswerIdiomAdapter : BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.item_answer_idiom) {
    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        holder.getView<TextView>(R.id.idiomTv).apply {
            text = item.idiom
            setBackgroundColor(
                when {
                    item.isSelect -> Color.parseColor("#FFE082")
                    item.isSpace -> Color.WHITE
                    else -> Color.parseColor("#F5E6CC")
                }
            )
            setTextColor(if (item.isSpace && !item.idiom.isNullOrEmpty() && item.idiom != item.rightKey) Color.RED else Color.parseColor("#333333"))
        }
    }
}
