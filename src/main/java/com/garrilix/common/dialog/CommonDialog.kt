package com.garrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window

/**
 * 通用弹窗: a plain dialog that shows the view given to [setView]. With [transparent] it has no
 * title and a transparent window, so only the view's own background shows; without, it keeps the
 * theme's dialog frame.
 */
class CommonDialog(context: Context?, transparent: Boolean) : Dialog(context!!) {
    init {
        if (transparent) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setView(view: View) {
        setContentView(view)
    }
}
