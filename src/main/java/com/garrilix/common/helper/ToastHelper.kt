package com.garrilix.common.helper

import unnamed.ToastUtil

/**
 * 提示, as the answer pages call it.
 */
object ToastHelper {
    fun show(message: String?) = ToastUtil.show(message)

    /** [centered]: in the middle of the screen rather than at the bottom. */
    fun show(message: String?, centered: Boolean) = if (centered) ToastUtil.showCenter(message) else ToastUtil.show(message)

    fun showToast(message: String?) = ToastUtil.show(message)

    fun toast(message: String?) = ToastUtil.show(message)
}
