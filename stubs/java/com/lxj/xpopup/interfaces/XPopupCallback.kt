// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the members this app calls.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

/**
 * What a popup tells its caller through its life. This stand-in has no keyboard tracking or pages,
 * so it never calls [onKeyBoardStateChanged] or [onPageChange].
 */
interface XPopupCallback {
    fun onCreated(popupView: BasePopupView)
    fun onShowPrepare(popupView: BasePopupView)
    fun onShow(popupView: BasePopupView)
    fun onDismissPrepare(popupView: BasePopupView)
    fun onDismiss(popupView: BasePopupView)

    /** True when the caller handled the back key. */
    fun onBackPressed(popupView: BasePopupView): Boolean
    fun onTouchOutside(popupView: BasePopupView)
    fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int, rate: Float, isShowing: Boolean)
    fun onPageChange(popupView: BasePopupView, position: Int)
}
