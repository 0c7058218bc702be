package unnamed

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 图片加载: an image from its url into a view, while the activity lives.
 */
object ImageLoader {
    fun load(activity: Activity?, url: String?, view: ImageView?) {
        if (activity == null || activity.isDestroyed || view == null) return
        Glide.with(activity).load(url).into(view)
    }
}
