/*
 * Holds its own mutable copy of the items, which subclasses read as mData, and binds each row by
 * calling convert; row clicks go through one listener field.
 */
package com.quateto.base.adapter

import android.content.Context
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用列表适配器: one row per item of [list], each inflated from [layoutId] and filled by [convert].
 * [replaceAll] shows another list; a tapped row goes to the [OnItemClickListener].
 */
abstract class CommonRecyclerAdapter<T>(
    private val context: Context?,
    @LayoutRes private val layoutId: Int,
    list: List<T>? = null,
) : RecyclerView.Adapter<CommonViewHolder>() {
    fun interface OnItemClickListener {
        fun onItemClick(holder: RecyclerView.ViewHolder?, view: View?, position: Int)
    }

    /**
     * Copied from the given list, so a null list starts the adapter empty and later changes to the
     * caller's list are not seen.
     */
    protected val mData: MutableList<T> = list.orEmpty().toMutableList()
    private var listener: OnItemClickListener? = null

    abstract fun convert(holder: CommonViewHolder, item: T, position: Int)

    fun replaceAll(list: List<T>?) {
        mData.clear()
        mData.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount() = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonViewHolder(LayoutInflater.from(context ?: parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // Both the listener and the position are read at click time, so a listener set later still
        // applies and the position follows moves; it can be NO_POSITION (−1) once the row's item
        // is gone.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder, it, holder.bindingAdapterPosition) }
        convert(holder, mData[position], position)
    }
}
