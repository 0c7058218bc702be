package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlin.LazyThreadSafetyMode

import unnamed.inflateView

@Suppress("unused")
abstract class BaseItemProvider<T> {

    /**
     * Created on first access without locking, so use these lists from one thread only.
     * getChildClickViewIds and getChildLongClickViewIds return these same lists, not copies.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    /**
     * Reading this before it is set throws, and only code in this module can assign it.
     */
    lateinit var context: Context
        internal set

    /**
     * Creates the holder by inflating the layout from [getLayoutId] into [parent].
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is ignored here, so every item of this provider gets the layout from getLayoutId.
        // Override this method to vary it.
        return BaseViewHolder(parent.inflateView(getLayoutId()))
    }

    /**
     * @return the layout resource inflated for this provider's items
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Binds [item] to [helper].
     */
    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * Binds [item] to [helper] with [payloads]; does nothing by default.
     */
    open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    /**
     * Callbacks for a view of an item; the void ones do nothing by default,
     * the boolean ones return false by default.
     */
    open fun onClick(helper: BaseViewHolder, view: View, item: T, position: Int) {
    }

    open fun onLongClick(helper: BaseViewHolder, view: View, item: T, position: Int): Boolean {
        return false
    }

    open fun onChildClick(helper: BaseViewHolder, view: View, item: T, position: Int) {
    }

    open fun onChildLongClick(helper: BaseViewHolder, view: View, item: T, position: Int): Boolean {
        return false
    }

    // Holder callbacks; they do nothing by default.
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    }

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, position: Int) {
    }

    /**
     * @return the ids collected in [clickViewIds]
     */
    fun getChildClickViewIds() = clickViewIds

    /**
     * @return the ids collected in [longClickViewIds]
     */
    fun getChildLongClickViewIds() = longClickViewIds
}
