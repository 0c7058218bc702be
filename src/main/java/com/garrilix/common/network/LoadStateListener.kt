package com.garrilix.common.network

/**
 * A page or dialog that reloads its data when the user asks to retry or refresh.
 */
interface LoadStateListener {
    fun onRetry() {}

    fun onRefresh() {}
}
