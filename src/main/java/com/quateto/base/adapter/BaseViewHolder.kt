package com.quateto.base.adapter

import android.util.SparseArray
import android.view.View

/**
 * A cell of [BaseAdapter]: its views are found by id once and kept.
 */
class BaseViewHolder(val convertView: View) {
    private val views = SparseArray<View>()

    fun getView(id: Int): View =
        views.get(id) ?: convertView.findViewById<View>(id).also { views.put(id, it) }
}
