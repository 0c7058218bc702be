package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerOncePopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.TakeEnergyBean

/**
 * 体力耗尽: no energy is left to answer with. "领取体力" answers [onTake]; closing it otherwise
 * answers [onClose]. Taking the energy (a video, then the server) is not part of it yet: the
 * home's view model ([viewModel]) has no request for it, and [energy] carries only its status.
 */
class LifeOverDialog(
    context: Context, viewModel: AnswerHomeViewModel, energy: TakeEnergyBean,
    private val onTake: () -> Unit, private val onClose: () -> Unit
) : AnswerOncePopup(context) {
    override fun onCreate() {
        super.onCreate()
        setupOnce("体力不足", "领取体力后继续闯关", "领取体力", onTake, "关闭")
    }

    override fun onClosed() = onClose()
}
