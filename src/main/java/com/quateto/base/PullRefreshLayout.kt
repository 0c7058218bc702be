/*
 * Wraps SwipeRefreshLayout's pull listener so that callers pass this class's nested one-method
 * OnRefreshListener; each pull calls its onRefresh.
 */
package com.quateto.base

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 下拉刷新: AndroidX's SwipeRefreshLayout, telling its own [OnRefreshListener] when pulled.
 */
class PullRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    interface OnRefreshListener {
        fun onRefresh()
    }

    fun setOnRefreshListener(listener: OnRefreshListener) = super.setOnRefreshListener { listener.onRefresh() }
}
