package com.quateto.base.adapter

import android.content.Context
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
    list: List<T>?,
) : RecyclerView.Adapter<CommonViewHolder>() {
    private val data: List<T> = list ?: emptyList()

    abstract fun convert(holder: CommonViewHolder, item: T, position: Int)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommonViewHolder(LayoutInflater.from(context ?: parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        convert(holder, data[position], position)
    }
}
