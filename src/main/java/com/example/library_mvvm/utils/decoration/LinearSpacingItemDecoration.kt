package com.example.library_mvvm.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距: [spacing] pixels between the rows of a vertical list; with [includeEdge], [edge] pixels
 * above the first row and below the last.
 */
class LinearSpacingItemDecoration(private val spacing: Int, private val edge: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0) (if (includeEdge) edge else 0) else spacing
        if (includeEdge && position == state.itemCount - 1) outRect.bottom = edge
    }
}
