package com.garrilix.common.network

/**
 * The outcome of a request, as [NetworkResult] carries it.
 */
enum class Status {
    SUCCESS,
    EMPTY
}
