package com.garrilix.answerqy.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.NewGameTaskBean

/**
 * 任务列表: a row per task with its reward and its button: 去完成 (to do), 立即领取 (to claim),
 * 已领取 (claimed, disabled).
 */
class GameTaskAdapter : BaseQuickAdapter<NewGameTaskBean.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: NewGameTaskBean.TaskItemBean) {
        holder.setText(R.id.tvTaskTitle, item.title)
            .setText(R.id.tvTaskMoney, "+${item.money}元")
        holder.getView<TextView>(R.id.stv_btn).apply {
            text = when (item.status) {
                0 -> "去完成"
                1 -> "立即领取"
                else -> "已领取"
            }
            isEnabled = item.status != 2
        }
    }
}
