package unnamed

import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A tap on a row of a BaseQuickAdapter list.
 */
typealias ItemClickListener = OnItemClickListener
