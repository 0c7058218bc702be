package com.quateto.base.adapter

import android.content.Context
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用列表适配器: one row per item of [list], each inflated from [layoutId] and filled by [convert].
 */
abstract class CommonRecyclerAdapter<T>(
    private val context: Context?,
    @LayoutRes private val layoutId: Int,
    list: List<T>? = null,
) : RecyclerView.Adapter<CommonViewHolder>() {
    private var data: List<T> = list ?: emptyList()
    private var onItemClick: ((CommonViewHolder, View, Int) -> Unit)? = null

    abstract fun convert(holder: CommonViewHolder, item: T, position: Int)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonViewHolder(LayoutInflater.from(context ?: parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        convert(holder, data[position], position)
        holder.itemView.setOnClickListener { view -> onItemClick?.invoke(holder, view, holder.bindingAdapterPosition) }
    }

    /** Shows [list] (the list itself: later changes to it show on the next notify). */
    fun replaceAll(list: List<T>?) {
        data = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (CommonViewHolder, View, Int) -> Unit) {
        onItemClick = listener
    }
}
