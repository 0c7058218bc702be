package unnamed

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The refresh layout's pull-to-refresh and load-more listener, and the layout it reports.
 */
typealias RefreshLoadMoreListener = SmartRefreshLayout.OnRefreshLoadMoreListener

typealias RefreshLayoutView = SmartRefreshLayout
