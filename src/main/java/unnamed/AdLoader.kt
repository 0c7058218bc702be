package unnamed

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter

/**
 * 广告预加载: made with a page, it readies the page's ads (the feed ad starts loading, the
 * interstitial is at hand) and lets the feed ad go when the page is destroyed.
 */
class AdLoader(activity: Activity, owner: LifecycleOwner) {
    init {
        val feedAd = FeedAdNativeSinglePresenter.getInstance(activity)
        InterFullSinglePresenter.getInstance(activity)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = feedAd.release()
        })
    }
}
