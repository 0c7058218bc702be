package unnamed

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter

/**
 * 广告管理: shows the feed ad that [AdParams] describe in a page's container.
 */
object AdManager {
    fun show(activity: Activity?, container: FrameLayout, params: AdParams) {
        val presenter = FeedAdNativeSinglePresenter.getInstance(activity ?: return)
        presenter.setFeedParams(params.hasDouble, params.moduleType, "")
        presenter.showFeedAd(container, activity)
    }
}
