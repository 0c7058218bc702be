package com.garrilix.common.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grids' layout manager: a [GridLayoutManager] of [spanCount] columns.
 */
class XGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
