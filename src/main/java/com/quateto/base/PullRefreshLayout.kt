package com.quateto.base

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 下拉刷新: pulling the content down asks the listener to reload it.
 */
class PullRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    interface OnRefreshListener {
        fun onRefresh()
    }
}
