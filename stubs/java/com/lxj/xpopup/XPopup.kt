// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the members this app calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    /**
     * Sets up a popup before it shows: whether a tap on the shade or back closes it, the shade's colour and
     * the popup's width (a width in pixels, at most a maximum).
     */
    class Builder(private val context: Context?) {
        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true
        private var shadowBgColor = BasePopupView.DEFAULT_SHADOW
        private var popupWidth = 0
        private var maxWidth = 0

        fun dismissOnTouchOutside(value: Boolean?) = apply { dismissOnTouchOutside = value ?: true }

        fun dismissOnBackPressed(value: Boolean?) = apply { dismissOnBackPressed = value ?: true }

        fun shadowBgColor(color: Int) = apply { shadowBgColor = color }

        fun popupWidth(width: Int) = apply { popupWidth = width }

        fun maxWidth(width: Int) = apply { maxWidth = width }

        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.dismissOnTouchOutside = dismissOnTouchOutside
            popup.dismissOnBackPressed = dismissOnBackPressed
            popup.shadowBgColor = shadowBgColor
            popup.popupWidth = popupWidth
            popup.maxWidth = maxWidth
            return popup
        }
    }
}
