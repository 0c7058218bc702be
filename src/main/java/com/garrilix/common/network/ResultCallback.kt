package com.garrilix.common.network

/**
 * 请求结果回调: [onSuccess] gets the reply's data; [onFail] gets the failure message when the backend
 * refused or no reply came.
 */
class ResultCallback<T>(val onSuccess: (T?) -> Unit, val onFail: (Any?) -> Unit) {
    constructor(onSuccess: (T?) -> Unit) : this(onSuccess, {})
}
