package com.quateto.base.adapter

import android.content.Context
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用列表适配器: one row per item of [list], each inflated from [layoutId] and filled by [convert];
 * [replaceAll] puts other items in their place.
 */
abstract class CommonRecyclerAdapter<T>(
    private val context: Context?,
    @LayoutRes private val layoutId: Int,
    list: List<T>? = null,
) : RecyclerView.Adapter<CommonViewHolder>() {
    protected val mData: MutableList<T> = list.orEmpty().toMutableList()
    private var onItemClick: ((CommonViewHolder, View, Int) -> Unit)? = null

    fun replaceAll(list: List<T>?) {
        mData.clear()
        mData.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (CommonViewHolder, View, Int) -> Unit) {
        onItemClick = listener
    }

    abstract fun convert(holder: CommonViewHolder, item: T, position: Int)

    override fun getItemCount() = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonViewHolder(LayoutInflater.from(context ?: parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        convert(holder, mData[position], position)
        holder.itemView.setOnClickListener { view -> onItemClick?.invoke(holder, view, holder.bindingAdapterPosition) }
    }
}
