package com.quateto.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 页面基类 of the classic-answer pages: a page sets its status bar in [initStatusBar] once its view
 * exists, hears [onVisible]/[onInvisible] as it comes to and leaves the front, and asks [isPageInvalid]
 * (or [isUnavailable]) before touching its views from a late callback.
 */
abstract class BaseFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusBar()
    }

    open fun initStatusBar() {
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    /** The page came to the front. */
    open fun onVisible() {
    }

    /** The page left the front. */
    open fun onInvisible() {
    }

    fun isUnavailable() = isPageInvalid()

    fun isInvalid() = isPageInvalid()

    /**
     * True once the page is no longer in its activity or the activity is finishing.
     */
    fun isPageInvalid(): Boolean {
        val host = activity
        return !isAdded || host == null || host.isFinishing
    }
}
