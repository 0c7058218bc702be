package com.garrilix.answerqy.ui.dialog

import android.content.Context
import com.garrilix.answerqy.ui.dialog.base.AnswerCenterPopup

/**
 * 升级: the user at [level] can level up. "提现升级" answers 1 (level up with a withdrawal),
 * "直接升级" answers 2 (a plain level-up); closing it otherwise answers nothing.
 */
class UpgradeDialog(context: Context, private val level: Int, private val onUpgrade: (Int) -> Unit) : AnswerCenterPopup(context) {
    override fun onCreate() {
        super.onCreate()
        setup("升级到Lv.${level + 1}", "当前等级 Lv.$level", "提现升级", { onUpgrade(1) }, "直接升级", { onUpgrade(2) })
    }
}
