package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.common.bean.RewardVideoParam

/**
 * 广告助手: an ad in a page's flow: an interstitial at a position whose closing earns the page its
 * reward ([showAd]), or a reward video whose reward goes out as events ([showRewardVideo]).
 */
object AdHelper {
    fun showAd(activity: Activity, position: Int, onReward: () -> Unit) =
        InterFullSinglePresenter.getInstance(activity).show(position, object : FullScreenAdListener {
            override fun onAdClose(type: Int) = onReward()
        }, activity)

    fun showRewardVideo(activity: Activity, param: RewardVideoParam) {
        val presenter = RewardVideoPresenter.create(activity)
        presenter.setParams(param.position, param.taskId, param.did)
        presenter.setListener(null)
        presenter.showAd(param.type, activity)
    }
}
