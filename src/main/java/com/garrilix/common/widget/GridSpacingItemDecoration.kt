package com.garrilix.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距: [hSpacing] between the columns and [vSpacing] between the rows of a grid of [spanCount]
 * columns, each column as wide as the others; with [includeEdge] the spacing also runs round the grid.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val hSpacing: Int,
    private val vSpacing: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = hSpacing - column * hSpacing / spanCount
            outRect.right = (column + 1) * hSpacing / spanCount
            if (position < spanCount) outRect.top = vSpacing
            outRect.bottom = vSpacing
        } else {
            outRect.left = column * hSpacing / spanCount
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount
            if (position >= spanCount) outRect.top = vSpacing
        }
    }
}
