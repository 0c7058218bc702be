package unnamed

import android.media.AudioAttributes
import android.media.SoundPool
import com.garrilix.common.app.CommonApp
import com.juhe.alledor.R

/**
 * 音效: the key click of the challenge page, played while the page is in front.
 */
object SoundPlayer {
    private var pool: SoundPool? = null
    private var click = 0

    fun resume() {
        if (pool == null) {
            pool = SoundPool.Builder().setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()
            ).build().also { click = it.load(CommonApp.instance, R.raw.click, 1) }
        }
    }

    fun playClick() {
        pool?.play(click, 1f, 1f, 1, 0, 1f)
    }

    fun release() {
        pool?.release()
        pool = null
    }
}
