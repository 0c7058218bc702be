// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): its published AARs still name the pre-AndroidX
// support library, which only Android's Jetifier would rewrite. The members this app calls, over AndroidX's
// SwipeRefreshLayout, which takes the content: pull to refresh, and the refresh finished now or within a delay.
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun interface OnRefreshListener {
        fun onRefresh(refreshLayout: SmartRefreshLayout)
    }

    /** Pull to refresh, and load more (this layout never loads more). */
    interface OnRefreshLoadMoreListener {
        fun onRefresh(refreshLayout: SmartRefreshLayout)
        fun onLoadMore(refreshLayout: SmartRefreshLayout)
    }

    private val swipe = SwipeRefreshLayout(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val content = getChildAt(0)
        removeView(content)
        swipe.addView(content)
        addView(swipe, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnRefreshListener(listener: OnRefreshListener) = swipe.setOnRefreshListener { listener.onRefresh(this) }

    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener) = swipe.setOnRefreshListener { listener.onRefresh(this) }

    fun setEnableLoadMore(enabled: Boolean) = this

    fun finishRefresh() {
        swipe.isRefreshing = false
    }

    /** Stops the refresh after [delayed] milliseconds at most. */
    fun finishRefresh(delayed: Int) {
        postDelayed({ swipe.isRefreshing = false }, delayed.toLong())
    }
}
