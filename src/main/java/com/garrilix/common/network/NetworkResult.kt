package com.garrilix.common.network

/**
 * A reply as the pages observe it: its [status] and, on success, its [data].
 */
class NetworkResult<T>(val status: Status, val data: T?) {
    companion object {
        fun <T> success(data: T?) = NetworkResult(Status.SUCCESS, data)
    }
}
