package com.garrilix.answerqy.ui.dialog

import android.app.Activity
import android.content.Context
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.event.TaskType
import unnamed.FullScreenAdListener

/**
 * 体力耗尽: no energy is left to answer with. "领取体力" takes the offered energy through the home's
 * [viewModel] (after a reward video when [energy]'s status is 2), which reloads the home with the
 * new lives, then answers [onTake]; closing it otherwise answers [onClose].
 */
class LifeOverDialog(
    context: Context, private val viewModel: AnswerHomeViewModel, private val energy: TakeEnergyBean,
    private val onTake: () -> Unit, private val onClose: () -> Unit
) : AnswerOncePopup(context) {
    override fun onCreate() {
        super.onCreate()
        setupOnce("体力不足", "领取体力后继续闯关", "领取体力", ::take, "关闭")
    }

    private fun take() {
        if (energy.status != 2) return receive()
        val activity = context as Activity
        val video = RewardVideoPresenter.create(activity)
        video.setParams(TaskType.LIFE, "", "")
        video.setListener(object : FullScreenAdListener {
            override fun onAdShow(type: Int) {
                video.setListener(null)
                receive()
            }
        })
        video.showAd(12000, activity)
    }

    private fun receive() {
        viewModel.receiveEnergy()
        onTake()
    }

    override fun onClosed() = onClose()
}
