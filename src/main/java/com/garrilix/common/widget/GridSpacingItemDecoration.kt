package com.garrilix.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells of a grid of [spanCount] columns: [horizontal] between columns,
 * [vertical] between rows, and around the grid too when [includeEdge].
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontal: Int,
    private val vertical: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = horizontal - column * horizontal / spanCount
            outRect.right = (column + 1) * horizontal / spanCount
            if (position < spanCount) outRect.top = vertical
            outRect.bottom = vertical
        } else {
            outRect.left = column * horizontal / spanCount
            outRect.right = horizontal - (column + 1) * horizontal / spanCount
            if (position >= spanCount) outRect.top = vertical
        }
    }
}
