/*
 * Puts one ad event's values into a map and sends a single request for it. The caller gets nothing
 * back: success is ignored, and a failure only reaches the log.
 */
package unnamed

import com.garrilix.common.network.ApiRequest

/**
 * 广告上报: sends one ad event to the backend's ad/report: event type "1" for a show, "2" for a click.
 */
class AdReporter {
    fun report(
        aid: String?, bigType: String?, smallType: String?, eventType: String?, btnType: String?,
        moduleType: String?, did: String?, preEcpm: String?, requestId: String?
    ) {
        // Each argument goes under its backend key exactly as passed. Nulls stay in the map as
        // nulls.
        val params = mapOf(
            "aid" to aid, "big_type" to bigType, "small_type" to smallType, "event_type" to eventType,
            "btn_type" to btnType, "module_type" to moduleType, "did" to did, "pre_ecpm" to preEcpm, "request_id" to requestId
        )
        ApiRequest<Any?>("ad/report", params, Any::class.java).sendRequest(object : ApiRequest.Callback<Any?> {
            override fun onSuccess(data: Any?, code: Int, msg: String) = Unit

            // A failure, from the network or not, is logged and dropped. It is never retried.
            override fun onFailure(networkError: Boolean, code: Int, msg: String) =
                AnswerLog.logInfo("AdReporter", "report failed: $code $msg")
        })
    }
}
