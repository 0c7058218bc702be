/*
 * Reads one text at a time aloud through a single shared TextToSpeech. init builds the engine once
 * and routes its progress callbacks to whichever SpeakListener was set last. speak replaces
 * anything still queued, and reset stops it. speak and reset do nothing until init has run.
 */
package unnamed

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.garrilix.common.app.CommonApp
import java.util.Locale

/**
 * 朗读: reads a question aloud with the system's text-to-speech engine, in Chinese.
 */
class SpeakHelper private constructor() {
    companion object {
        private val shared = SpeakHelper()

        @JvmStatic
        fun instance() = shared
    }

    private var tts: TextToSpeech? = null
    private var listener: SpeakListener? = null

    fun init() {
        if (tts != null) return
        // The Chinese locale is set only when the engine reports success, so a failed start keeps
        // the engine's default language.
        tts = TextToSpeech(CommonApp.instance) { status ->
            if (status == TextToSpeech.SUCCESS) tts?.language = Locale.CHINESE
        }
        // The callbacks read the listener field when they fire, so a listener set after init still
        // gets them.
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                listener?.onStart()
            }

            override fun onDone(utteranceId: String?) {
                listener?.onDone()
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                listener?.onError()
            }
        })
    }

    fun setListener(listener: SpeakListener) {
        this.listener = listener
    }

    fun speak(text: String?) {
        // QUEUE_FLUSH drops any text still queued or being read. Every utterance shares the id
        // "answer", which the callbacks ignore.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "answer")
    }

    /** Stops what is being read. */
    fun reset() {
        tts?.stop()
    }
}
