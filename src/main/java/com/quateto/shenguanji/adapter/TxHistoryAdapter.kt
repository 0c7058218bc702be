/*
 * Binds each withdrawal record to one row: its amount with 元 appended, its time and its status
 * text; LoadMoreModule lets the host page in more rows at the end.
 */
package com.quateto.shenguanji.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WithdrawBeanList
import com.quateto.shenguanji.R

/**
 * 提现记录列表: one row per withdrawal, with load more at the end.
 */
class TxHistoryAdapter : BaseQuickAdapter<WithdrawBeanList.ListBean, BaseViewHolder>(R.layout.item_tx_history), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: WithdrawBeanList.ListBean) {
        // Plain string concatenation, so a money of "12.50" shows as "12.50元".
        holder.setText(R.id.moneyTv, item.money + "元")
            .setText(R.id.timeTv, item.add_time)
            .setText(R.id.statusTv, item.status_text)
    }
}
