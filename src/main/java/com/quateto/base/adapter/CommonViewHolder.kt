package com.quateto.base.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of [CommonRecyclerAdapter]: its views are found by id once and kept.
 */
class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    fun getView(id: Int): View =
        views.get(id) ?: itemView.findViewById<View>(id).also { views.put(id, it) }

    /** Shows the view, or takes it out of the row (GONE). */
    fun setVisible(id: Int, visible: Boolean) {
        getView(id).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
