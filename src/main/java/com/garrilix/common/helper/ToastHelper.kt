package com.garrilix.common.helper

import unnamed.ToastUtil

/**
 * 提示, as the answer pages call it.
 */
object ToastHelper {
    fun show(message: String?) = ToastUtil.show(message)

    fun showToast(message: String?) = ToastUtil.show(message)

    fun toast(message: String?) = ToastUtil.show(message)
}
