package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表工具: hands a list its layout and adapter; a list inside a scrolling page doesn't scroll itself.
 */
object RecyclerViewHelper {
    fun setup(list: RecyclerView, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, nestedScrolling: Boolean) {
        list.layoutManager = layoutManager
        list.isNestedScrollingEnabled = nestedScrolling
        list.adapter = adapter
    }
}
