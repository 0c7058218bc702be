package unnamed

/**
 * What the red-envelope rain's page sends to the app: one JSON message at a time.
 */
interface JsHbyListener {
    fun onCallNative(data: String?)
}
