package unnamed

/**
 * 接口回调: a request's data with the reply's code, or the failure's message and code (see [ResultCallback]).
 */
typealias ApiCallback<T> = ResultCallback<T>
