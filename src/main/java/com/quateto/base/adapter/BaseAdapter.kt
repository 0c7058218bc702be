/*
 * Feeds an AdapterView from a list that updateData swaps out before redrawing. Rows are inflated
 * only when no recycled view is given, and each row's BaseViewHolder rides in its tag, so views
 * are looked up by id once per row.
 */
package com.quateto.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 网格适配器 (a GridView's or ListView's): one cell per item of the list, inflated from [layoutId] and
 * filled by [convert].
 */
abstract class BaseAdapter<T>(
    private val context: Context?,
    @LayoutRes private val layoutId: Int,
    private var list: List<T>
) : android.widget.BaseAdapter() {
    abstract fun convert(holder: BaseViewHolder, item: T, position: Int)

    fun updateData(list: List<T>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    /**
     * Ids are just positions, so they do not follow items across updates.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A null context falls back to the parent's.
        val view = convertView ?: LayoutInflater.from(context ?: parent.context).inflate(layoutId, parent, false)
        val holder = view.tag as? BaseViewHolder ?: BaseViewHolder(view).also { view.tag = it }
        convert(holder, list[position], position)
        return view
    }
}
