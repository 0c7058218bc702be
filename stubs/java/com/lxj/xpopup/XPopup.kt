// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the members this app calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback

class XPopup {
    /**
     * Sets up a popup before it shows: whether a tap on the shade or back closes it, the shade's colour,
     * the popup's width (a width in pixels, at most a maximum), its place and offset, whether its first
     * input field gets the keyboard, and the callback told of its life. Popups show at once here, hold
     * nothing to release, draw no status bar shadow, can't be dragged and move with the window when the
     * keyboard opens, so the options for those change nothing.
     */
    class Builder(private val context: Context?) {
        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true
        private var shadowBgColor = BasePopupView.DEFAULT_SHADOW
        private var popupWidth = 0
        private var maxWidth = 0
        private var position: PopupPosition? = null
        private var offsetY = 0
        private var autoOpenSoftInput = false
        private var callback: XPopupCallback? = null

        fun dismissOnTouchOutside(value: Boolean?) = apply { dismissOnTouchOutside = value ?: true }

        fun dismissOnBackPressed(value: Boolean?) = apply { dismissOnBackPressed = value ?: true }

        fun shadowBgColor(color: Int) = apply { shadowBgColor = color }

        fun popupWidth(width: Int) = apply { popupWidth = width }

        fun maxWidth(width: Int) = apply { maxWidth = width }

        fun popupPosition(position: PopupPosition) = apply { this.position = position }

        fun offsetY(offset: Int) = apply { offsetY = offset }

        fun autoOpenSoftInput(value: Boolean) = apply { autoOpenSoftInput = value }

        fun setPopupCallback(callback: XPopupCallback) = apply { this.callback = callback }

        fun popupAnimation(animation: PopupAnimation) = this

        fun isDestroyOnDismiss(value: Boolean) = this

        fun hasStatusBarShadow(value: Boolean) = this

        fun enableDrag(value: Boolean) = this

        fun moveUpToKeyboard(value: Boolean) = this

        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.dismissOnTouchOutside = dismissOnTouchOutside
            popup.dismissOnBackPressed = dismissOnBackPressed
            popup.shadowBgColor = shadowBgColor
            popup.popupWidth = popupWidth
            popup.maxWidth = maxWidth
            popup.position = position
            popup.offsetY = offsetY
            popup.autoOpenSoftInput = autoOpenSoftInput
            popup.popupCallback = callback
            return popup
        }
    }
}
