package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.common.bean.RewardVideoParam

/**
 * 广告助手: a reward video for a page, either with a callback for its reward ([showAd]) or with its
 * reward sent as events ([showRewardVideo]).
 */
object AdHelper {
    fun showAd(activity: Activity, position: Int, onReward: () -> Unit) {
        RewardSingleNewPresenter.get(activity).showAd(activity, position.toString(), object : RewardSingleNewPresenter.Callback {
            override fun success() = onReward()

            override fun onFail() = Unit
        })
    }

    fun showRewardVideo(activity: Activity, param: RewardVideoParam) {
        val presenter = RewardVideoPresenter.create(activity)
        presenter.setParams(param.position, param.taskId, param.did)
        presenter.setListener(null)
        presenter.showAd(param.type, activity)
    }
}
