package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * 解锁官职: shows the level reached, its title and its badge, fading in when animated.
 */
class LevelUnlockView(private val titleView: TextView, private val badgeView: ImageView) {
    fun show(title: String?, imgUrl: String?, hasAnim: Boolean) {
        titleView.text = title
        Glide.with(badgeView).load(imgUrl).into(badgeView)
        if (hasAnim) {
            badgeView.alpha = 0f
            badgeView.animate().alpha(1f).start()
        }
    }
}
