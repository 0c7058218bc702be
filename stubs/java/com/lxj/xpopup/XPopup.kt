// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the members this app calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    /**
     * Sets up a popup before it shows: whether a tap on the shade closes it, and the shade's colour.
     */
    class Builder(private val context: Context) {
        private var dismissOnTouchOutside = true
        private var shadowBgColor = BasePopupView.DEFAULT_SHADOW

        fun dismissOnTouchOutside(value: Boolean?) = apply { dismissOnTouchOutside = value ?: true }

        fun shadowBgColor(color: Int) = apply { shadowBgColor = color }

        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.dismissOnTouchOutside = dismissOnTouchOutside
            popup.shadowBgColor = shadowBgColor
            return popup
        }
    }
}
