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
     * Created on first access without locking, so use these lists from one thread only. ᡊ and ᆅ
     * return these same lists, not copies.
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
     * Creates the holder by inflating the layout from [ఙ] into [parent].
     */
    open fun `₤`(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is ignored here, so every item of this provider gets the layout from ఙ.
        // Override this method to vary it.
        return BaseViewHolder(parent.inflateView(ఙ()))
    }

    /**
     * @return the layout resource inflated for this provider's items
     */
    @LayoutRes
    abstract fun ఙ(): Int

    /**
     * Binds [item] to [helper].
     */
    abstract fun ಣ(helper: BaseViewHolder, item: T)

    /**
     * Binds [item] to [helper] with [payloads]; does nothing by default.
     */
    open fun ᎀ(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    /**
     * Callbacks for a view of an item; the void ones do nothing by default,
     * the boolean ones return false by default.
     */
    open fun ᑺ(helper: BaseViewHolder, view: View, item: T, position: Int) {
    }

    open fun ᬆ(helper: BaseViewHolder, view: View, item: T, position: Int): Boolean {
        return false
    }

    open fun デ(helper: BaseViewHolder, view: View, item: T, position: Int) {
    }

    open fun Ὶ(helper: BaseViewHolder, view: View, item: T, position: Int): Boolean {
        return false
    }

    // Holder callbacks; they do nothing by default.
    open fun ጭ(holder: BaseViewHolder) {
    }

    open fun ἄ(holder: BaseViewHolder) {
    }

    open fun Ẏ(viewHolder: BaseViewHolder, position: Int) {
    }

    /**
     * @return the ids collected in [clickViewIds]
     */
    fun ᡊ() = clickViewIds

    /**
     * @return the ids collected in [longClickViewIds]
     */
    fun ᆅ() = longClickViewIds
}
