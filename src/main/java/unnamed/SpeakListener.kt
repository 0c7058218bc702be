package unnamed

/**
 * What the speech engine reports of a text read aloud.
 */
interface SpeakListener {
    fun onStart()
    fun onDone()
    fun onError()
}
